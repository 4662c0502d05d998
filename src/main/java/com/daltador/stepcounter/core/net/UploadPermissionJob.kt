/*
 * Builds an rxLaunch setup that calls setPermission on the IO dispatcher with a timeout of 2 * 60
 * * 1000 = 120000, ignoring results and errors.
 */
package com.daltador.stepcounter.core.net

import com.gyf.cactus.ext.RxLaunch
import com.daltador.report.pnetwork.ZMResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// rxLaunch block of uploadPermissionSetting: the result and errors are ignored.
internal fun CactusViewModel.uploadPermissionJob(key: Ref.ObjectRef<String>): RxLaunch<ZMResponse<Boolean>>.() -> Unit = {
    timeout = 2 * 60 * 1000L
    block = {
        withContext(Dispatchers.IO) {
            // key.element is read when the block runs, not when the setup is built.
            setPermission(key.element)
        }
    }
    onSuccess = {}
    onError = {}
}
