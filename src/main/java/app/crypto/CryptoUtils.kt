package app.crypto

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * The server's protocol encryption: values come RSA-encrypted with its private key and Base64
 * encoded; the app decrypts them with the public key.
 */
object CryptoUtils {

    /**
     * [data] is Base64 ciphertext, [key] a Base64 X.509 RSA public key; long values are decrypted
     * block by block (PKCS#1 padding).
     */
    fun decrypt(data: String?, key: String): String? {
        // Null ciphertext passes through as null before the key is parsed.
        if (data == null) return null
        val publicKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))) as RSAPublicKey
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, publicKey)
        val bytes = Base64.decode(data, Base64.DEFAULT)
        // Block size is the modulus length in bytes: a 2048-bit key gives 256-byte blocks.
        val block = (publicKey.modulus.bitLength() + 7) / 8
        val out = ByteArrayOutputStream()
        var offset = 0
        while (offset < bytes.size) {
            val length = minOf(block, bytes.size - offset)
            // Each block is decrypted on its own; the padding-stripped plaintexts are joined.
            out.write(cipher.doFinal(bytes, offset, length))
            offset += length
        }
        // The joined plaintext bytes are read as UTF-8.
        return String(out.toByteArray(), Charsets.UTF_8)
    }
}
