/*
 * Formats one byte as two lowercase hex digits; -1 masks to 255, giving "ff".
 */
package com.daltador.stepcounter.core.manager

internal object HashByteFormatter : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence {
        return String.format("%02x", value.toInt() and 0xff)
    }
}
