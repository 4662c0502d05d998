/*
 * Binds a home list of Records into six row layouts, one for each item type from 0 to 5. Type 0
 * hosts a map, types 1 and 2 expose button clicks, types 3 and 5 are custom empty and lock views,
 * and type 4 needs no binding. Both listener fields and the shared mapViewStates map are read at
 * bind time, so they must be set before rows bind to take effect. The map row is paused again when
 * its holder is recycled.
 */
package com.daltador.report.nav.ui.unclasssfied.adapter

import android.content.Intent
import com.amap.api.maps.TextureMapView
import callbacks.Callback
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.Records
import com.daltador.report.nav.ui.widget.HomeEmptyView
import com.daltador.report.nav.ui.widget.HomeLockView
import com.daltador.report.pay.PaymentActivity
import com.daltador.report.ui.widget.UnClassifiedMapView
import listeners.EmptyListener
import listeners.LockListener

class UnclassifiedAdapter :
    BaseMultiItemQuickAdapter<Records, BaseViewHolder>(mutableListOf()) {

    /**
     * Handed to each map row on bind, so changing it later only reaches rows bound afterwards.
     */
    var mapListener : LockListener? = null
    var emptyListener : EmptyListener? = null

    /**
     * One map for all map rows, passed to every bindRecord call, so whatever it holds outlives any
     * single view holder.
     */
    val mapViewStates = mutableMapOf<String?, TextureMapView>()

    init {
        // Each row's item type picks its layout here, and a type with no registration has no
        // layout to inflate.
        addItemType(0, R.layout.item_home_map)
        addItemType(1, R.layout.item_home_header)
        addItemType(2, R.layout.item_home_mode)
        addItemType(3, R.layout.item_home_empty) // empty
        addItemType(4, R.layout.item_home_date)
        addItemType(5, R.layout.item_home_lock) // lock
    }

    override fun convert(helper: BaseViewHolder, item: Records?) {
        val record = item
        when (helper.itemViewType) {
            0 -> {
                val layoutBusiness = helper.getView<ConstraintLayout>(R.id.layoutBusiness)
                val layoutPersonal = helper.getView<ConstraintLayout>(R.id.layoutPersonal)
                val unClassifiedMapView = helper.getView<UnClassifiedMapView>(R.id.map)
                // A null record skips all three calls, so the row keeps whatever a recycled view
                // last showed.
                if (record != null) {
                    layoutBusiness?.setBackgroundResource(record.businessBackground)
                    layoutPersonal?.setBackgroundResource(record.personalBackground)
                    // The trailing lambda rebinds this same row through convert when the map view
                    // calls it, using the holder's position at call time rather than at bind time.
                    unClassifiedMapView?.bindRecord(record, mapViewStates, mapListener) {
                        notifyItemChanged(helper.absoluteAdapterPosition)
                    }
                }

            }

            1 -> {
                // Registers the child click so taps reach the adapter's item child click listener
                // instead of being handled here.
                helper.addOnClickListener(R.id.btnClassify)
            }

            2 -> {
                helper.addOnClickListener(R.id.btnModify)
            }

             3 -> {
                 // Requires the root of item_home_empty to be a HomeEmptyView, otherwise the cast
                 // throws.
                 val empty = helper.itemView as HomeEmptyView
                 empty.bindRecords(record)
                 empty.listener = emptyListener
            }

            4 -> {}

            5 -> {
                val homeLockView = helper.itemView as HomeLockView
                homeLockView.showLockText()
                // The callback is replaced on each bind and opens PaymentActivity from the
                // adapter's context.
                homeLockView.callback = Callback {
                    mContext.startActivity(Intent(mContext, PaymentActivity::class.java))
                }
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        when(holder.itemViewType){
            0 ->{
                val findViewById = holder.getView<UnClassifiedMapView>(R.id.map)
                // Pauses the map when its row is recycled so the holder does not keep the map
                // running.
                findViewById.binding.mapView.onPause()
            }
        }
    }


}
