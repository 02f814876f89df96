package app.stats

/**
 * The statistics service: reports the reader's ad events.
 */
interface StatsTracker {
    /**
     * errorMsg is nullable; implementations must accept a null message.
     */
    fun track(retryLimit: Int, eventType: String, errorMsg: String?)
}
