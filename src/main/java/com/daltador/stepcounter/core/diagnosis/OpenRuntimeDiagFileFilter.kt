/*
 * Accepts only regular files named as runtime diagnostics still being written, with the .open
 * suffix that finalizeOpenFiles scans for.
 */
package com.daltador.stepcounter.core.diagnosis

import java.io.File
import java.io.FileFilter

object OpenRuntimeDiagFileFilter : FileFilter {
    override fun accept(pathname: File): Boolean {
        return pathname.isFile &&
            pathname.name.startsWith("start_diag_runtime_") &&
            pathname.name.endsWith(".open")
    }
}
