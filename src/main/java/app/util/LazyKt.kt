/*
 * softLazy keeps its value behind a SoftReference and reruns initializer once the collector clears
 * it; lazy uses the unsynchronized NONE mode.
 */
package app.util

import java.lang.ref.SoftReference

fun <T> softLazy(initializer: () -> T): Lazy<T> {
    return object : Lazy<T> {

        private var reference: SoftReference<T>? = null

        override val value: T
            get() {
                var value = reference?.get()
                if (value == null) {
                    // A null result is rejected with !!, since a null reference value would be
                    // read as cleared and recomputed each time.
                    value = initializer()!!
                    reference = SoftReference(value)
                }
                return value
            }

        /**
         * Turns false again once the collector clears the value.
         */
        override fun isInitialized(): Boolean {
            return reference?.get() != null
        }
    }
}

/**
 * 非同步安全,同步不安全.保证在一个线程中
 */
fun <T> lazy(initializer: () -> T): Lazy<T> {
    return kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)
}
