/*
 * Binds a list of Records to eight row layouts chosen by each row's item type: a date header, a
 * trip card with a map, tappable header rows, an all-classified summary, a lock row and a connect
 * row. Trip cards read a "driving" storage flag to choose between showing distance plus fare or
 * distance alone. They also hand the adapter's shared mapCallback to each map view, so it should
 * be set before rows bind. Type 6 has a layout but no binding branch.
 */
package com.daltador.report.newui.adapters

import android.content.Intent
import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.hutool.core.date.DateUtil
import app.adapter.click.ItemViewHelper
import com.daltador.report.R
import com.daltador.report.newui.BaseHeaderAdapter
import com.daltador.report.pay.PaymentActivity
import com.daltador.report.pnetwork.api.bean.Records
import com.daltador.report.utils.format
import com.daltador.report.widget.HomeEmptyView
import com.daltador.report.widget.HomeLockView
import com.daltador.report.widget.UnClassifiedMapV3View
import com.daltador.stepcounter.utils.DateFormatUtils
import visibility.ViewVisibility
import listeners.TapListener
import app.storage.StorageRegistry
import java.util.Date

/**
 * Starts from an empty list, so no rows appear until records are supplied.
 */
class UnclassifiedV3Adapter(activity: FragmentActivity?) : BaseHeaderAdapter<Records>( mutableListOf()) {
    /**
     * The numbers are the itemType values matched in convert, one layout each.
     */
    override fun registerItemTypes() {
        addItemType(1, R.layout.item_unclassified_v3_adapetr_for_head)
        addItemType(
            2,
            R.layout.item_unclassified_v3_adapter_for_content
        )
        addItemType(3, R.layout.item_unclassified_v3_adapter_for_add_header)
        addItemType(4, R.layout.layout_header_empty)
        addItemType(
            5,
            R.layout.item_unclassified_v3_adapter_for_unclassified_all_empty
        )
        addItemType(6, R.layout.item_vertical_page_list)
        addItemType(7, R.layout.home_item_record_lock)
        addItemType(8, R.layout.item_enter_connectys)
    }

    override fun convert(holder: ItemViewHelper, item: Records?) {
        with(holder) {
            when (itemType) {
                1 -> {
                    // With a null item the template prints the word null for both date and
                    // weekday.
                    setText(R.id.v3_start_current_day,"${item?.currentDate}，${item?.week}")
                }
                2 -> {
                    val cl_drive_v3_container = findView<ConstraintLayout>(R.id.cl_drive_v3_container)
                    val clDriveV3Business = findView<ConstraintLayout>(R.id.cl_drive_v3_business)
                    val mapView = findView<UnClassifiedMapV3View>(R.id.v3_item_map)
                    // A null record skips the whole card, so its views keep whatever an earlier
                    // bind set.
                    item.takeIf { it!=null }?.run{
                        // Both backgrounds come from the record: the outer container gets the
                        // business one and the inner block the personal one.
                        cl_drive_v3_container?.setBackgroundResource(businessBackground)
                        clDriveV3Business?.setBackgroundResource(personalBackground)
                        mapView?.run {
                            records = item
                            tapListener = mapCallback
                            // Defaults to true, so distance and fare both show unless the flag was
                            // stored as false.
                            val bool = StorageRegistry.getStorage("driving").getBoolean("is_show_rate", true)
                            if (bool) {
                                binding.tvDistance.takeIf { it != null }?.run {
                                    // A null distance or cost is treated as 0.0 before format(2).
                                    text = "${(distance ?: 0.0).format(2)}公里"
                                }
                                binding.tvAmount.takeIf { it!=null }?.run {
                                    text ="¥${(journeyCost ?: 0.0).format(2)}"
                                }
                                binding.tvAmountLabel.text = "里程费"
                                ViewVisibility.show(binding.tvDistance)
                                ViewVisibility.show(binding.tvAmount)
                            }else{
                                ViewVisibility.hide(binding.tvDistance)
                                ViewVisibility.show(binding.tvAmount)
                                binding.tvAmountLabel.text = "距离"
                                binding.tvAmount.takeIf { it!=null }?.run {
                                    text ="${(distance ?: 0.0).format(2)}公里"
                                }
                            }

                            val sp = startingPoint.orEmpty()
                            val ep = endPoint.orEmpty()
                            // A null or empty place name shows the "未知" placeholder instead.
                            if(TextUtils.isEmpty(sp))  binding.tvStartPoint?.text = "未知" else binding.tvStartPoint?.text = sp
                            if(TextUtils.isEmpty(ep))  binding.tvEndPoint?.text = "未知" else binding.tvEndPoint?.text = ep
                            binding.tvStartTime.takeIf { it!=null }?.run {
                                // A missing time is passed to toHourMinute as an empty string.
                                text = DateFormatUtils.toHourMinute(startTime.orEmpty())
                            }
                            binding.tvEndTime.takeIf { it!=null }?.run {
                                text = DateFormatUtils.toHourMinute(endTime.orEmpty())
                            }
                            val image = records?.image
                            val endTime1 = records?.endTime
                            // Here records is the map view's property just set to item. A
                            // mergeType of exactly 2 shows the merge tag.
                            val b = records?.mergeType == 2

                            if (b){
                                ViewVisibility.show(binding.mergeTag)
                            }else{
                                ViewVisibility.hide(binding.mergeTag)
                            }
                        }
                    }
                }
                3 -> setClickListeners(R.id.add_travel)
                4 -> setClickListeners(R.id.back_trip_head)
                5 -> {
                    // The cast throws if the layout's root view is not a HomeEmptyView.
                    val homeEmptyV2 = itemView as HomeEmptyView
                    val month = item?.month
                    with(homeEmptyV2) {
                        binding.home_tv_finished_title?.run {
                            // A null month falls back to the current month. Hutool's
                            // DateUtil.month is zero-based, so in March it returns 2 and this
                            // shows 3. The two texts below use month directly without this
                            // fallback.
                            text = "干得好，你已经分类了${month ?: (DateUtil.month(Date()) + 1)}月所有行程"
                        }
                        binding.home_tv_finished_send?.run {
                            text = "发送${month}月报告"
                        }
                        binding.home_tv_finished_sendDesc?.run {
                            text = "查看${month}月份的所有行程"
                        }
                        // Passing null hands the empty view no click handler.
                        setClick(null)
                    }
                }

                7 -> {
                    val view = itemView as HomeLockView
                    with(view){
                        // Falls back to 40 free trips when no limit is stored.
                        val userLimitCount = StorageRegistry.getStorage("driving").getInt("userLimitCount", 40)
                        val sp = StringBuilder("您每月有").append(userLimitCount).append("次免费的行程记录。升级为付费用户后，您的行程记录次数将不再受限并且释放锁定行程。").toString()
                        binding.message?.text = sp
                        // Confirming opens PaymentActivity using the lock view's own context.
                        onConfirm = {
                            context.startActivity(Intent(context, PaymentActivity::class.java))
                        }
                    }
                }

                8 -> {
                    this.setClickListeners(R.id.cl_fyh_cancel)
                }

                else -> {}
            }
        }

    }


    /**
     * One listener is shared by every trip card. It is copied into each map view at bind time, so
     * changing it only affects cards bound afterwards.
     */
    var mapCallback : TapListener? = null
}
