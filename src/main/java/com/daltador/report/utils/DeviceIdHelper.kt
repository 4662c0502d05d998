/*
 * Builds a DeviceIdentifiers record from the Android ID, the OAID and a per-install UUID. Raw IDs
 * go through normalizeId, which turns blank and placeholder values into null. Each cleaned ID is
 * then hashed with md5Hex into lowercase and uppercase hex forms. The OAID is kept in cachedOaid,
 * which OaidListener can also fill, so later calls skip the fetch. The install ID is read from the
 * "key_driving" storage and created once, under a lock, if it is absent.
 */
package com.daltador.report.utils

import android.content.Context
import android.provider.Settings
import app.storage.StorageRegistry
import com.umeng.commonsdk.statistics.common.DeviceConfig
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

object DeviceIdHelper {

    private const val KEY_XHS_INSTALL_ID = "XHS_INSTALL_ID"

    /**
     * 进程级缓存的 OAID
     */
    @Volatile
    var cachedOaid: String? = null
    /**
     * Guards only the create-if-missing step for the install ID; the first read happens without
     * it.
     */
    private val lock = Any()

    @JvmStatic
    fun getDeviceInfo(context: Context): DeviceIdentifiers {
        val appContext = context.applicationContext
        val androidId = runCatching {
            Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
        }.getOrNull()
        // A missing, blank or placeholder Android ID becomes an empty string, and its hash is then
        // empty too.
        val androidIdClean = normalizeId(androidId).orEmpty()

        var oaid = normalizeId(cachedOaid)
        if (!isNonEmpty(oaid)) {
            val fetched = runCatching { DeviceConfig.getOaid(appContext) }.getOrNull()
            oaid = normalizeId(fetched)
            // Only a usable OAID is written to the cache, so a failed fetch is tried again on the
            // next call.
            if (isNonEmpty(oaid)) {
                cachedOaid = oaid
            }
        }
        val oaidClean = oaid.orEmpty()

        val oaidMd5Raw = md5Hex(oaidClean)
        val androidIdMd5Raw = md5Hex(androidIdClean)

        val xhsInstallId = run {
            val existing = StorageRegistry.getStorage("key_driving").getString(KEY_XHS_INSTALL_ID, "").orEmpty().trim()
            if (isNonEmpty(existing)) return@run existing
            synchronized(lock) {
                // Read again inside the lock so that two threads that both missed the first read
                // don't store different UUIDs.
                val race = StorageRegistry.getStorage("key_driving").getString(KEY_XHS_INSTALL_ID, "").orEmpty().trim()
                if (isNonEmpty(race)) race
                else {
                    val generated = UUID.randomUUID().toString()
                    StorageRegistry.getStorage("key_driving").putString(KEY_XHS_INSTALL_ID, generated)
                    generated
                }
            }
        }

        return DeviceIdentifiers(
            xhsInstallId = xhsInstallId,
            oaid = oaidClean,
            androidId = androidIdClean,
            oaidMd5Raw = oaidMd5Raw,
            oaidMd5Upper = oaidMd5Raw.uppercase(Locale.US),
            androidIdMd5Raw = androidIdMd5Raw,
            androidIdMd5Upper = androidIdMd5Raw.uppercase(Locale.US),
        )
    }

    fun normalizeId(raw: String?): String? {
        val v = raw?.trim().orEmpty()
        if (!isNonEmpty(v)) return null
        val lower = v.lowercase(Locale.US)
        // Example: " NULL " trims to "NULL", lowercases to "null" and returns null.
        if (lower == "unknown" || lower == "null") return null
        // All-zero placeholder id
        if (v == "00000000-0000-0000-0000-000000000000") return null
        return v
    }

    private fun md5Hex(raw: String): String {
        if (raw.isBlank()) return ""
        // Input is uppercased before hashing, so "abc" and "ABC" give the same digest.
        val input = raw.uppercase(Locale.US)
        val bytes = MessageDigest.getInstance("MD5").digest(input.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            sb.append(String.format(Locale.US, "%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }
}
