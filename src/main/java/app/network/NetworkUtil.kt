/*
 * Reports whether the active network is connected; with no active network the answer is false.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import com.lanlatra.basic.app.App

object NetworkUtil {

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        // Needs App.onCreate to have set the instance first.
        val manager = App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
