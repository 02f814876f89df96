/*
 * Wraps the source in RetryObservable with the count, the delay, an error predicate that by
 * default accepts every Throwable, and an optional onRetry source factory.
 */
package app.rx.callback

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.functions.Functions

fun <T> Observable<T>.retry(
    count: Long,
    delay: Long,
    predicate: Predicate<Throwable> = Functions.alwaysTrue(),
    onRetry: ((repeat: Int) -> ObservableSource<T>)? = null
): Observable<T> {
    return RetryObservable(
        this,
        count,
        delay,
        predicate,
        onRetry
    )
}
