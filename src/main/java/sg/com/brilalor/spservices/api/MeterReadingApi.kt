package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import okhttp3.RequestBody
import sg.com.brilalor.spservices.api.error.ErrorConverter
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

/**
 * The meter reading calls of the Jarvis service. The readings of a premise, their submission and
 * the electricity history need the signed-in user; the meter look-up by meter number, the
 * public submission (a reading given without signing in) and the scan model files do not.
 */
class MeterReadingApi(muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder, val errorConverter: ErrorConverter) {

    private val authApiService: MeterReadingApiService =
        muleSoftRetrofitBuilder.buildAuthEndpoint().create(MeterReadingApiService::class.java)

    private val publicApiService: MeterReadingApiService =
        muleSoftRetrofitBuilder.buildPublicEndpoint().create(MeterReadingApiService::class.java)

    fun getMeterReadings(premiseId: String): Flow<ResourceV2<MeterReadingModel>> =
        authApiService.getMeterReadings(premiseId)

    fun submitMeterReading(request: SubmitMeterReadingRequestModel): Flow<ResourceV2<SubmitMeterReadingResponseModel>> =
        authApiService.submitMeterReading(request)

    fun getElectricityReadings(request: ElecMeterRequestModel): Flow<ResourceV2<ElectricityMeters>> =
        authApiService.getElectricityReadings(request)

    fun getMeterDetails(meterId: String): Flow<ResourceV2<MeterDetailsResponseModel>> =
        publicApiService.getMeterDetails(meterId)

    fun submitMeterReadingPublic(request: SubmitBraroDorResultRequestModel): Flow<ResourceV2<SubmitBraroDorResultResponseModel>> =
        publicApiService.submitMeterReadingPublic(request)

    fun submitMeterReadingPublicV4(request: SubmitBraroDorResultRequestModel): Flow<ResourceV2<SubmitBraroDorResultResponseModel>> =
        publicApiService.submitMeterReadingPublicV4(request)

    fun getScanModels(): Flow<ResourceV2<Map<String, String>>> = publicApiService.getScanModels()

    fun uploadMeterPhoto(photo: MultipartBody.Part, fields: Map<String, RequestBody>): Flow<ResourceV2<MeterUploadResponse>> =
        publicApiService.uploadMeterPhoto(photo, fields)
}
