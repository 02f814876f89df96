package app.reader.api

/**
 * The reader's ad API on the v1 server.
 */
interface AdApiService
