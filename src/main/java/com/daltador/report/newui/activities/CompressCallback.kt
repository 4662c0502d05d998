package com.daltador.report.newui.activities

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import ma.k_2

class CompressCallback(private val listener: OnKeyValueResultCallbackListener?) :
    k_2 {
    override fun onStart() {

    }

    /**
     * On success, the compressed file's absolute path is returned.
     */
    override fun a(source: String, compressFile: File) {
        listener?.onCallback(source, compressFile.absolutePath)
    }

    /**
     * On failure, the source is still reported, with a null path.
     */
    override fun b(source: String, e: Throwable) {
        listener?.onCallback(source, null)
    }
}
