/*
 * One object serves as a line handler, an RxJava consumer and an item-click listener. Each
 * callback casts owner to the type it needs, so only the callback matching owner's actual type
 * runs without a ClassCastException.
 */
package ui.callbacks

import android.view.View
import cn.hutool.core.io.LineHandler
import com.amap.api.services.help.Tip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.dialogs.DrivesTypeSelectedDialog
import com.daltador.report.newui.activities.SelectLocationActivity
import com.daltador.report.pnetwork.bean.AddressInfo
import io.reactivex.rxjava3.functions.Consumer as ResultConsumer

class SelectionCallback(
    private val owner: Any
) : LineHandler, ResultConsumer<Any>, BaseQuickAdapter.OnItemClickListener {

    override fun handle(line: String) {
        (owner as MutableCollection<String>).add(line)
    }

    /**
     * A Tip with no point yields null coordinates. The address is posted on the bus before the
     * activity finishes.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        owner as SelectLocationActivity
        val item = adapter.data[position] as Tip
        val event = AddressInfo().apply {
            latitude = item.point?.latitude
            longitude = item.point?.longitude
            address = item.name
        }
        RxNPBusUtils.post(event)
        owner.finish()
    }

    /**
     * The emitted value is ignored; every emission selects the same fixed label with code 1.
     */
    override fun accept(value: Any) {
        owner as DrivesTypeSelectedDialog
        owner.notifySelected("报销", 1)
    }
}
