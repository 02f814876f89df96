package app.rx.callback

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit

/**
 * On an error the predicate accepts, subscribes again after [delay] ms, at most [count] times:
 * to onRetry(repeat) when given, else to the source. Other errors, and the last one, pass on.
 */
internal class RetryObservable<T>(
    private val source: Observable<T>,
    private val count: Long,
    private val delay: Long,
    private val predicate: Predicate<Throwable>,
    private val onRetry: ((repeat: Int) -> ObservableSource<T>)?
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        // One counter per subscriber, shared by defer and retryWhen.
        var repeat = 0
        // The first attempt uses source; later attempts use onRetry(repeat), falling back to
        // source.
        defer { if (repeat == 0) source else onRetry?.invoke(repeat) ?: source }
            .retryWhen { errors ->
                errors.flatMap { error ->
                    if (repeat < count && predicate.test(error)) {
                        // Counted before the timer, so onRetry sees 1 on the first retry.
                        repeat++
                        timer(delay, TimeUnit.MILLISECONDS)
                    } else {
                        Observable.error<Long>(error)
                    }
                }
            }
            .subscribe(observer)
    }
}
