/*
 * Generic holder for a list of items; the list may be null.
 */
package com.lanlatra.basic.bean

open class BaseListBean<T>(var list: List<T>? = null)
