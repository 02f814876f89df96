/*
 * Ties a presenter and a loading dialog to the activity's lifetime; onDestroy releases both before
 * the platform teardown. LoadingHost calls go to DialogHelper with this activity, and delayed
 * actions run on the window's decor view.
 */
package com.lanlatra.basic.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import app.ui.LoadingHost
import framework.core.common.ui.AttachPresenter
import framework.core.common.ui.BasePresenter
import framework.core.common.ui.applyStatusBar
import framework.core.common.ui.dialog.DialogHelper

/**
 * Sets [layoutId], attaches the presenter named by @AttachPresenter, then calls initView and
 * loadData.
 */
abstract class BaseActivity(@LayoutRes private val layoutId: Int) : Activity(), LoadingHost {

    val context: Context
        get() = this

    private var presenter: BasePresenter<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBar()
        setContentView(layoutId)
        // The presenter class needs an accessible no-argument constructor, or the reflection call
        // throws. Without the annotation, presenter stays null and each presenter call is skipped.
        @Suppress("UNCHECKED_CAST")
        presenter = javaClass.getAnnotation(AttachPresenter::class.java)?.value?.java
            ?.getDeclaredConstructor()?.newInstance() as BasePresenter<Any>?
        presenter?.attachView(this)
        // initView runs after setContentView and attachView, so views and presenter both exist;
        // loadData comes last so it can rely on both.
        initView()
        loadData()
    }

    abstract fun initView()

    abstract fun loadData()

    override fun onDestroy() {
        presenter?.detachView()
        // Dismissed here so a loading dialog still showing does not outlive its activity window.
        DialogHelper.dismiss(this)
        super.onDestroy()
    }

    override fun showLoading() = DialogHelper.show(this)

    override fun hideLoading() = DialogHelper.dismiss(this)

    override fun postDelayed(action: Runnable, delayMillis: Long) {
        window.decorView.postDelayed(action, delayMillis)
    }
}
