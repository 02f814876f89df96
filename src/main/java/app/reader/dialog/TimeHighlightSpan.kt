/*
 * Highlights a span of text by drawing it in a fixed yellow color and a larger size converted from
 * 25 sp.
 */
package app.reader.dialog

import android.content.Context
import android.text.TextPaint
import android.text.style.CharacterStyle
import app.util.ResourceUtil

class TimeHighlightSpan(private val context: Context) : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        // 数字高亮：黄色文字，字号25
        tp.setColor(0xFFF8E0AA.toInt())
        tp.textSize = ResourceUtil.sp2px(context, 25.0f).toFloat()
    }
}
