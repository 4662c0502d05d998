package com.daltador.report.pnetwork.entry

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA-encrypts a login secret with the server's public key (Base64 X.509, PEM armour allowed) and
 * returns the cipher text as Base64. A missing value or key gives null; a malformed key throws.
 */
object DataEncrypt {
    @JvmStatic
    fun encrypt(data: String?, publicKey: String?): String? {
        if (data == null || publicKey.isNullOrBlank()) return null
        val body = publicKey.replace(Regex("-----[A-Z ]+-----|\\s"), "")
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(body, Base64.DEFAULT)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
