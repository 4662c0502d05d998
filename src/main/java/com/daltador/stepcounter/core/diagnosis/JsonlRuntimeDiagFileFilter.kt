/*
 * Accepts only regular files named as finished runtime diagnostics, with the start_diag_runtime_
 * prefix and the .jsonl suffix.
 */
package com.daltador.stepcounter.core.diagnosis

import java.io.File
import java.io.FileFilter

object JsonlRuntimeDiagFileFilter : FileFilter {
    override fun accept(pathname: File): Boolean {
        return pathname.isFile &&
            pathname.name.startsWith("start_diag_runtime_") &&
            pathname.name.endsWith(".jsonl")
    }
}
