/*
 * Treats a float as equal to an int when they differ by less than one millionth.
 */
package app.util

import kotlin.math.abs

object FloatUtil {

    private const val EPSILON = 1e-6f

    fun isEqual(value: Float, other: Int): Boolean = abs(value - other) < EPSILON
}
