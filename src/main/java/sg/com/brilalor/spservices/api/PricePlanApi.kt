/*
 * Exposes the public price plan and plan type info calls, each passed straight to a Retrofit
 * service built on the public endpoint.
 */
package sg.com.brilalor.spservices.api

import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.model.oem.OemPlanTypesInfoResponse
import sg.com.brilalor.spservices.model.oem.PricePlanResponseModel

class PricePlanApi(muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder, errorConverter: ErrorConverter) {
    private val pricePlanPublicApiService =
        muleSoftRetrofitBuilder.buildPublicEndpoint().create(PricePlanApiService::class.java)

    val errorConverter = errorConverter

    /**
     * The consumption is passed unparsed as the consumption query parameter.
     */
    fun getPricePlan(consumption: String): ResponseObservable<PricePlanResponseModel> =
        pricePlanPublicApiService.getPricePlan(consumption)

    fun getOemPlanTypesInfo(): ResponseObservable<OemPlanTypesInfoResponse> =
        pricePlanPublicApiService.getPlanTypesInfo()

}
