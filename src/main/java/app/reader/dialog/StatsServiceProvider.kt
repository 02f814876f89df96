/*
 * Looks up the StatsTracker service from ServiceManager, which may return null.
 */
package app.reader.dialog

import app.stats.StatsTracker
import module.service.ServiceManager

class StatsServiceProvider : () -> StatsTracker? {
    override fun invoke() =
        ServiceManager.getInstance().getService(StatsTracker::class.java)
}
