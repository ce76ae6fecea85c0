/*
 * Declares looking up charger info for an EVSE id, emitted as a flow.
 */
package ev

import app.ev.model.ChargerInfo
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface ChargerValidator {
    fun validateCharger(evseId: String): Flow<ResourceV2<ChargerInfo>>
}
