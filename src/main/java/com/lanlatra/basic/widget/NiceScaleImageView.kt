/*
 * An ImageView subclass, adding nothing, that can be inflated from XML.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class NiceScaleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs)
