/*
 * Gson adapter that reads a JSON string and returns the result of CryptoUtils.decrypt with the
 * companion Key; writing emits the value as given, with no transformation.
 */
package com.lanlatra.report.api

import androidx.annotation.Keep
import app.crypto.CryptoUtils
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/** 解析字符串进行解密 */
@Keep
class ParserUrlGsonTypeAdapter : TypeAdapter<String?>() {
    override fun write(out: JsonWriter?, value: String?) {
        out?.value(value)
    }

    override fun read(reader: JsonReader?): String? {
        if (reader != null) {
            val s = reader.nextString()
            if (s != null) {
                return s.decrypt()
            }
        }
        // Reached when the reader or the read string is null, giving an empty string rather than
        // null.
        return ""
    }

    companion object {

        val Key: String = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1YU9zEXsT7+NpDqmgZ2Pbsv8tAEm+zFM8etCIwBePdvUlgWmUCAtkkjrMpuoCJMF38ggpTgdatsIStrYakvzZBZYn/lHyHXii7DY7XMWSExjMt1dG8FHJK5c4IDFIpiXvUAPbAOFlQMr7ohuQqy6460PV8AkqFt9nWXltgjtJNr4b4fEZfIud9HRwX56/+uceOz3zteGzkmhhAMZ61L2YH/Nx0N3ZeeyUlwzWZmv2faFw1zk0NmrWzgmj/UuyHJE21Y2kM3tdIH5bidxuyM3WgiSZWPxCTTHc52b/1RUIOLTF422C6VlbPPxCpox93jJsJ0YWvmwWypS4c1JRfXvIwIDAQAB"

        /**
         * An exception from CryptoUtils.decrypt and a null result both become an empty string, so
         * read never reports an error.
         */
        fun String?.decrypt(): String {
            try {
                return CryptoUtils.decrypt(this, Key) ?: ""
            } catch (e: Throwable) {
            }
            return ""
        }
    }
}
