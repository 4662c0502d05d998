/*
 * One class serves as four hutool callbacks and as an adapter item-click listener, with a separate
 * shared instance for each role exposed through the companion. Item clicks on the delete icon post
 * that row's purpose bean to the bus. The other methods cast their argument and fail with a
 * ClassCastException on a wrong type.
 */
package listeners

import android.view.View
import cn.hutool.core.lang.Editor
import cn.hutool.core.lang.Filter
import cn.hutool.core.lang.func.Supplier1
import cn.hutool.core.util.StrUtil
import cn.hutool.dfa.StopChar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.pnetwork.bean.JourneyDetailPurposeBean

class PurposeItemHandler : Supplier1<Any?, Any?>, Editor<Any?>, Filter<Any?>, BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        if (view.id == R.id.delete_purpose_iv) {
            RxNPBusUtils.post(adapter.data.get(position) as JourneyDetailPurposeBean)
        }
    }

    /**
     * Keeps characters that hutool's StopChar does not class as stop characters.
     */
    override fun accept(source: Any?): Boolean {
        return StopChar.isNotStopChar((source as Char))
    }

    override fun edit(target: Any?): Any? {
        return StrUtil.nullToEmpty((target as String))
    }

    /**
     * Wraps the given exception as the cause of a new RuntimeException and returns it rather than
     * throwing it.
     */
    override fun get(t: Any?): Any? {
        return RuntimeException((t as Exception))
    }

    companion object {
        @JvmField
        val clickListener: PurposeItemHandler = PurposeItemHandler()
        @JvmField
        val filter: PurposeItemHandler = PurposeItemHandler()
        @JvmField
        val editor: PurposeItemHandler = PurposeItemHandler()
        @JvmField
        val supplier: PurposeItemHandler = PurposeItemHandler()
    }
}
