/*
 * Binds a mixed home list of Records rows: registerItemTypes maps eight numeric item types to
 * layouts, and convert branches on the same numbers to fill each row. Trip rows (type 2) are drawn
 * into an UnClassifiedMapView, and the "is_show_rate" flag from the "driving" storage, read on
 * every bind, decides which figures they show. The header, loading, filter and start rows either
 * set one text or register one click id, and the empty-month row sets its texts. The lock row
 * reads the free-trip quota from the same storage and opens PaymentActivity on confirm. The type
 * numbers in both methods must stay in step.
 */
package com.daltador.report.newui.adapters

import android.content.Intent
import android.text.TextUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import app.adapter.click.ItemViewHelper

import app.storage.StorageRegistry

import cn.hutool.core.date.DateUtil

import com.daltador.report.R
import com.daltador.report.newui.BaseHeaderAdapter
import com.daltador.report.pay.PaymentActivity
import com.daltador.report.pnetwork.bean.Records
import com.daltador.report.widget.HomeEmptyView
import com.daltador.report.widget.HomeLockView
import com.daltador.report.widget.UnClassifiedMapView
import com.daltador.stepcounter.utils.DateFormatUtils

import listeners.RecordClickListener

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

import visibility.hide
import visibility.show

class UnclassifiedAdapter(activity: FragmentActivity?) :
    BaseHeaderAdapter<Records>(mutableListOf()) {

    /**
     * Copied into each trip row's map view during convert, so a listener assigned later only
     * reaches rows bound after that.
     */
    var recordClickListener: RecordClickListener? = null

    override fun convert(helper: ItemViewHelper, item: Records?) {
        when (helper.itemType) {
            1 -> {
                // The header row joins currentDate and week with a full-width comma.
                helper.setText2(R.id.tvTime, "${item?.currentDate}，${item?.week}")
            }

            2 -> {
                val tv = helper.findView(R.id.viewBusiness) as ConstraintLayout
                val pc = helper.findView(R.id.viewPersonal) as ConstraintLayout
                val map = helper.findView(R.id.ctsMapView) as UnClassifiedMapView
                // With a null item nothing below runs, so a recycled row keeps the content of the
                // trip it showed before.
                item?.run {
                    tv.setBackgroundResource(businessBackground)
                    pc.setBackgroundResource(personalBackground)
                    map.records = item
                    map.clickListener = recordClickListener
                    // The flag defaults to true when it was never stored, and a change only
                    // appears as rows rebind.
                    StorageRegistry.getStorage("driving").getBoolean("is_show_rate", true).let {
                        if (it) {
                            // Values round half-up to two places: a distance of 12.345 becomes
                            // "12.35公里", and a null distance becomes "0.00公里".
                            map.binding.tvDistance?.setText(
                                "${
                                    BigDecimal.valueOf(distance ?: 0.0)
                                        .setScale(2, RoundingMode.HALF_UP).toPlainString()
                                }公里"
                            )
                            map.binding.tvAmount?.setText(
                                "¥${
                                    BigDecimal.valueOf(journeyCost ?: 0.0)
                                        .setScale(2, RoundingMode.HALF_UP).toPlainString()
                                }"
                            )
                            map.binding.tvAmountLabel.setText("里程费")
                            map.binding.tvDistance.show()
                            map.binding.tvAmount.show()
                        } else {
                            // Without rates the cost is not shown: the amount slot is relabelled
                            // and reused for the distance, and tvDistance is hidden.
                            map.binding.tvDistance.hide()
                            map.binding.tvAmount.show()
                            map.binding.tvAmountLabel.setText("距离")
                            map.binding.tvAmount?.setText(
                                "${
                                    BigDecimal.valueOf(distance ?: 0.0)
                                        .setScale(2, RoundingMode.HALF_UP).toPlainString()
                                }公里"
                            )
                        }
                    }
                    // An empty or null place name falls back to "未知".
                    if (TextUtils.isEmpty(startingPoint)) {
                        map.binding.tvStartPoint?.setText("未知")
                    } else map.binding.tvStartPoint?.setText(startingPoint)

                    if (TextUtils.isEmpty(endPoint)) {
                        map.binding.tvEndPoint?.setText("未知")
                    } else map.binding.tvEndPoint?.setText(endPoint)

                    map.binding.tvStartTime?.setText(DateFormatUtils.toHourMinute(startTime ?: ""))
                    map.binding.tvEndTime?.setText(DateFormatUtils.toHourMinute(endTime ?: ""))

                    map.records?.image
                    map.records?.endTime
                    // Only mergeType 2 shows mergeTag; a null records or any other value hides it,
                    // which also resets recycled rows.
                    val hasRt = map.records?.mergeType == 2
                    if (hasRt) map.binding.mergeTag.show() else map.binding.mergeTag.hide()
                }
            }

            3 -> {
                helper.setClickListeners(R.id.ivLoading)
            }

            4 -> {
                helper.setClickListeners(R.id.ivFilter)
            }

            5 -> {
                val ie = helper.itemView as HomeEmptyView
                val month = item?.month

                // Without a month the current one is used; hutool's DateUtil.month counts from
                // zero, so in March it returns 2 and the text shows 3.
                ie.binding.tvClassified?.text = "干得好，你已经分类了${
                    if (month != null) month else DateUtil.month(Date()) + 1
                }月所有行程"
                ie.binding.tvSendReport?.text = "发送${month}月报告"
                ie.binding.tvViewAll?.text = "查看${month}月份的所有行程"

                ie.setClick(null)
            }

            7 -> {
                (helper.itemView as HomeLockView).let {
                    // The quota defaults to 40 when nothing is stored.
                    val count =
                        StorageRegistry.getStorage("driving").getInt("userLimitCount", 40)
                    it.binding.message?.text = "您每月有${count}次免费的行程记录。升级为付费用户后，您的行程记录次数将不再受限并且释放锁定行程。"

                    it.setConfirmListener {
                        // Takes the adapter's context at tap time to launch the payment screen.
                        val ctx = context
                        ctx.startActivity(Intent(ctx, PaymentActivity::class.java))
                    }
                }
            }

            8 -> {
                helper.setClickListeners(R.id.ivStart)
            }
        }
    }

    /**
     * Each number registered here pairs with the branch of the same number in convert.
     */
    override fun registerItemTypes() {
        addItemType(1, R.layout.home_item_data)
        addItemType(2, R.layout.item_records)
        addItemType(3, R.layout.home_item_loading)
        addItemType(4, R.layout.home_item_discover)
        addItemType(5, R.layout.home_item_finish)
        addItemType(6, R.layout.home_item_record_finish)
        addItemType(7, R.layout.home_item_record_lock)
        addItemType(8, R.layout.home_item_start)
    }
}
