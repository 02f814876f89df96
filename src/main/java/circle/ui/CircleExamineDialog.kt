/*
 * Shows the dialog_circle_examime layout and closes itself when tv_yes is tapped. It offers no
 * other action.
 */
package circle.ui

import android.content.Context
import android.view.View
import com.lanlatra.novel.modules_index.R
import app.dialog.BaseDialog

class CircleExamineDialog(context: Context) : BaseDialog(context) {

    init {
        setContentView(R.layout.dialog_circle_examime)
        findViewById<View>(R.id.tv_yes).setOnClickListener {
            dismiss()
        }
    }
}
