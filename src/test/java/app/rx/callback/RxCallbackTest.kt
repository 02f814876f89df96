/*
 * Tests two pieces of the response layer: the observer built by `createObserver`, and the `retry`
 * extension on Observable. `deliver` sends one BaseResponse through such an observer and collects
 * whatever reaches the next and error callbacks, so each assertion reads a pass as a value and a
 * rejection as an error. The retry tests count attempts through `Observable.defer`, whose block
 * runs once per subscription, including every resubscription that retry makes.
 */
package app.rx.callback

import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.exception.ApiException
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

class RxCallbackTest {

    /**
     * The two lists are read right after subscribe returns, so the results depend on the callbacks
     * firing during that synchronous subscription to `Observable.just`.
     */
    private fun deliver(response: BaseResponse<*>, checkData: Boolean = false): Pair<List<Any>, List<Throwable>> {
        val values = mutableListOf<Any>()
        val errors = mutableListOf<Throwable>()
        Observable.just<BaseResponse<*>>(response).subscribe(createObserver(
            nextCallback = { _, v -> values += v },
            errorCallback = { _, e -> errors += e },
            checkData = checkData))
        return values to errors
    }

    @Test
    fun responsesAreCheckedByCodeAndData() {
        // Without checkData only the code matters: 200 with null data still counts as a value, and
        // 500 turns into an ApiException that carries the response it rejected.
        assertEquals(1, deliver(BaseResponse(200, null, "ok")).first.size)
        val (_, failed) = deliver(BaseResponse(500, "x", "boom"))
        assertTrue(failed.single() is ApiException)
        assertEquals(500, (failed.single() as ApiException).response.code)
        // With checkData the data is inspected as well: a list bean holding a null list fails, a
        // list bean with one item passes, and plain null data fails.
        assertTrue(deliver(BaseResponse(200, BaseListBean<Int>(null)), checkData = true).second.single() is ApiException)
        assertEquals(1, deliver(BaseResponse(200, BaseListBean(listOf(1))), checkData = true).first.size)
        assertTrue(deliver(BaseResponse<Int>(200, null), checkData = true).second.single() is ApiException)
    }

    @Test
    fun retryGivesUpAfterCount() {
        var subscriptions = 0
        val failing = Observable.defer { subscriptions++; Observable.error<Int>(IOException("down")) }
        // `await` blocks until the stream terminates, so the error and the subscription count are
        // final before they are checked.
        val result = failing.retry(2, 10).test().await()
        result.assertError(IOException::class.java)
        // Two retries plus the first attempt make three subscriptions; after that the original
        // IOException is passed on.
        assertEquals(3, subscriptions)
    }

    @Test
    fun retryUsesOnRetryAndSkipsRejectedErrors() {
        val repeats = mutableListOf<Int>()
        // When onRetry is given, its Observable takes the place of the resubscription: on the
        // first retry it receives 1 and emits 1 * 10 = 10, which completes the stream.
        Observable.error<Int>(IOException("down"))
            .retry(3, 1, onRetry = { repeat -> repeats += repeat; Observable.just(repeat * 10) })
            .test().await().assertValue(10)
        // onRetry runs only once, because its replacement stream succeeded.
        assertEquals(listOf(1), repeats)
        var subscriptions = 0
        // The predicate accepts only IOException, so an IllegalStateException is passed on without
        // a resubscribe and the count stays at 1.
        Observable.defer { subscriptions++; Observable.error<Int>(IllegalStateException()) }
            .retry(3, 1, { it is IOException }).test().await().assertError(IllegalStateException::class.java)
        assertEquals(1, subscriptions)
    }
}
