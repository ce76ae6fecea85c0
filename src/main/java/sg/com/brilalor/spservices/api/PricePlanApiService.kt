/*
 * Declares the public price plan endpoints, each sending the No-Authentication header.
 */
package sg.com.brilalor.spservices.api

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

import sg.com.brilalor.spservices.model.oem.OemPlanTypesInfoResponse
import sg.com.brilalor.spservices.model.oem.PricePlanResponseModel

interface PricePlanApiService {

    /**
     * Having no leading slash, this path resolves against the base URL's own path rather than
     * replacing it.
     */
    @Headers("No-Authentication: true")
    @GET("priceplan/v2/plans/price")
    fun getPricePlan(@Query("consumption") consumption: String): ResponseObservable<PricePlanResponseModel>

    @Headers("No-Authentication: true")
    @GET("priceplan/v2/plan/infos")
    fun getPlanTypesInfo(): ResponseObservable<OemPlanTypesInfoResponse>
}
