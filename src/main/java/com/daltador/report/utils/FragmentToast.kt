package com.daltador.report.utils

import androidx.fragment.app.Fragment

/**
 * A short toast from a fragment.
 */
fun Fragment.toast(message: String) = ToastUtils.showFragmentToast(this, message)
