package com.daltador.report.newui.activities

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener

import java.io.File

/**
 * Each source gets exactly one callback, with the compressed path on success or null on failure.
 */
class CompressCallbackAdapter(private val listener: OnKeyValueResultCallbackListener?) : ta.k_2 {
    override fun onStart() {
    }

    override fun a(source: String, compressFile: File) {
        listener?.onCallback(source, compressFile.absolutePath)
    }

    override fun b(source: String, e: Throwable) {
        // The Throwable is dropped. Only the null path signals the failure.
        listener?.onCallback(source, null)
    }
}
