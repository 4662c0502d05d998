/*
 * Header shown over locked trips. showLockText puts the monthly free-trip allowance from the
 * "driving" storage into the unlock button's text. A tap on that button, throttled to one per
 * second, goes to callback.
 */
package com.daltador.report.nav.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.jakewharton.rxbinding2.view.RxView
import com.daltador.report.databinding.HeaderLockDrivesBinding

import java.util.concurrent.TimeUnit

import callbacks.Callback

import app.storage.StorageRegistry

class HomeLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_VALUE
) : FrameLayout(
    context, attrs, defStyleAttr
) {


    lateinit var binding: HeaderLockDrivesBinding
    var callback: Callback<Unit>? = null

    fun showLockText() {
        val text =
            "您每月有${StorageRegistry.getStorage("driving").getInt("userLimitCount", 40)}次免费的行程记录。升级为付费用户后，您的行程记录次数将不再受限并且释放锁定行程。"

        binding.btnUnlock?.text = (text)
    }


    init {
        binding =
            HeaderLockDrivesBinding.inflate(LayoutInflater.from(context), this, true)
        RxView.clicks(binding.btnUnlock).throttleFirst(1, TimeUnit.SECONDS).subscribe {


            callback?.callback(Unit)

        }

    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }


}
