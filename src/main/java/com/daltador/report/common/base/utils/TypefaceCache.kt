/*
 * Caches typefaces built from asset files, keyed by file name, so a font is loaded from assets
 * once and reused afterwards. getTypeface and loadTypeface run the same lookup.
 */
package com.daltador.report.common.base.utils

import android.content.Context
import android.graphics.Typeface
import androidx.collection.SimpleArrayMap
import kotlin.jvm.JvmStatic

object TypefaceCache {
    private val typefaceCache: SimpleArrayMap<String, Typeface> = SimpleArrayMap()


    @JvmStatic
    fun getTypeface(context: Context, fileName: String): Typeface? {
        if (!typefaceCache.containsKey(fileName)) {
            try {
                typefaceCache.put(fileName, Typeface.createFromAsset(context.assets, fileName))
            } catch (e: Exception) {
                // A failed load is only printed and nothing is stored, so this call returns null
                // and the next call tries the file again.
                e.printStackTrace()
            }
        }
        return typefaceCache.get(fileName)
    }


    @JvmStatic
    fun loadTypeface(context: Context, fileName: String): Typeface? {
        if (!typefaceCache.containsKey(fileName)) {
            try {
                typefaceCache.put(fileName, Typeface.createFromAsset(context.assets, fileName))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return typefaceCache.get(fileName)
    }
}
