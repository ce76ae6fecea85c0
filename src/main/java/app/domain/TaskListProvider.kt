/*
 * Declares building the explore list from maintenance state and meter and EV badge flags.
 */
package app.domain

import explore.ExploreListItem

interface TaskListProvider {

    fun getTaskList(isMaintenance: Boolean, maintenanceMessage: String?,
                    showMeterBadge: Boolean, hasEvBadge: Boolean): MutableList<ExploreListItem>
}
