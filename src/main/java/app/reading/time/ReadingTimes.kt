/*
 * Extension function that stores the given time as a ReaderInfo's reading time.
 */
package app.reading.time

import com.lanlatra.novel.sharebean.ReaderInfo

fun ReaderInfo.readingTime(time: Long) {
    if (time != 0L && time >= getReadingTime()) {
        setReadingTime(time)
    } else {
        setReadingTime(time)
    }
}
