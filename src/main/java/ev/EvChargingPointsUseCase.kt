/*
 * Declares loading charging point locations for a user, optionally narrowed by a selection filter,
 * as a resource flow.
 */
package ev

import app.viewmodel.coroutines.SelectionState
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.ev.ChargingPointV2
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface EvChargingPointsUseCase {
    fun getFilteredChargingPointLocations(userId: String, filter: SelectionState?) : Flow<ResourceV2<ChargingPointV2>>
}
