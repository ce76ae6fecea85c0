/*
 * Placements loaded by type or by a list of ids, each as a Flow of ResourceV2 results. It also
 * holds a user id and a session key, and can be cleared.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.Placement
import sg.com.brilalor.spservices.model.PlacementType
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface PlacementRepository {
    fun getUserId(): String
    fun getPlacement(placementType: PlacementType): Flow<ResourceV2<Placement>>
    fun getPlacements(ids: List<String>): Flow<ResourceV2<List<Placement>>>
    fun setSessionKey(sessionKey: String)
    fun getSessionKey(): String
    fun clear()
}
