/*
 * Wraps a ReaderSettingLayout in a dialog so the reader's bottom settings menu can be shown over
 * the page. The setters forward the reader's collaborators (page loader, bottom ad helper, mode
 * and orientation callbacks) to the layout, which does the work. Dismissing tears the layout down
 * before the dialog closes.
 */
package app.reader.dialog

import android.content.Context
import app.dialog.BaseDialog
import app.reader.page.BottomAdvHelper
import app.reader.page.PageLoader
import com.lanlatra.novel.modules.reader.widget.ReaderSettingLayout
import com.lanlatra.novel.modules_reader.R
import widget.inset.InsetHelper

class ReaderBottomMenuDialog(context: Context) : BaseDialog(context) {


    private val settingLayout: ReaderSettingLayout

    init {
        // A dim amount of zero leaves the page behind the menu undimmed.
        window!!.setDimAmount(0F)
        setContentView(R.layout.layout_reader_bottom_menu_setting_lazy)
        settingLayout = findViewById(R.id.rsl)

        // Gives the layout a reference back to this dialog.
        settingLayout.setDialog(this)
    }


    fun setPageLoader(pageLoader: PageLoader) {
        settingLayout.mPageLoader = pageLoader
    }

    fun setSwitchModeListener(run: () -> Unit) {
        settingLayout.setSwitchModeListener(run)
    }

    fun setSwitchScreenOrientationListener(run: () -> Unit) {
        settingLayout.setSwitchScreenOrientationListener(run)
    }

    override fun dismiss() {
        // The layout is destroyed before the dialog itself is dismissed.
        settingLayout.onDestroy();
        super.dismiss()
    }

    override fun applyInset(i: Int) {
        // Insets are applied to the layout's container view, not to the whole dialog.
        InsetHelper.applyInset(settingLayout.mClContainer, i)

    }

    fun setBottomAdvHelper(mBottomAdvHelper: BottomAdvHelper) {
        settingLayout.bottomAdvHelper = mBottomAdvHelper;
    }

}
