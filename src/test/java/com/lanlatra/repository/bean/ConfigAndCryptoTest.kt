/*
 * Tests how OSSUrlBean saves its config to MMKV and reads it back through a cached `_instance`,
 * and how server strings are RSA-decrypted. `reset` clears the cache before every test so that
 * reads go back to storage. The crypto tests encrypt with a generated key pair, and run the Gson
 * adapter that decrypts every String field.
 */
package com.lanlatra.repository.bean

import android.util.Base64
import app.crypto.CryptoUtils
import com.google.gson.GsonBuilder
import com.lanlatra.report.api.ParserUrlGsonTypeAdapter
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyPairGenerator
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
class ConfigAndCryptoTest {

    @Before
    fun reset() {
        // Without this, a config cached by an earlier test would be returned instead of what is
        // stored.
        OSSUrlBean._instance = null
    }

    @Test
    fun ossConfigIsSavedAndReadBack() {
        // With nothing stored, `instance` is null and `_instance` holds the EMPTY marker.
        assertNull(OSSUrlBean.instance)
        assertSame(OSSUrlBean.EMPTY, OSSUrlBean._instance)
        OSSUrlBean.saveConfig(OSSUrlBean().apply { imageDomain = "http://img.local/" })
        // Clearing the cache makes the next read come from what `saveConfig` stored.
        OSSUrlBean._instance = null
        assertEquals("http://img.local/", OSSUrlBean.instance?.imageDomain)
    }

    @Test
    fun malformedSavedConfigIsIgnored() {
        // Invalid JSON under "sp_oss_config" gives null rather than an exception.
        MMKV.defaultMMKV().encode("sp_oss_config", "{not json")
        assertNull(OSSUrlBean.instance)
    }

    @Test
    fun serverStringsAreDecryptedBlockByBlock() {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        // The text is encrypted with the private key, so it can only be decrypted with the public
        // one.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, pair.private) }
        val text = "https://example.org/" + "a".repeat(150)
        val bytes = text.toByteArray()
        // The 170-byte text is more than one PKCS#1 block can hold with a 1024-bit key, so it is
        // encrypted as 100 and 70 bytes. That gives two 128-byte blocks, which decrypt has to
        // handle one at a time.
        val encrypted = cipher.doFinal(bytes, 0, 100) + cipher.doFinal(bytes, 100, bytes.size - 100)
        val publicKey = Base64.encodeToString(pair.public.encoded, Base64.NO_WRAP)
        assertEquals(text, CryptoUtils.decrypt(Base64.encodeToString(encrypted, Base64.NO_WRAP), publicKey))
    }

    @Test
    fun garbageDecryptsToEmptyWithTheEmbeddedKey() {
        class Holder(val url: String?)
        // The adapter is registered for String, so it runs on every String field of Holder.
        val gson = GsonBuilder().registerTypeAdapter(String::class.java, ParserUrlGsonTypeAdapter()).create()
        // Input that does not decrypt comes back as an empty string, not null or the raw value.
        assertEquals("", gson.fromJson("{\"url\":\"bm90IHJzYQ==\"}", Holder::class.java).url)
    }
}
