/*
 * Plays two separate roles: it names compressed output files, and it builds OkHttp event listeners
 * that get the request's TimingState tag. The companion keeps one instance for each role.
 */
package com.daltador.report.pay

import com.luck.picture.lib.utils.DateUtils
import com.daltador.stepcounter.core.net.TimingEventListener
import com.daltador.stepcounter.core.net.TimingState
import compress.RenameListener
import okhttp3.Call
import okhttp3.EventListener

class CompressNameFactory : RenameListener, EventListener.Factory {

    override fun create(call: Call): EventListener {
        // OkHttp's tag() returns null when the request has no TimingState tag, so the listener can
        // receive null.
        return TimingEventListener(
            call.request().tag(TimingState::class.java)
        )
    }

    override fun rename(filePath: String): String {
        // For "x/photo.png" the suffix is ".png". A path with no dot at all falls back to ".jpg".
        val index = filePath.lastIndexOf(".")
        var suffix = ".jpg"
        if (index != -1) {
            suffix = filePath.substring(index)
        }
        // 以 "CMP_" 为前缀生成文件名
        return DateUtils.getCreateFileName("CMP_") + suffix
    }

    companion object {
        val COMPRESS_NAMER = CompressNameFactory()
        val EVENT_FACTORY = CompressNameFactory()
    }
}
