/*
 * An okhttp file callback that saves the download into destDir under fileName. When the file
 * arrives, it shows a toast naming the file and telling the user to find it in a file manager.
 */
package com.daltador.report.newui.activities

import com.daltador.report.utils.ToastUtils
import com.zhy.http.okhttp.callback.FileCallBack
import java.io.File
import okhttp3.Call

class FileDownloadCallback(
    destDir: String,
    private val fileName: String,
    private val activity: DrivesNewDetailActivity
) : FileCallBack(destDir, fileName) {
    override fun onError(call: Call?, e: Exception?, id: Int) {
    }

    override fun onResponse(response: File?, id: Int) {
        response?.absolutePath
        ToastUtils.showToastText(activity, "文件${fileName}下载成功，请到文件管理器中查看")
    }
}
