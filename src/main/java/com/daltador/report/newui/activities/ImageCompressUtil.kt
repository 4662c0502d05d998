package com.daltador.report.newui.activities

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.Luban

/**
 * Compresses picked images with Luban; each source is answered once, with the compressed path or
 * null.
 */
object ImageCompressUtil {
    fun compress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        Luban.with(context).load(source).setCompressListener(CompressCallback(call)).launch()
    }
}
