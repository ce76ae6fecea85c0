package app.rentebex

import app.goals.SusGoalDistrictItem
import app.repository.GreenGoalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.api.response.greengoal.SusDistrictModel
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The districts of Green Goals' "Your District" tab: the server's districts, the one holding the
 * premise marked as the user's own and selected.
 */
class SusDistrictUseCaseImpl(
    private val repository: GreenGoalDataSource,
) : SusDistrictUseCase {

    /** The picker's list: the user's district under [districtArea], the others under [districtName]. */
    override fun mergeDistrictModels(
        localDistricts: List<SusGoalDistrictItem>,
        districtId: String,
        districtArea: String,
        districtName: String,
    ): List<SusGoalDistrictItem> {
        val (own, others) = localDistricts.filter { !it.isHeader }.map { it.copy(isSelected = it.code == districtId) }
            .partition { it.isMyDistrict }
        return listOf(SusGoalDistrictItem(code = districtArea, isHeader = true, isMyDistrict = true)) + own +
            SusGoalDistrictItem(code = districtName, isHeader = true) + others
    }

    /** [districtId] is the premise whose district is the user's own. */
    override fun fetchDistrictAndSusModels(districtId: String?): Flow<ResourceV2<Pair<List<SusGoalDistrictItem>, List<SusDistrictModel>>>> =
        repository.getDistricts().map { resource ->
            when (resource) {
                is ResourceV2.Success -> resource.data?.districts?.let { districts ->
                    ResourceV2.Success(districts.map { district ->
                        val own = districtId != null && district.premises?.contains(districtId) == true
                        SusGoalDistrictItem(district.id, district.localities, district.premises, isMyDistrict = own, isSelected = own)
                    } to districts)
                } ?: ResourceV2.Error(ResourceError())
                is ResourceV2.Error -> ResourceV2.Error(resource.error)
            }
        }
}
