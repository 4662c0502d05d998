package com.daltador.report.nav.acts.viewmodel

import com.daltador.report.pnetwork.ZMResponse

/**
 * A singleton function object, so every caller shares this one instance.
 */
internal object UploadAddressSuccess : (ZMResponse<Any>) -> Unit {
    // The upload response is not used.
    override fun invoke(data: ZMResponse<Any>) {}
}
