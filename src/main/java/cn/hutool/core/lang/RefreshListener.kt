package cn.hutool.core.lang

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.newui.activities.AddClassifiedLocationActivity
import com.daltador.report.newui.activities.DrivesAutoTypeByLocationActivity
import com.daltador.report.pnetwork.bean.CommonAddressBean

/**
 * Row taps of DrivesAutoTypeByLocationActivity (kind 1): the tapped place opens for editing under
 * the key "address".
 */
class RefreshListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as DrivesAutoTypeByLocationActivity
        val address = adapter.data[position] as CommonAddressBean
        activity.startActivity(Intent(activity, AddClassifiedLocationActivity::class.java).putExtra("address", address))
    }
}
