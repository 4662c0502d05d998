/*
 * Turns compression events into key-value callbacks: a success reports the source path with the
 * compressed file's absolute path, an error reports the source with null, and start is ignored.
 */
package com.daltador.report.pay

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import compress.CompressListener
import java.io.File

/**
 * 将压缩结果回调转给 OnKeyValueResultCallbackListener
 */
class CompressCallbackAdapter(val listener: OnKeyValueResultCallbackListener?) : CompressListener {
    override fun onStart() {
    }

    override fun onSuccess(source: String, compressFile: File) {
        listener?.onCallback(source, compressFile.absolutePath)
    }

    override fun onError(source: String, e: Throwable) {
        // 压缩失败时回传 null
        listener?.onCallback(source, null)
    }
}
