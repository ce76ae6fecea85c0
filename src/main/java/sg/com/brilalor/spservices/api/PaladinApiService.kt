/*
 * Declares the prepaid meter endpoints for Retrofit. The ResponseObservable and Flow return types
 * rely on call adapters set up in the builder.
 */
package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import sg.com.brilalor.spservices.api.request.PpmsTopupRequestBody
import sg.com.brilalor.spservices.model.PpmsCreditBalance
import sg.com.brilalor.spservices.model.charts.SmartMeterChartRequestModel
import sg.com.brilalor.spservices.model.charts.SmartMeterChartResponseModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface PaladinApiService {

    /**
     * The premise id fills {premise_id}, so "123" requests /paladin/v1/ppms/balance/123,
     * URL-encoded by default.
     */
    @GET(PaladinApiPath.GET_CREDIT_BALANCE + "/{premise_id}")
    fun getCreditBalance(@Path("premise_id")premiseId:String):ResponseObservable<PpmsCreditBalance>

    /**
     * The chart request model becomes the POST body through the builder's converter.
     */
    @POST(PaladinApiPath.GET_PPMS_CHARTS)
    fun getPPMSChart(@Body  data:SmartMeterChartRequestModel
    ): Flow<ResourceV2<SmartMeterChartResponseModel>>

    /** Adds the amount to the premise's prepaid balance; answers with the new balance. */
    @POST(PaladinApiPath.TOP_UP)
    fun topUp(@Body body: PpmsTopupRequestBody): ResponseObservable<PpmsCreditBalance>
 }
