package framework.core.common.ui

import kotlin.reflect.KClass

/**
 * The presenter BaseActivity creates for the annotated activity and attaches it to.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class AttachPresenter(val value: KClass<out BasePresenter<*>>)
