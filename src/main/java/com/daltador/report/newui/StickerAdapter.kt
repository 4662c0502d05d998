/*
 * Binds a trip list that mixes date header rows, type 1, and trip rows, type 2, all from Records
 * items. Trip rows read two flags from the "driving" storage on each bind: one chooses between
 * showing distance plus cost or only distance, and the other, together with
 * companyApprovalEnabled, decides whether an approval badge appears. Rows also show start and end
 * places, times, an unlisted tag and a checkbox whose visibility and image come from two separate
 * flags.
 */
package com.daltador.report.newui

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.storage.StorageRegistry
import com.daltador.report.R
import com.daltador.report.pnetwork.bean.Records
import visibility.ViewVisibility
import com.daltador.stepcounter.utils.DateFormatUtils
import app.adapter.click.ItemViewHelper
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 功能描述：日期头部与行程条目的列表 Adapter
 */
class StickerAdapter : BaseHeaderAdapter<Records> {
    /**
     * Fixed at construction. When false, the approval badge stays hidden whatever the stored
     * driver flag says.
     */
    val companyApprovalEnabled: Boolean

    /** Set by the personal list: reloads it. */
    var refreshListener: (() -> Unit)? = null
    /**
     * The no-argument form turns the approval badge off.
     */
    constructor() : super(arrayListOf()) {
        companyApprovalEnabled = false
    }
    constructor(companyApprovalEnabled: Boolean) : super(arrayListOf()){
        this.companyApprovalEnabled = companyApprovalEnabled
    }

    override fun convert(helper: ItemViewHelper, item: Records?) {
        when (helper.getItemType()) {
            1 -> {
                // A null item renders the template text with "null" in place of each field.
                helper.setText2(R.id.tvDateInfo, "${item?.currentDate}，${item?.week}")
            }
            2 -> {
                // A null item sets nothing, so a recycled view keeps its previous content.
                item?.let { bean ->
                    val tvTotalDistance = helper.findView<TextView>(R.id.tv_total_distance)
                    val tvTotalCost = helper.findView<TextView>(R.id.tv_total_cost)
                    val tvTitle = helper.findView<TextView>(R.id.tv_tile)
                    val storage = StorageRegistry
                    // Defaults to true when the key is absent, so distance and cost are both
                    // shown.
                    val isRate = storage.getStorage("driving")
                        .getBoolean("is_show_rate", true)
                    if (isRate) {
                        // HALF_UP to two places: a distance of 12.345 becomes "12.35公里", and a
                        // null distance becomes "0.00公里".
                        tvTotalDistance.text = "${BigDecimal.valueOf(bean.distance ?: 0.0).setScale(2, RoundingMode.HALF_UP).toPlainString()}公里"
                        tvTotalCost.text = "¥${BigDecimal.valueOf(bean.journeyCost ?: 0.0).setScale(2, RoundingMode.HALF_UP).toPlainString()}"
                        tvTitle.text = "里程费"
                        ViewVisibility.show(tvTotalDistance)
                        ViewVisibility.show(tvTotalCost)
                    } else {
                        ViewVisibility.hide(tvTotalDistance)
                        ViewVisibility.show(tvTotalCost)
                        tvTitle.text = "距离"
                        tvTotalCost.text = "${BigDecimal.valueOf(bean.distance ?: 0.0).setScale(2, RoundingMode.HALF_UP).toPlainString()}公里"
                    }
                    val tvDrivingMode = helper.findView<TextView>(R.id.tv_driving_mode)
                    // Defaults to -1, so the badge appears only when the stored value is exactly 1
                    // and companyApprovalEnabled is true.
                    if (storage.getStorage("driving").getInt("company_driver", -1)==1 && companyApprovalEnabled){
                        ViewVisibility.show(tvDrivingMode)
                        // Status 1 gets the green style and 2 the red style. Any other value, null
                        // included, gets the blue style.
                        when(bean.status){
                            1 ->{
                                tvDrivingMode.setBackgroundResource(R.drawable.shape_status_green)
                                tvDrivingMode.setTextColor(Color.parseColor("#5F9118"))
                                tvDrivingMode.text = "审批通过"
                            }
                            2 ->{
                                tvDrivingMode.setBackgroundResource(R.drawable.shape_status_red)
                                tvDrivingMode.setTextColor(Color.parseColor("#E52020"))
                                tvDrivingMode.text = "审批拒绝"
                            }
                            else ->{
                                tvDrivingMode.setTextColor(Color.BLACK)
                                tvDrivingMode.setBackgroundResource(R.drawable.shape_status_blue)
                                tvDrivingMode.text = "审批中"
                            }
                        }
                    }else{
                        ViewVisibility.hide(tvDrivingMode)
                    }
                    // TextUtils.isEmpty is true for both null and empty text, so the !! below runs
                    // only on non-empty values.
                    val startLocation = bean.startingPoint
                    val endLocation = bean.endPoint
                    helper.setText2(
                        R.id.tv_start_location,
                        if (TextUtils.isEmpty(startLocation))
                            "未知"
                        else
                            startLocation!!
                    )
                    helper.setText2(
                        R.id.tv_end_location,
                        if (TextUtils.isEmpty(endLocation))
                            "未知"
                        else
                            endLocation!!
                    )
                    // INVISIBLE rather than GONE keeps the tag's space in the layout, so rows line
                    // up whether or not the tag shows.
                    val isUnListed = bean.mergeType == 2
                    helper.delegate.getView<View>(R.id.tvUnlisted)
                        .visibility = if (isUnListed) View.VISIBLE else View.INVISIBLE
                    val checkboxIv = helper.findView<View>(R.id.checkboxIv)
                    // isSelected controls whether the checkbox is visible, while isChecked, set
                    // independently, chooses its image.
                    if (bean.isSelected) {
                        ViewVisibility.show(checkboxIv)
                    } else {
                        ViewVisibility.hide(checkboxIv)
                    }
                    if (bean.isChecked) {
                        helper.setImage(
                            R.id.checkboxIv,
                            R.mipmap.icon_checked
                        )
                    } else {
                        helper.setImage(
                            R.id.checkboxIv,
                            R.mipmap.icon_unchecked
                        )
                    }
                    // A null time is passed to toHourMinute as an empty string.
                    val utils = DateFormatUtils
                    helper.setText2(
                        R.id.tv_start_time,
                        utils.toHourMinute(bean.startTime ?: "")
                    )
                    helper.setText2(
                        R.id.tv_end_time,
                        utils.toHourMinute(bean.endTime ?: "")
                    )
                    // Registers clicks on the whole row group and on the checkbox, so the two can
                    // be told apart by view id.
                    helper.setClickListeners(R.id.group, R.id.checkboxIv)
                }
            }
        }
    }

    /**
     * Type 1 matches the header test in BaseHeaderAdapter, which makes these rows full span. This
     * runs during base construction and uses only constants.
     */
    override fun registerItemTypes() {
        addItemType(1, R.layout.item_headline)
        addItemType(2, R.layout.layout_drives_item)
    }
}
