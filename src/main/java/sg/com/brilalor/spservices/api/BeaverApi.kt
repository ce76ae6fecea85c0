/*
 * Exposes the Beaver user campaign summary, created through BeaverApiService on the authenticated
 * MuleSoft endpoint.
 */
package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.response.campaign.EmaUserCampaignResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

class BeaverApi constructor(
    muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder,
    val errorConverter: ErrorConverter
) {
    /**
     * The service is built once per BeaverApi instance.
     */
    private val muleSoftAuthApiService = muleSoftRetrofitBuilder.buildAuthEndpoint().create(BeaverApiService::class.java)

    fun getUserCampaignSummary(): Flow<ResourceV2<EmaUserCampaignResponse>> = muleSoftAuthApiService.getUserCampaignSummary()
}
