/*
 * A Retrofit GET for the user campaign. Returning Flow<ResourceV2> needs a matching call adapter
 * on the Retrofit builder.
 */
package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import sg.com.brilalor.spservices.api.response.campaign.EmaUserCampaignResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface BeaverApiService {

    @GET(BeaverApiPath.REQUEST_USER_CAMPAIGN)
    fun getUserCampaignSummary(): Flow<ResourceV2<EmaUserCampaignResponse>>

}
