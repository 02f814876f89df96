/*
 * Stand-in for the statistics service (a module outside this code): it records each event in the
 * log and keeps the events of this run.
 */
package stats

import android.util.Log
import app.stats.StatsTracker

class LogStatsTracker : StatsTracker {

    val events = mutableListOf<String>()

    override fun track(retryLimit: Int, eventType: String, errorMsg: String?) {
        val event = "$eventType retryLimit=$retryLimit error=$errorMsg"
        events += event
        Log.i("Stats", event)
    }
}
