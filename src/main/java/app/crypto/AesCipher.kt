/*
 * Encrypts strings to unwrapped Base64 text and decrypts them back with AES, using one lazily
 * created Cipher and key. Both methods re-init that shared cipher and are synchronized, so one
 * call's init and doFinal never interleave with another's.
 */
package app.crypto

import android.util.Base64
import java.security.InvalidKeyException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.SecretKeySpec

object AesCipher {

    private val cipher by lazy { createCipher() }
    private val key by lazy { createKey() }

    private fun createCipher(): Cipher {
        return Cipher.getInstance("AES")
    }

    private fun createKey(): SecretKeySpec {
        return SecretKeySpec("AES_KEY_16_BYTES".toByteArray(Charsets.UTF_8), "AES")
    }

    @JvmStatic
    @Synchronized
    @Throws(InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun encrypt(content: String): String {
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return String(Base64.encode(cipher.doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP), Charsets.UTF_8)
    }

    @JvmStatic
    @Synchronized
    fun decrypt(encodeContent: String): String {
        cipher.init(Cipher.DECRYPT_MODE, key)
        // Expects unwrapped Base64 of bytes that encrypt produced with this key; other input can
        // make decode or doFinal throw.
        return String(cipher.doFinal(Base64.decode(encodeContent, Base64.NO_WRAP)), Charsets.UTF_8)
    }

}
