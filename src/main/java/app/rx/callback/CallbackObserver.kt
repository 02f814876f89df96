/*
 * Adapts four optional lambdas to an RxJava Observer and passes itself to each, so a callback can
 * reach the observer. BaseResponse items are screened in onNext. With requireSuccess set, only
 * code 200 passes. With checkData set, data must be non-null and, if it is a BaseListBean, must
 * hold a non-null list. A failing item becomes an ApiException sent to errorCallback instead of
 * nextCallback.
 */
package app.rx.callback

import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.exception.ApiException
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

internal class CallbackObserver<T : Any>(
    private val subscribeCallback: ((Observer<T>, Disposable) -> Unit)?,
    private val nextCallback: ((Observer<T>, T) -> Unit)?,
    private val errorCallback: ((Observer<T>, Throwable) -> Unit)?,
    private val completeCallback: ((Observer<T>) -> Unit)?,
    private val requireSuccess: Boolean,
    private val checkData: Boolean
) : Observer<T> {

    override fun onComplete() {
        completeCallback?.invoke(this)
    }

    override fun onError(e: Throwable) {
        errorCallback?.invoke(this, e)
    }

    override fun onNext(it: T) {
        if (it is BaseResponse<*>) {
            // A failed code or missing data (including a list bean without a list) is reported as an error
            if ((!requireSuccess || it.code == 200) &&
                (!checkData || (it.data != null && (it.data !is BaseListBean<*> || (it.data as BaseListBean<*>).list != null)))
            ) {
                nextCallback?.invoke(this, it)
            } else {
                // Goes through this observer's own onError, so errorCallback receives the
                // ApiException just as it would an upstream error.
                onError(ApiException(it))
            }
            return
        }
        // Items that are not BaseResponse reach nextCallback without any check.
        nextCallback?.invoke(this, it)
    }

    override fun onSubscribe(d: Disposable) {
        subscribeCallback?.invoke(this, d)
    }
}
