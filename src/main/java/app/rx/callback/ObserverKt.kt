/*
 * Public factory for the internal CallbackObserver; every callback is optional, requireSuccess
 * defaults to true so only code-200 BaseResponse items reach nextCallback, and checkData defaults
 * to false.
 */
package app.rx.callback

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

fun <T : Any> createObserver(
    subscribeCallback: ((Observer<T>, Disposable) -> Unit)? = null,
    nextCallback: ((Observer<T>, T) -> Unit)? = null,
    errorCallback: ((Observer<T>, Throwable) -> Unit)? = null,
    completeCallback: ((Observer<T>) -> Unit)? = null,
    requireSuccess: Boolean = true,
    checkData: Boolean = false
): Observer<T> {
    return CallbackObserver(
        subscribeCallback,
        nextCallback,
        errorCallback,
        completeCallback,
        requireSuccess,
        checkData
    )
}
