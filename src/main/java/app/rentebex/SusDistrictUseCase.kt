/*
 * Declares two district operations: merging a district's id, area and name into a local item list,
 * and fetching district items paired with SUS district models as a ResourceV2 flow, with an
 * optional district id.
 */
package app.rentebex

import app.goals.SusGoalDistrictItem
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.response.greengoal.SusDistrictModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface SusDistrictUseCase {

    fun mergeDistrictModels(
        localDistricts: List<SusGoalDistrictItem>,
        districtId: String,
        districtArea: String,
        districtName: String,
    ): List<SusGoalDistrictItem>

    /**
     * Fetches the district items together with the SUS district models.
     */
    fun fetchDistrictAndSusModels(districtId: String?): Flow<ResourceV2<Pair<List<SusGoalDistrictItem>, List<SusDistrictModel>>>>
}
