package com.daltador.report.newui.activities

import com.luck.picture.lib.config.PictureMimeType

class PictureFilterHandler : ta.a_2, l8.b_2 {
    // Accepts local images, and anything that is not a GIF
    override fun a(url: String): Boolean {
        // && binds tighter than ||, so this reads as (local image) || (not GIF).
        return PictureMimeType.isUrlHasImage(url) && !PictureMimeType.isHasHttp(url) || !PictureMimeType.isUrlHasGif(url)
    }

    // Intentionally does nothing
    override fun b(it: h8.i_2) {
    }

    /**
     * Two shared instances. The class holds no state, so they behave the same.
     */
    companion object {
        val FIRST_INSTANCE = PictureFilterHandler()
        val SECOND_INSTANCE = PictureFilterHandler()
    }
}
