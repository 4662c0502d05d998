/*
 * Handles a share-menu choice by position. Positions 0 and 1 share the KML link to WeChat moments
 * and WeChat chat, and position 2 downloads the KML into external storage.
 */
package com.daltador.report.newui.activities

import android.os.Environment
import cn.hutool.core.lang.generator.SnowflakeGenerator
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zhy.http.okhttp.OkHttpUtils

class ShareActionListener(
    private val activity: DrivesNewDetailActivity
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Any other position does nothing.
        when (position) {
            0 -> {
                // A null kmlPath is passed on as an empty string.
                activity.shareUrl(activity.kmlPath ?: "", SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            1 -> {
                activity.shareUrl(activity.kmlPath ?: "", SHARE_MEDIA.WEIXIN)
            }
            2 -> {
                // Each download gets a freshly generated snowflake id as its name, so repeated
                // downloads do not reuse a file name.
                val fileName = "${SnowflakeGenerator().next()}.kml"
                val destDir = Environment.getExternalStorageDirectory().absolutePath
                OkHttpUtils.get().url(activity.kmlPath).build().execute(FileDownloadCallback(destDir, fileName, activity))
            }
        }
    }
}
