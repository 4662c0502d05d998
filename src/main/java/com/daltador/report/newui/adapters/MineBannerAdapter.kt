/*
 * Fills banner cards on the "mine" page and picks the content by BannerBean.type: type 0 is the
 * user's membership status, type 1 is an enterprise-edition promotion, and any other type gets
 * only a plain background. The membership card reads the driver flag, VIP expiry and monthly limit
 * from DrivingPrefs, the used trip count from the "driving" storage, and a member-level check from
 * MainManager. Every branch sets the action view's visibility, and most also reset its text,
 * enabled state and style, because recycled rows keep whatever the previous bind left.
 */
package com.daltador.report.newui.adapters

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import cn.hutool.core.date.DateUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltador.report.R
import com.daltador.report.beans.BannerBean
import com.daltador.stepcounter.core.manager.MainManager
import com.daltador.stepcounter.utils.DateFormatUtils
import driving.prefs.DrivingPrefs
import app.storage.StorageRegistry
import app.adapter.click.ItemViewHelper
import visibility.ViewVisibility

/**
 * desc   : 我的页面横幅适配器
 */
class MineBannerAdapter : BaseQuickAdapter<Any?, ItemViewHelper>(R.layout.item_mine_banner) {

    override fun convert(helper: ItemViewHelper, item: Any?) {
        val bannerInfoBean = item as BannerBean?
        if(bannerInfoBean!=null){

            val contentBackgroundIV = helper.findView<View>(R.id.cl_wrap)
            val titleTV = helper.findView<AppCompatTextView>(R.id.tv_title)
            val contentTV = helper.findView<AppCompatTextView>(R.id.tv_content)
            val actionTV = helper.findView<AppCompatTextView>(R.id.tv_action)

        //本月剩余免费行程记录次数
            val usedCountForMonth = StorageRegistry.getStorage("driving").getInt("user_total_count",0)
            // Remaining free trips are the limit minus the trips used this month, clamped at 0.
            // For example, a limit of 10 with 4 used gives 6, and a limit of 10 with 12 used gives
            // 0. The value is computed for every banner but shown only on the free-user card.
            var uLeft = DrivingPrefs.userLimitCount - usedCountForMonth
            if(uLeft<0) uLeft = 0
            when(bannerInfoBean.type){
                0->{
                    // This is the default action style for type 0; the expiry and not-opened
                    // states below override it.
                    actionTV.setTextColor(Color.WHITE)
                    actionTV.setBackgroundResource(R.drawable.bg_corner_8_fff546_gradient)
                    if(DrivingPrefs.companyDriver == 1){//司机
                        titleTV.setText("公司用户")
                        // For company drivers the action is hidden first and reappears only when
                        // the expiry is past or near, so a subscription that runs longer shows no
                        // action.
                        ViewVisibility.hide(actionTV)
                        val todayTS = DateUtil.current()//今天
                        if (!TextUtils.isEmpty(DrivingPrefs.vipExpireTime)) {
                            titleTV.setText("公司用户")
                            val todayEDT = DateUtil.parse(DrivingPrefs.vipExpireTime, *arrayOf("yyyy-MM-dd HH:mm:ss")).time
                            when {
                                //1.已到期 2.即将到期
                                todayTS>todayEDT -> {
                                    ViewVisibility.show(actionTV)
                                    actionTV.setText("已到期")
                                    actionTV.setEnabled(false)
                                    actionTV.setTextColor(Color.BLACK)
                                    actionTV.setBackgroundResource(R.drawable.bg_corner_8_ff8f79)
                                }
                                // This is 31 days in milliseconds, 2,678,400,000. The trailing
                                // 1000L makes the last multiplication Long, because that value
                                // exceeds Int's maximum. For example, an expiry 10 days away
                                // leaves 864,000,000 ms, which falls inside the window.
                                todayEDT-todayTS<=31 * 24 * 3600 * 1000L -> {
                                    ViewVisibility.show(actionTV)
                                    actionTV.setText("即将到期")
                                    actionTV.setEnabled(false)
                                    actionTV.setTextColor(Color.BLACK)
                                    actionTV.setBackgroundResource(R.drawable.bg_corner_8_ff8f79)
                                }
                            }
                            contentTV.setText("无记录次数限制，有效期至${DateFormatUtils.formatSlashDate(todayEDT)}")

                        } else {
                            // A company driver with no stored expiry time is shown as not opened,
                            // with a disabled action and a hint to contact company administrators.
                            titleTV.setText("非司机用户")
                            ViewVisibility.show(actionTV)
                            actionTV.setText("未开通")
                            actionTV.setEnabled(false)
                            actionTV.setTextColor(Color.BLACK)
                            actionTV.setBackgroundResource(R.drawable.bg_corner_8_ff8f79)
                            contentTV.setText("联系公司管理人员开通")

                        }
                    }else if(MainManager.isMemberLevelOne()){//付费用户
                            actionTV.setEnabled(false)
                                titleTV.setText("付费用户")
                                ViewVisibility.show(actionTV)
                                DateUtil.current()//当前日期毫秒数
                                val mEndTime = DateUtil.parse(DrivingPrefs.vipExpireTime, *arrayOf("yyyy-MM-dd HH:mm:ss")).time
                                actionTV.setText("立即续费")
                                contentTV.setText("无记录次数限制，有效期至${DateFormatUtils.formatSlashDate(mEndTime)}")
                        }else{//免费用户
                                // Only free users get an enabled action, which offers an upgrade
                                // next to the remaining monthly count.
                                actionTV.setEnabled(true)
                                titleTV.setText("免费用户")
                                contentTV.setText("您本月还剩"+uLeft+"个免费行程记录")
                                actionTV.setText("立即升级")
                                ViewVisibility.show(actionTV)
                        }
                        // This runs after all three user cases, so every type 0 card shares this
                        // background.
                        contentBackgroundIV.setBackgroundResource(R.mipmap.bg_mine_banner_user)
                    }
                1->{
                    titleTV.setText("里程月报企业版")
                    contentTV.setText("让私车公用报销更简单、更真实")
                    actionTV.setText("了解详情")
                    actionTV.setEnabled(true)
                    ViewVisibility.show(actionTV)
                    actionTV.setTextColor(Color.parseColor("#006CD7"))
                    actionTV.setBackgroundResource(R.drawable.btn_tran_blue)
                    contentBackgroundIV.setBackgroundResource(R.mipmap.bg_corner_8_dbeaff_gradient)
                }
                else->{
                    // Other types hide the action and change only the background.
                    ViewVisibility.hide(actionTV)
                    contentBackgroundIV.setBackgroundResource(R.mipmap.bg_corner_8_fff8_gradient)
                }
            }
        }
    }
}
