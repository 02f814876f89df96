package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats in the device's default time zone with a fixed yyyy-MM-dd pattern.
 */
object DisplayUtils {

    /**
     * A date text such as 2024-05-01 for a time in milliseconds.
     */
    fun format(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(time))
}
