package com.daltador.report.utils

import com.daltador.report.MileageApp

object DuplicateProcessToast : Runnable {
    /**
     * Holds no state, so the one shared instance can be posted repeatedly.
     */
    override fun run() {
        ToastUtils.showToastText(MileageApp.instance, "上传失败，存在重复行程")
    }
}
