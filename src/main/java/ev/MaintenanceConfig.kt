/*
 * Contract for reading maintenance details, the current maintenance state and any upcoming
 * announcement.
 */
package ev

import app.ev.model.Announcement
import app.ev.model.EvMaintenanceDetails

interface MaintenanceConfig {
   fun getConfig(): EvMaintenanceDetails
   fun isMaintenanceActive():Boolean
   fun getAnnouncement(): Announcement?
}
