/*
 * Bridges compression results to a picture-library key-value callback: success reports the source
 * with the compressed file's absolute path, failure reports the source with null.
 */
package com.daltador.report.newui.activities

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import compress.CompressListener

class CompressCallback(private val listener: OnKeyValueResultCallbackListener?) :
    CompressListener {
    override fun onStart() {

    }

    override fun onSuccess(source: String, compressFile: File) {
        listener?.onCallback(source, compressFile.absolutePath)
    }

    override fun onError(source: String, e: Throwable) {
        listener?.onCallback(source, null)
    }
}
