package app.repository

import app.domain.MaintenanceAvailability
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import sg.com.brilalor.spservices.api.UploadPhotoApiParams
import sg.com.brilalor.spservices.api.MeterReadingApi
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.meterreading.MeterDetailsResponseModel
import sg.com.brilalor.spservices.model.meterreading.MeterReadingModel
import sg.com.brilalor.spservices.model.meterreading.MeterType
import sg.com.brilalor.spservices.model.meterreading.MeterUploadResponse
import sg.com.brilalor.spservices.model.meterreading.SubmitBraroDorResultRequestModel
import sg.com.brilalor.spservices.model.meterreading.SubmitBraroDorResultResponseModel
import sg.com.brilalor.spservices.model.meterreading.SubmitMeterReadingRequestModel
import sg.com.brilalor.spservices.model.meterreading.SubmitMeterReadingResponseModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Meter readings: the meters of a premise with their submission period and token, a reading's
 * submission, and the look-up and submission of a scanned meter without signing in.
 */
class MeterReadingRepository(
    private val meterReadingApi: MeterReadingApi,
    val featureToggleManager: FeatureToggleManager,
    private val maintenance: MaintenanceAvailability
) {

    /** Whether the system status (pitstop) has a running maintenance of meter reading. */
    fun isUnderMaintenance(): Boolean = maintenance.findActiveModuleMaintenance(MODULE_ID) != null

    /** The message of the running maintenance of meter reading, or null. */
    fun maintenanceMessage(): String? = maintenance.findActiveModuleMaintenance(MODULE_ID)?.message

    /** The meters of the premise, the latest submission period and the submission token. */
    fun fetchMeterReading(premiseId: String): Flow<ResourceV2<MeterReadingModel>> =
        meterReadingApi.getMeterReadings(premiseId)

    fun submitMeterReading(request: SubmitMeterReadingRequestModel): Flow<ResourceV2<SubmitMeterReadingResponseModel>> =
        meterReadingApi.submitMeterReading(request)

    fun submitMeterReadingFlow(request: SubmitMeterReadingRequestModel): Flow<ResourceV2<SubmitMeterReadingResponseModel>> =
        submitMeterReading(request)

    /** The meter with this number and its submission period, for a reading given by scan. */
    fun getMeterDetails(meterNo: String): Flow<ResourceV2<MeterDetailsResponseModel>> =
        meterReadingApi.getMeterDetails(meterNo)

    fun submitMeterReadingPublicFlow(request: SubmitBraroDorResultRequestModel): Flow<ResourceV2<SubmitBraroDorResultResponseModel>> =
        meterReadingApi.submitMeterReadingPublic(request)

    fun submitMeterReadingPublicV4Flow(request: SubmitBraroDorResultRequestModel): Flow<ResourceV2<SubmitBraroDorResultResponseModel>> =
        meterReadingApi.submitMeterReadingPublicV4(request)

    /** The scan's model file URLs by the worker's input keys (`yolo_url`, `rec_url`). */
    fun getScanModels(): Flow<ResourceV2<Map<String, String>>> = meterReadingApi.getScanModels()

    /** Uploads the photo of a meter with its number, type, reading and the time (Unix seconds). */
    fun uploadMeterPhoto(file: File, meterId: String, meterType: MeterType, reading: String): Flow<ResourceV2<MeterUploadResponse>> {
        val text = "text/plain".toMediaType()
        val fields = mapOf(
            UploadPhotoApiParams.METER_ID to meterId.toRequestBody(text),
            UploadPhotoApiParams.METER_TYPE to meterType.value.toRequestBody(text),
            UploadPhotoApiParams.METER_VALUE to reading.toRequestBody(text),
            UploadPhotoApiParams.TIME_UNIX to (System.currentTimeMillis() / 1000).toString().toRequestBody(text)
        )
        val photo = MultipartBody.Part.createFormData("photo", file.name, file.asRequestBody("image/jpeg".toMediaType()))
        return meterReadingApi.uploadMeterPhoto(photo, fields)
    }

    companion object {
        /** The system status module of meter reading. */
        const val MODULE_ID = "smrd"
    }
}
