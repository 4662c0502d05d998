/*
 * Builds new names for compressed files by putting a timestamped "CMP_" name from DateUtils in
 * front of the source path's extension. It also implements a_2 with an UpdateError handler that
 * does nothing.
 */
package com.daltador.report

import com.luck.picture.lib.utils.DateUtils
import com.xuexiang.xupdate.entity.UpdateError

import s8.a_2
import compress.RenameListener

class CompressedFileNamer : a_2, RenameListener {

    override fun rename(filePath: String): String {
        var suffix = ".jpg"
        // The text from the last dot onward is kept, so "/x/photo.png" ends in ".png"; a path with
        // no dot keeps the default ".jpg".
        val lastIndex: Int = filePath.lastIndexOf(".")
        if (lastIndex != -1) {
            suffix = filePath.substring(lastIndex)
        }
        return DateUtils.getCreateFileName("CMP_") + suffix
    }

    override fun a(e: UpdateError) {
        // Update failures are ignored.
    }

    companion object {
        @JvmField
        val instance = CompressedFileNamer()
        @JvmField
        val altInstance = CompressedFileNamer()
    }
}
