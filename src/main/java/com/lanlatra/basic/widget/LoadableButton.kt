/*
 * A plain Button subclass usable from code or XML layouts.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

open class LoadableButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs)
