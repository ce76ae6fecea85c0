package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.POST
import retrofit2.http.Path
import sg.com.brilalor.spservices.model.meterreading.ElecMeterRequestModel
import sg.com.brilalor.spservices.model.meterreading.ElectricityMeters
import sg.com.brilalor.spservices.model.meterreading.MeterDetailsResponseModel
import sg.com.brilalor.spservices.model.meterreading.MeterReadingModel
import sg.com.brilalor.spservices.model.meterreading.MeterUploadResponse
import sg.com.brilalor.spservices.model.meterreading.SubmitBraroDorResultRequestModel
import sg.com.brilalor.spservices.model.meterreading.SubmitBraroDorResultResponseModel
import sg.com.brilalor.spservices.model.meterreading.SubmitMeterReadingRequestModel
import sg.com.brilalor.spservices.model.meterreading.SubmitMeterReadingResponseModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface MeterReadingApiService {

    @GET(MeterReadingApiPath.METER_READINGS_OF_PREMISE)
    fun getMeterReadings(@Path("premise_id") premiseId: String): Flow<ResourceV2<MeterReadingModel>>

    @POST(MeterReadingApiPath.METER_READINGS)
    fun submitMeterReading(@Body request: SubmitMeterReadingRequestModel): Flow<ResourceV2<SubmitMeterReadingResponseModel>>

    @POST(MeterReadingApiPath.ELECTRICITY_READINGS)
    fun getElectricityReadings(@Body request: ElecMeterRequestModel): Flow<ResourceV2<ElectricityMeters>>

    @GET(MeterReadingApiPath.PUBLIC_METER_DETAILS)
    fun getMeterDetails(@Path("meter_id") meterId: String): Flow<ResourceV2<MeterDetailsResponseModel>>

    @POST(MeterReadingApiPath.PUBLIC_METER_READINGS)
    fun submitMeterReadingPublic(@Body request: SubmitBraroDorResultRequestModel): Flow<ResourceV2<SubmitBraroDorResultResponseModel>>

    @POST(MeterReadingApiPath.PUBLIC_METER_READINGS_V4)
    fun submitMeterReadingPublicV4(@Body request: SubmitBraroDorResultRequestModel): Flow<ResourceV2<SubmitBraroDorResultResponseModel>>

    /** The URLs of the meter scan model files, by input key (`yolo_url`, `rec_url`). */
    @GET(MeterReadingApiPath.SCAN_MODELS)
    fun getScanModels(): Flow<ResourceV2<Map<String, String>>>

    /** A meter photo with its fields (UploadPhotoApiParams); the answer names the stored file. */
    @Multipart
    @POST(MeterReadingApiPath.PUBLIC_METER_PHOTOS)
    fun uploadMeterPhoto(
        @Part photo: MultipartBody.Part,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>
    ): Flow<ResourceV2<MeterUploadResponse>>
}
