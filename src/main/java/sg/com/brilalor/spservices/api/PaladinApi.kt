/*
 * Wraps a Retrofit service for prepaid balance, top-up and chart calls, passing each call straight
 * through. The error converter is only kept as a public field for callers.
 */
package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow

import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.request.PpmsTopupRequestBody
import sg.com.brilalor.spservices.model.PpmsCreditBalance
import sg.com.brilalor.spservices.model.charts.SmartMeterChartRequestModel
import sg.com.brilalor.spservices.model.charts.SmartMeterChartResponseModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

class PaladinApi(muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder, errorConverter: ErrorConverter) {

    /**
     * Built once per instance from the authenticated endpoint, so every call here goes out with
     * authentication.
     */
    private val muleSoftAuthApiService =
        muleSoftRetrofitBuilder.buildAuthEndpoint().create(PaladinApiService::class.java)

    val errorConverter = errorConverter

    fun getCreditBalance(premiseId: String): ResponseObservable<PpmsCreditBalance> = muleSoftAuthApiService.getCreditBalance(premiseId)

    /**
     * The amount is sent as its decimal string, so 50 becomes "50" in the request body.
     */
    fun topUp(premiseId: String, amount: Int): ResponseObservable<PpmsCreditBalance> =
        muleSoftAuthApiService.topUp(PpmsTopupRequestBody(premiseId, amount.toString()))

    fun getPPMSChart(data: SmartMeterChartRequestModel): Flow<ResourceV2<SmartMeterChartResponseModel>> = muleSoftAuthApiService.getPPMSChart(data)
}
