/*
 * Declares paged fetching of charging records by offset and limit, emitted as a flow.
 */
package ev

import app.ev.model.EvChargingRecords
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface ChargerDataSource {
    fun fetchChargers(offset: Int, limit: Int, refresh: Boolean): Flow<ResourceV2<EvChargingRecords>>
}
