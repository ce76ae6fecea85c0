/*
 * A list entry of type 4 wrapping optional maintenance data.
 */
package app.ev.model

import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceData

class MaintenanceItem(
    val maintenance: MaintenanceData?
) : ListItem {

    override val type: Int = 4
}
