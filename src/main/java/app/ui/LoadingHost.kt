package app.ui

/**
 * A screen that can show a loading state over itself; dialogs look for it on their host activity.
 */
interface LoadingHost {
    fun showLoading()

    fun hideLoading()

    /**
     * In BaseActivity the action runs on the window's decor view.
     */
    fun postDelayed(action: Runnable, delayMillis: Long)
}
