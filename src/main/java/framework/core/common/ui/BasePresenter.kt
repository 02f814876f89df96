/*
 * Holds one attached view, or null after detachView; read-only from outside.
 */
package framework.core.common.ui

open class BasePresenter<V> {
    var view: V? = null
        private set

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        view = null
    }
}
