/*
 * Caches bitmaps at two levels: an in-memory LRU keyed by a hash of the caller's key, backed by
 * PNG files in a subfolder of the app cache directory. Saving fills memory first, then writes the
 * file on the IO dispatcher. Loading checks memory before decoding the file. One shared instance
 * comes from getInstance. cleanOldCache prunes only files, by last-modified age.
 */
package com.daltador.report.cache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import com.daltador.report.MileageApp
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapCache(private val context: Context) {

    // Memory cache sized to an eighth of the available heap, in kilobytes
    private val memoryCache = BitmapLruCache(
        (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8
    )

    /**
     * The folder is recreated whenever it is missing, so later reads and writes still find it; the
     * mkdirs result is not checked.
     */
    private fun getCustomCacheDir(): File {
        val dir = File(context.cacheDir, "custom_cache")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    companion object {
        @Volatile
        private var singleton: BitmapCache? = null

        fun getInstance(): BitmapCache {
            // The volatile read skips the lock once the instance is built, and the second check
            // inside the lock stops two threads from each creating one.
            return singleton ?: synchronized(this) {
                singleton ?: BitmapCache(MileageApp.getContext()).also { singleton = it }
            }
        }
    }

    suspend fun saveBitmapToDisk(key: String, bitmap: Bitmap) {
        val hashedKey = hashKey(key)

        // An entry already in memory for this key is kept; only the file is rewritten.
        if (memoryCache.get(hashedKey) == null) {
            memoryCache.put(hashedKey, bitmap)
        }

        withContext(Dispatchers.IO) {
            try {
                FileOutputStream(File(getCustomCacheDir(), hashedKey)).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                }
            } catch (e: IOException) {
                // Write failures are only logged, so callers get no error.
                e.printStackTrace()
            }
        }
    }


    suspend fun loadBitmapFromDisk(key: String): Bitmap? {
        val hashedKey = hashKey(key)

        // A memory hit returns without switching dispatcher or touching disk.
        memoryCache.get(hashedKey)?.let { return it }

        return withContext(Dispatchers.IO) {
            val file = File(getCustomCacheDir(), hashedKey)
            if (!file.exists()) return@withContext null

            try {
                FileInputStream(file).use { fis ->
                    BitmapFactory.decodeStream(fis)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
    }


    private fun hashKey(key: String): String {
        return try {
            val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray())
            // Each byte becomes two lowercase hex digits, so the 16-byte digest gives a
            // 32-character file name.
            digest.joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            key
        }
    }

    suspend fun cleanOldCache(maxAgeMillis: Long) {
        withContext(Dispatchers.IO) {
            val cacheDir = getCustomCacheDir()
            val now = System.currentTimeMillis()
            val files = cacheDir.listFiles() ?: return@withContext
            for (file in files) {
                // With maxAgeMillis 3600000, a file last written two hours ago (7200000 ms) is
                // deleted.
                if (now - file.lastModified() > maxAgeMillis) {
                    file.delete()
                }
            }
        }
    }
    private class BitmapLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            // Counts kilobytes to match the constructor's budget: a 100x100 ARGB_8888 bitmap has
            // 40000 bytes, which counts as 39.
            return bitmap.byteCount / 1024
        }
    }


}
