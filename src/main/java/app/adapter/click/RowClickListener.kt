/*
 * Handles a tap on a row in three steps. It reads the holder's current binding position, and it
 * acts only when the adapter has an item click listener. It then opens a screen through the
 * fragment that listener carries: row 0 opens PaymentActivity, row 1 opens an external page, and
 * any other row opens FreeVipActivity.
 */
package app.adapter.click

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.hutool.core.io.watch.a_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.daltador.report.newui.fragments.MineFragment
import com.daltador.report.pay.FreeVipActivity
import com.daltador.report.pay.PaymentActivity
import app.storage.StorageRegistry

class RowClickListener(
    val viewHolder: QuickViewHolder,
    val adapter: BaseQuickAdapter<*, *>,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val position: Int = viewHolder.bindingAdapterPosition
        // A holder that is being removed or is not yet bound reports NO_POSITION, so the tap is
        // ignored.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // The item click listener registered by MineFragment carries the fragment
        adapter.onItemClickListener?.let {
            var f = ((it as a_2).a as MineFragment)
            when(position){
                0 -> {
                    // A missing key reads as -1, so the payment screen opens only once
                    // company_driver is stored as 0.
                    if(StorageRegistry.getStorage("driving").getInt("company_driver",-1) == 0) {
                        f.activity?.let { activity -> f.startActivity(Intent(activity, PaymentActivity::class.java)) }
                    }
                }
                1 -> f.startActivity(Intent(Intent.ACTION_VIEW,Uri.parse("https://dashboard.tripbook.example/login")))
                else -> f.activity?.let { activity -> f.startActivity(Intent(activity, FreeVipActivity::class.java)) }
            }
        }

    }
}
