package app.util

import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Whole values print without a decimal part, e.g. 3.0f gives "3" and 3.5f gives "3.5".
 */
internal fun Float.formatFloat(): String {
    //如果是整数返回整数 否则返回浮点数
    return if (FloatUtil.isEqual(this, toInt())) this.toInt().toString() else this.toString()
}

/**
 * Returns the filtered list itself when it has at most count items, so the result can be shorter
 * than count.
 */
fun <T> List<T>.randomSample(count: Int, predicate: ((T) -> Boolean)? = null): List<T> {
    val list = if (predicate != null) filterTo(arrayListOf(), predicate) else this
    if (list.size <= count) {
        return list
    }
    // Draws until count distinct elements are held, or every distinct value when the list holds
    // fewer than count.
    val wanted = minOf(count, list.toSet().size)
    return hashSetOf<T>().apply {
        val size = list.size
        do {
            this += list[Random.nextInt(size)]
        } while (this.size != wanted)
    }.toList()
}

/**
 * For example 3.14159f with scale 2 becomes 314.159, rounds to 314, divides to 3.14 and prints
 * "3.14".
 */
internal fun Float.round(scale: Int): String {
    var multiplier = 1
    repeat(scale) {
        multiplier *= 10
    }
    return (this * multiplier).roundToInt().toFloat().div(multiplier).formatFloat()
}
