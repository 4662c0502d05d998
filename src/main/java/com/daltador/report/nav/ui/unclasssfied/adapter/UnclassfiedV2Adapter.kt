/*
 * Binds UnclassfiedBean items into six layouts chosen by holder.itemViewType: a month title, a
 * bad-network view, a lock prompt, two views bound with no data, and a trip card. Each branch of
 * convert casts itemView to a custom view, so each layout registered in init needs that view as
 * its root. The trip card shows only the first record, builds a fresh map when that record has
 * points, then fills its fields.
 */
package com.daltador.report.nav.ui.unclasssfied.adapter

import android.text.TextUtils
import android.view.View
import com.amap.api.maps.TextureMapView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltador.report.R
import com.daltador.report.nav.acts.MapReadyListener
import com.daltador.report.pnetwork.bean.UnclassfiedBean
import com.daltador.report.nav.ui.widget.HomeCardView
import com.daltador.report.nav.ui.widget.HomeEmptyView
import com.daltador.report.nav.ui.widget.HomeLockView
import com.daltador.report.nav.ui.widget.HomeNoDrivesView
import com.daltador.report.nav.ui.widget.HomeTitleView
import com.daltador.report.nav.ui.widget.NetBadView
import com.daltador.stepcounter.utils.DateFormatUtils
import listeners.LockListener
import listeners.NetBadListener
import com.daltador.report.utils.NumberFormatUtils

class UnclassfiedV2Adapter() :
    BaseMultiItemQuickAdapter<UnclassfiedBean, BaseViewHolder>(ArrayList()) {

    /**
     * Both listeners are handed to views during convert, so a change reaches only items bound
     * afterwards.
     */
    var netBadListener: NetBadListener? = null
    var lockListener: LockListener? = null

    /**
     * If a layout's root is not the view type that convert casts to for that ID, binding fails
     * with ClassCastException.
     */
    init {
        // 注册多布局
        addItemType(ITEM_TYPE_TEXT, R.layout.card_home_mon_title_layout)
        addItemType(ITEM_TYPE_NETBAD, R.layout.card_home_empty_layout)
        addItemType(ITEM_TYPE_LOCK, R.layout.card_home_mon_lock_layout)
        addItemType(ITEM_TYPE_DRIVES, R.layout.card_home_drives_layout)
        addItemType(ITEM_TYPE_EMPTY, R.layout.card_no_driving_record)
        addItemType(ITEM_TYPE_CARD, R.layout.card_unclassfied_layout)

    }

    /**
     * A null item still reaches its branch. The title receives null records, and the card hides
     * its content.
     */
    override fun convert(holder: BaseViewHolder, item: UnclassfiedBean?) {
        val cardBean = item
        when (holder.itemViewType) {
            ITEM_TYPE_TEXT -> {
                val view = holder.itemView as HomeTitleView
                view.bindDrives(cardBean?.allMonthRecords)
            }

            ITEM_TYPE_NETBAD -> {
                val view = holder.itemView as NetBadView

                // This is set on every bind, so a recycled view carries the adapter's current
                // listener.
                view.listener = netBadListener
            }

            ITEM_TYPE_LOCK -> {
                val view = holder.itemView as HomeLockView
                view.showLockText()
                // Each bind builds a new action that holds this adapter; the action uses the
                // adapter's context to open PaymentActivity.
                view.callback = HandleLockViewAction(this)
            }

            ITEM_TYPE_DRIVES -> {
                val view = holder.itemView as HomeEmptyView
            }

            ITEM_TYPE_EMPTY -> {
                val view = holder.itemView as HomeNoDrivesView
            }

            ITEM_TYPE_CARD -> {

                val view = holder.itemView as HomeCardView

                // Null or empty records leave item null, which hides the card content further
                // down.
                val item = cardBean?.records?.firstOrNull()

                val binding = view.binding

                // Focus is cleared before the fee texts are replaced below.
                binding.parkingFee?.clearFocus()
                binding.tollFee?.clearFocus()
                binding.feeRemark?.clearFocus()

                view.currentRecords = item

                // 1️⃣ 先创建地图
                if (!item?.points.isNullOrEmpty()) {
                    // The old map is destroyed and removed from the container before the new one
                    // is added. If the record has no points, none of this runs and any earlier map
                    // stays.
                    view.mapView?.onDestroy()
                    view.mapView = TextureMapView(view.context)
                    view.mapView?.onCreate(null)
                    binding.mapContainer.removeAllViews()
                    binding.mapContainer.addView(view.mapView)
                    view.mapView?.map?.uiSettings?.setAllGesturesEnabled(false)
                    val aMap = view.mapView?.map
                    aMap?.setOnMapLoadedListener(MapReadyListener(view, 1))
                }

                // 2️⃣ 再绑定数据
                item?.let {
                    // Missing times fall back to an empty string, and a missing distance to 0.0,
                    // before formatting.
                    binding.endDate?.text = DateFormatUtils.parseToChineseDate(it.endTime ?: "")
                    binding.endDay?.text = DateFormatUtils.getDayOfMonth(it.endTime ?: "").toString()
                    binding.startTime?.text = DateFormatUtils.toHourMinute(it.startTime ?: "")
                    binding.endTime?.text = DateFormatUtils.toHourMinute(it.endTime ?: "")
                    binding.distance?.text = NumberFormatUtils.round(it.distance ?: 0.0, 1).toString()
                    binding.startingPoint?.text = it.startingPoint
                    binding.endPoint?.text = it.endPoint

                    val feeParking = it.parking ?: 0.0
                    val feeToll = it.toll ?: 0.0

                    // Zero, negative or missing fees show the fixed text 0.00. Only positive fees
                    // go through round with two places.
                    if (feeParking <= 0.0) {
                        binding.parkingFee?.text = "0.00"
                    } else {
                        binding.parkingFee?.text = NumberFormatUtils.round(feeParking, 2).toString()
                    }

                    if (feeToll <= 0.0) {
                        binding.tollFee?.text = "0.00"
                    } else {
                        binding.tollFee?.text = NumberFormatUtils.round(feeToll, 2).toString()
                    }

                    val feeRemark = it.feeRemark.orEmpty()
                    // Null, an empty string and the literal text "null" all leave the remark
                    // blank.
                    if (TextUtils.isEmpty(feeRemark) || feeRemark == "null") {
                        binding.feeRemark?.text = ""
                    } else {
                        binding.feeRemark?.text = feeRemark
                    }

                    // Minutes are assumed: 45 shows "45 分钟", exactly 60 stays "60 分钟", and 90
                    // passes 90 / 60 = 1.5 to NumberFormatUtils.round with 1.
                    val duration = it.duration ?: 0.0
                    if (duration > 60) {
                        binding.duration?.text = NumberFormatUtils.round(duration / 60, 1).toString()
                        binding.durationUnit?.text = "小时"
                    } else {
                        binding.duration?.text = duration.toInt().toString()
                        binding.durationUnit?.text = "分钟"
                    }

                    view.animateExpand()
                    it.points?.isEmpty()

                    // Made visible when a record exists; hidden below otherwise.
                    binding.cardContent.visibility = View.VISIBLE
                }
                // Without a record the content is hidden, so a reused card does not keep the
                // previous trip visible.
                if (item == null) {
                    binding.cardContent.visibility = View.GONE
                }

                view.onCardTapListener = lockListener
            }
        }
    }

    companion object {
        /**
         * Each value is registered with a layout in init and handled by one branch in convert.
         */
        const val ITEM_TYPE_TEXT = 0
        const val ITEM_TYPE_NETBAD = 1
        const val ITEM_TYPE_LOCK = 2
        const val ITEM_TYPE_DRIVES = 3
        const val ITEM_TYPE_EMPTY = 4
        const val ITEM_TYPE_CARD = 5
    }
}
