/*
 * Luban compression predicate that tells Luban which URLs to compress, with two shared instances
 * in the companion.
 */
package com.daltador.report.newui.activities

import com.luck.picture.lib.config.PictureMimeType
import top.zibin.luban.CompressionPredicate

class PictureFilterHandler : CompressionPredicate {
    // Accepts local images, and anything that is not a GIF
    override fun apply(url: String): Boolean {
        // && binds tighter than ||, so a URL for which isHasHttp and isUrlHasGif are both true
        // fails both terms and returns false.
        return PictureMimeType.isUrlHasImage(url) && !PictureMimeType.isHasHttp(url) || !PictureMimeType.isUrlHasGif(url)
    }

    companion object {
        val FIRST_INSTANCE = PictureFilterHandler()
        val SECOND_INSTANCE = PictureFilterHandler()
    }
}
