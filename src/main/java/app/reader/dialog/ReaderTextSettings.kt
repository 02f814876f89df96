/*
 * Holds a shared text size in a companion object and exposes it scaled by a factor of ten.
 */
package app.reader.dialog

import app.dialog.BaseDialog

class ReaderTextSettings protected constructor() : BaseDialog(null) {

    companion object {
        private var textSize = 12F

        /**
         * With the default of 12, this returns 1.2.
         */
        fun getScaledTextSize() = textSize / 10f

        fun setScaledTextSize(size: Float) {
            textSize = size
        }

        fun applyFlag(flag: Boolean) {
            applyBooleanSetting(flag)
        }

        private fun applyBooleanSetting(flag: Boolean) {
        }
    }
}
