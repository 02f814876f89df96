package com.lanlatra.basic.config

/**
 * Read once, when the object is first used; later property changes are ignored.
 */
object URLConfig {
    /**
     * The v1 API server; a setting (system property app.api.url), this machine by default.
     */
    val URL_API_V1: String = System.getProperty("app.api.url") ?: "http://localhost:8080/api/v1/"
}
