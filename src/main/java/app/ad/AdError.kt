/*
 * Holds an ad error's numeric code and optional message text.
 */
package app.ad

class AdError(val code: Int, val message: String?)
