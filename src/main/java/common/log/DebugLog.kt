/*
 * Reads the debuggable flag from the app's ApplicationInfo through App's instance.
 */
package common.log

import android.content.pm.ApplicationInfo
import com.lanlatra.basic.app.App

object DebugLog {

    /**
     * True in a debuggable build.
     */
    fun isDebug(): Boolean = App.getInstance().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
