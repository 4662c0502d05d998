/*
 * Adapts compression results to a key-value result callback: success reports the source with the
 * compressed file's absolute path, and an error reports the source with null.
 */
package com.daltador.report.newui.activities

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import compress.CompressListener

import java.io.File

class CompressCallbackAdapter(private val listener: OnKeyValueResultCallbackListener?) : CompressListener {
    /**
     * The start event is ignored.
     */
    override fun onStart() {
    }

    override fun onSuccess(source: String, compressFile: File) {
        // With a null listener, both results are silently dropped.
        listener?.onCallback(source, compressFile.absolutePath)
    }

    override fun onError(source: String, e: Throwable) {
        listener?.onCallback(source, null)
    }
}
