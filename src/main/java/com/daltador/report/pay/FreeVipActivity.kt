/*
 * Lets the user claim a free VIP reward. Tapping the price text shows a dialog, and dismissing it
 * either opens a single-image gallery picker or first asks for camera and image permissions.
 * Picked images are compressed and uploaded through the unclassified view model, and the first
 * returned URL is submitted as a score picture through the VIP view model. The VIP view model's
 * live data drives the rest: upload results close the progress dialog, activity info decides
 * whether to request the reward, and a successful reward is posted on the event bus.
 */
package com.daltador.report.pay

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import cn.hutool.core.date.DateUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.common.base.utils.RxNPBusUtils
import com.daltador.report.databinding.ActivityFreeVipBinding
import com.daltador.report.debug.DebugViewClickListener
import com.daltador.report.dialogs.CommonMessageDialog
import com.daltador.report.newui.viewmodel.UnclassifiedViewModel
import com.daltador.report.newui.viewmodel.VipViewModel
import com.daltador.report.pay.dialogs.FreeVipDialog
import com.daltador.report.utils.GlideImageEngine
import com.daltador.report.utils.showToastText
import com.umeng.umzid.R
import handlers.AppHandlers
import permission.PermissionRequest
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

class FreeVipActivity : BaseActivity<ActivityFreeVipBinding>(ActivityFreeVipBinding::inflate) {

    private val unclassifiedViewModel: UnclassifiedViewModel by viewModels()
    val vipViewModel: VipViewModel by viewModels()
    private val mImageEngine by lazy { GlideImageEngine.InstanceHolder.instance }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {

        vipViewModel.scorePicUploadResult.observe(this) {
            // Closes the progress dialog opened in uploadFile on every result, true or false; only
            // success shows a toast.
            dismissPD()
            if (it) {
                showToastText("已提交，稍后领取奖励")
            }
        }
        vipViewModel.userActivityInfo.observe(this) {
            // There are three outcomes. If the user is qualified and isReceive is exactly 0, the
            // reward is requested. If the user is qualified but isReceive is null or any other
            // value, it counts as already claimed. If the info is null or hasQualification is
            // anything but 1, the user is told they are not eligible.
            if (it != null && it.hasQualification == 1) {
                val receive = it.isReceive
                if (receive != null && receive == 0) {
                    vipViewModel.getReward()
                } else {
                    showToastText("您已领取奖励")
                }
            } else {
                showToastText("暂无领取资格")
            }
        }
        vipViewModel.rewardResult.observe(this) {
            if (it) {
                showToastText("奖励领取成功")
                // Posts a "VIP_REWARD" event on the bus after a successful claim.
                RxNPBusUtils.post("VIP_REWARD")
            }
        }

    }

    @SuppressLint("CheckResult")
    override fun initListeners() {
        viewBinding.priceText.setOnClickListener {
            // The permission check runs only after the dialog is dismissed. Both camera and
            // READ_MEDIA_IMAGES must be granted, otherwise requestStorage shows its explanation
            // dialog instead of the picker.
            FreeVipDialog.show(supportFragmentManager, dismissCallback = {
                if (PermissionRequest.isGranted(this, Manifest.permission.CAMERA) &&
                    PermissionRequest.isGranted(this, Manifest.permission.READ_MEDIA_IMAGES)
                ) {
                    openPic()
                } else {
                    requestStorage()
                }
            })
        }
        viewBinding.titleText.setOnClickListener(DebugViewClickListener(this, 2))
    }

    override fun getHandler(): Handler =
        AppHandlers.handler

    override fun initTitle(): String = "免费领会员活动"

    fun openPic() {
        // Allows one image with preview, and delivers the picked result to PickResultListener,
        // which holds this activity.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isPreviewImage(true)
            .setMaxSelectNum(1)
            .setCompressEngine(CompressFileEngine { context, source, call ->
                Luban.with(context).load(source).setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {}

                    override fun onSuccess(source: String?, compressFile: File?) {
                        call?.onCallback(source, compressFile?.absolutePath)
                    }

                    override fun onError(source: String?, e: Throwable?) {
                        // On compression failure the callback still fires with null as the
                        // compressed path, so every source gets a reply.
                        call?.onCallback(source, null)
                    }
                }).launch()
            })
            .setImageEngine(mImageEngine)
            .forResult(PickResultListener(this))
    }

    private fun requestStorage() {
        // Builds the message from the app name; the user's answer is handled by
        // PermissionConfirmListener.
        CommonMessageDialog.newInstance(
            "温馨提示",
            resources.getString(R.string.app_name) + "需要您的相机和存储权限，用于图片长传，是否同意？",
            PermissionConfirmListener(this)
        ).show(supportFragmentManager, "CommonMessageDialog")
    }

    // Uploads the picked images into a per-year folder, then submits the first result
    fun uploadFile(list: List<String>) {
        // The folder is the current year followed by "/vip/". A null or empty URL list shows a
        // retry toast and returns before showPD, so no progress dialog is left open. Otherwise
        // only the first URL is submitted, and the dialog stays up until scorePicUploadResult
        // fires.
        unclassifiedViewModel.uploadFiles(list, "${DateUtil.date().year()}/vip/") { urls ->
            if (urls.isNullOrEmpty()) {
                showToastText("请重新选择图片")
                return@uploadFiles
            }
            showPD()
            vipViewModel.uploadScorePic(urls.first())
        }
    }
}
