/*
 * Binds Records into eight row layouts, types 1 through 8, on top of BaseHeaderAdapter. The rows
 * are a date header, a map card, header and mode rows with button clicks, empty and lock views, an
 * unbound date row, and a history trips row whose content area is clickable. headerMapListener and
 * mapViewStates are read on every map card bind, and the card's map view is paused when its holder
 * is recycled.
 */
package com.daltador.report.nav.ui.unclasssfied.adapter

import android.content.Intent
import android.os.Bundle
import callbacks.Callback
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.Records
import com.daltador.report.nav.ui.widget.HomeEmptyView
import com.daltador.report.nav.ui.widget.HomeLockView
import com.daltador.report.newui.BaseHeaderAdapter
import com.daltador.report.pay.PaymentActivity
import com.daltador.report.ui.widget.UnClassifiedMapV3View
import listeners.JourneyCallback

class UnclassifiedV3Adapter :
    BaseHeaderAdapter(mutableListOf()) {

    var headerMapListener : JourneyCallback? = null
    /**
     * Shared by every map card bind; keys may be any object and values may be null.
     */
    val mapViewStates = mutableMapOf<Any, Bundle?>()

    /**
     * These numbers must match the item types the Records carry, since convert and onViewRecycled
     * switch on them.
     */
    override fun registerItemTypes() {
        addItemType(1, R.layout.item_date_header)
        addItemType(2, R.layout.layout_card_mode3_chs)
        addItemType(3, R.layout.item_home_header)
        addItemType(4, R.layout.item_home_mode)
        addItemType(5, R.layout.item_home_empty) // empty
        addItemType(6, R.layout.item_home_date)
        addItemType(7, R.layout.item_home_lock) // lock
        addItemType(8, R.layout.item_history_trips)
    }

    override fun convert(helper: BaseViewHolder, item: Records?) {
        val record = item
        when (helper.itemViewType) {
            1 -> {
                // String templates print null for missing fields, so a null record shows
                // "null，null".
                helper.setText(
                    R.id.tvDate,
                    "${record?.currentDate}，${record?.week}"
                )
            }
            2 -> {
                val layoutBusiness = helper.getView<ConstraintLayout>(R.id.layoutBusiness)
                val layoutPersonal = helper.getView<ConstraintLayout>(R.id.layoutPersonal)
                val unClassifiedMapView = helper.getView<UnClassifiedMapV3View>(R.id.map)
                // A null record skips the backgrounds and the map bind, leaving whatever a
                // recycled card last showed.
                if (record != null) {
                    layoutBusiness?.setBackgroundResource(record.businessBackground)
                    layoutPersonal?.setBackgroundResource(record.personalBackground)
                   // Passes the adapter-wide listener and state map, so every card receives the
                   // same instances.
                   unClassifiedMapView?.bind(record, mapViewStates,headerMapListener)
                }

            }
            3 -> {
                helper.addOnClickListener(R.id.btnClassify)
            }

            4 -> {
                helper.addOnClickListener(R.id.btnModify)
            }

             5 -> {
                val empty = helper.itemView as HomeEmptyView
                empty.bindRecords(record)
                // Always clears the listener, so taps on the empty view reach no callback from
                // this adapter, even if one was set earlier.
                empty.listener = null
            }

            6 -> {}

            7 -> {
                val homeLockView = helper.itemView as HomeLockView
                homeLockView.showLockText()
                // Replaced on each bind, so only the latest callback is kept; it opens
                // PaymentActivity from the adapter's context.
                homeLockView.callback = Callback {
                    mContext.startActivity(Intent(mContext, PaymentActivity::class.java))
                }
            }

            8 -> {
                // Taps on the trip content are sent as child clicks to whatever item child click
                // listener the owner registers.
                helper.addOnClickListener(R.id.layoutContent)
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        when(holder.itemViewType){
            2 ->{
                val findViewById = holder.getView<UnClassifiedMapV3View>(R.id.map)
                // Pauses the card's map once its holder is recycled.
                findViewById.binding.mapView.onPause()
            }
        }
    }


}
