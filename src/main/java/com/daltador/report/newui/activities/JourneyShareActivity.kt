/*
 * Builds a journey summary screen from Intent extras and renders a QR code that points to a
 * download page picked from the device's app market. It also lets the user save or share a
 * snapshot of the bound content. initView, initData and initListeners are BaseActivity overrides
 * that fill the views and wire the click streams. Saving and sharing both draw the same bound view
 * onto a white ARGB bitmap: saving writes it to the gallery, and sharing passes it to a UMeng
 * ShareAction for the WEIXIN platforms. UMShareAPI receives this activity's result, saved-state
 * and destroy events so the share SDK can follow the lifecycle.
 */
package com.daltador.report.newui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import viewclicks.ViewClicks
import cn.hutool.core.lang.generator.SnowflakeGenerator
import cn.hutool.core.util.NumberUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.daltador.report.common.base.BaseActivity
import com.daltador.report.databinding.ActivityJourneyShareBinding
import com.daltador.report.utils.BitmapCache
import com.daltador.report.utils.ToastUtils
import com.daltador.report.utils.ValidatorUtils
import com.daltador.stepcounter.utils.DateTimeUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener
import gallery.ImageSaver
import handlers.AppHandlers
import market.MarketUtils
import driving.prefs.DrivingPrefs
import com.google.zxing.qrcode.QRCodeWriter as QrMatrixWriter
import java.util.HashMap
import java.util.Locale

class JourneyShareActivity : BaseActivity<ActivityJourneyShareBinding>(ActivityJourneyShareBinding::inflate), ShareBoardlistener, UMShareListener {

    /**
     * Each extra is read from the launching Intent on first access; missing strings fall back to
     * an empty string and missing doubles to DEFAULT_VALUE.
     */
    private val journeyId by lazy { intent.getStringExtra("id") ?: "" }
    private val startingPoint by lazy { intent.getStringExtra("startingPoint") ?: "" }
    private val endPoint by lazy { intent.getStringExtra("endPoint") ?: "" }
    private val startTime by lazy { intent.getStringExtra("startTime") ?: "" }
    private val duration by lazy { intent.getDoubleExtra("duration", DEFAULT_VALUE.toDouble()) }
    private val distance by lazy { intent.getDoubleExtra("distance", DEFAULT_VALUE.toDouble()) }

    override fun initData() {
        viewBinding.m?.setText(startingPoint)//startingPoint->起点
        viewBinding.k?.setText(endPoint)//endPoint->终点
        // When the stored user name equals the account, it is shown through
        // ValidatorUtils.maskPhoneNumber; otherwise the name is shown unchanged.
        if (DrivingPrefs.userName == DrivingPrefs.userAccount) {
            viewBinding.l.setText(ValidatorUtils.maskPhoneNumber(DrivingPrefs.userName))
        } else {
            viewBinding.l.setText(DrivingPrefs.userName)
        }
        //startTime->开始时间
        viewBinding.i.setText(DateTimeUtils.getDate(startTime ?: ""))
        //distance->路程
        viewBinding.j.setText(NumberUtil.round(distance, 2).toString())
        //duration->运动时间
        viewBinding.n.setText(
            if (duration.toInt() > 60) {
                // Duration is cut to whole minutes, and only values above 60 are split into hours
                // and minutes: 135.7 becomes 135 and shows "2小时15分钟", 120 takes the zero-minute
                // branch and shows "2小时", and exactly 60 stays "60分钟".
                val min = duration.toInt() % 60
                if (min == 0) {
                    (duration.toInt() / 60).toString() + "小时"
                } else {
                    (duration.toInt() / 60).toString() + "小时" + min + "分钟"
                }
            } else {
                duration.toInt().toString() + "分钟"
            }
        )

        //start:设置二维码图片
        // 按手机品牌对应的应用市场选择下载地址
        val marketUtils = MarketUtils.getInstance()
        var cpUrl = ""
        try {
            val brand = Build.BRAND.uppercase(Locale.getDefault())
            if (TextUtils.isEmpty(brand)) {
                Log.e("MarketUtils", "没有读取到手机厂商~~")
            } else {
                // The upper-cased Build.BRAND is mapped to a market package by MarketUtils, and
                // that package picks the link; any package not listed in the when falls to the
                // last branch.
                val marketPkg: String = marketUtils.getMarketPackage(brand)
                cpUrl = when (marketPkg) {
                    "com.huawei.appmarket" -> "https://url.cloud.huawei.com/sc447N593q"
                    "com.hihonor.appmarket" -> "https://appmarket-h5.cloud.honor.com/h5/share/latest/index.html?shareId=1831881036169252864&shareTo=copyLink"
                    "com.sec.android.app.samsungapps" -> "https://apps.samsung.com/appquery/appDetail.as?appId=com.daltador.report"
                    "com.xiaomi.market" -> "https://app.mi.com/details?id=com.daltador.report&ref=search"
                    "com.bbk.appstore" -> "https://h5coml.vivo.com.cn/h5coml/appdetail_h5/browser_v2/index.html?appId=3602667&resource=301&source=7"
                    else -> "https://sj.qq.com/appdetail/com.daltador.report"
                }
            }
        } catch (e: Exception) {
            // Any exception while resolving the brand or package falls back to the first market's
            // link.
            cpUrl = "https://url.cloud.huawei.com/sc447N593q"
        }

        // ZXing hints: UTF-8 text, level H error correction (the code stays readable with about
        // 30% of modules damaged) and a one-module quiet zone.
        val map = HashMap<EncodeHintType, Any>()
        map[EncodeHintType.CHARACTER_SET] = "utf-8"
        map[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        map[EncodeHintType.MARGIN] = 1

        val qrBitmap = try {
            // encode scales the modules up to a 600x600 BitMatrix, so each matrix cell maps to
            // exactly one output pixel.
            val matrix = QrMatrixWriter().encode(cpUrl, BarcodeFormat.QR_CODE, 600, 600, map)
            val pixels = IntArray(600 * 600)

            for (i in 0..599) {
                for (j in 0..599) {
                    // BitMatrix.get takes (x, y), so j is the column and i the row, matching the
                    // row-major index i * 600 + j; for example, cell x=5, y=2 lands at index 1205.
                    if (matrix.get(j, i)) {
                        pixels[i * 600 + j] = Color.BLACK
                    } else {
                        pixels[i * 600 + j] = Color.WHITE
                    }
                }
            }
            // The stride of 600 equals the width, so setPixels copies the array row by row with no
            // padding.
            Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).apply {
                setPixels(pixels, 0, 600, 0, 0, 600, 600)
            }
        } catch (e: Exception) {
            Log.w(JourneyShareActivity::class.java.simpleName, "" + e.message)
            // If encoding fails, the bitmap is null and setImageBitmap(null) leaves the image view
            // empty instead of crashing.
            null
        }
        viewBinding.e.setImageBitmap(qrBitmap)
        //end:设置二维码图片
    }

    /**
     * CheckResult is suppressed because the subscriptions returned by subscribe are not kept.
     */
    @SuppressLint("CheckResult")
    override fun initListeners() {
        viewBinding.b.setOnClickListener { finish() }
        //保存
        ViewClicks.clicks(viewBinding.f).throttled().subscribe {
            saveScreenshot()
        }
        //分享到微信
        ViewClicks.clicks(viewBinding.g).throttled().subscribe {
            shareToPlatform(SHARE_MEDIA.WEIXIN)
        }
        //分享到微信朋友圈
        ViewClicks.clicks(viewBinding.h).throttled()
            .subscribe {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
    }

    override fun initView(saveState: Bundle?) {
        viewBinding.d.setImageBitmap(BitmapCache.bitmap)
    }

    override fun getHandler(): Handler = AppHandlers.handler

    override fun initTitle(): String = ""

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded after the base handling because the share SDK needs the result of
        // the platform activity it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because onStart finishes the activity once a share begins, this release runs soon after
        // every share starts.
        UMShareAPI.get(this).release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the share SDK keep its own state in the same bundle if the activity is recreated
        // during a share.
        UMShareAPI.get(this).onSaveInstanceState(outState)
    }

    /**
     * The result, error and cancel callbacks are empty, so share outcomes give no feedback on this
     * screen.
     */
    override fun onResult(share_media: SHARE_MEDIA?) {

    }

    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {

    }

    override fun onCancel(share_media: SHARE_MEDIA?) {

    }

    override fun onclick(snsPlatform: SnsPlatform?, share_media: SHARE_MEDIA?) {

    }

    /**
     * The screen closes as soon as the SDK reports that the share has started, so any later
     * callbacks arrive after finish.
     */
    override fun onStart(share_media: SHARE_MEDIA?) {//点击微信执行
        finish()
    }

    /**
     * 保存图片
     */
    fun saveScreenshot() {
        try {
            // If c has not been measured yet, its width or height is 0 and createBitmap throws;
            // the catch turns that into the failure toast.
            val bitmap = Bitmap.createBitmap(viewBinding.c.measuredWidth, viewBinding.c.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Filling white first keeps transparent areas of the view from turning black when the
            // image is written as JPEG.
            canvas.drawColor(Color.WHITE) // 填充背景色为白色

            viewBinding.c.draw(canvas)
            if (bitmap != null) {
                // Each call creates a new SnowflakeGenerator whose long id becomes the file name,
                // so repeated saves get different names.
                val imageId = SnowflakeGenerator().next()
                val path = ImageSaver.saveToGallery(bitmap, this, "$imageId.jpg")
                if (!TextUtils.isEmpty("$path")) {
                    val fanhui = "保存成功：内部存储/Pictures/driving/${imageId}.jpg"
                    if (fanhui.isNotEmpty()) {
                        Toast.makeText(getApplicationContext(), fanhui, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception from drawing or saving ends here.
            ToastUtils.showToastText(this, "保存失败")
        }
    }

    /**
     * 保存图片分享到微信平台
     *
     * @param shareMedia 分享平台：微信或微信朋友圈
     */
    fun shareToPlatform(shareMedia: SHARE_MEDIA) {
        // The API object is used only to check that the client is installed; if it is not, the
        // method returns before drawing anything.
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        // 检查是否安装微信
        if (!api.isWXAppInstalled) {
            ToastUtils.showToastText(this, "请先安装微信客户端")
            return
        }
        try {
            val bitmap = Bitmap.createBitmap(viewBinding.c.measuredWidth, viewBinding.c.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE) // 填充背景色为白色

            viewBinding.c.draw(canvas)
            if (bitmap != null) {
                val image = UMImage(this, bitmap)//bitmap文件
                // setThumb reuses the full image as its own thumbnail.
                image.setThumb(image)
                image.compressStyle = UMImage.CompressStyle.SCALE//大小压缩
                image.compressFormat = Bitmap.CompressFormat.PNG//压缩格式设置
                // setPlatform sends the share straight to the chosen platform, and
                // setCallback(this) routes SDK events to this activity's UMShareListener methods,
                // onStart included.
                ShareAction(this)
                    .withMedia(image)
                    .setPlatform(shareMedia)//传入平台
                    .setCallback(this)//回调监听器
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .share()
            }
        } catch (ex: Exception) {
            // Any exception from drawing the bitmap or starting the share ends here.
            ToastUtils.showToastText(this, "分享失败")
        }
    }

    companion object {
        /**
         * It is the fallback for missing duration and distance extras, which then show as "0分钟"
         * and, after NumberUtil.round to two places, 0.00; a present distance of 3.456 shows as
         * 3.46.
         */
        const val DEFAULT_VALUE = 0
    }
}
