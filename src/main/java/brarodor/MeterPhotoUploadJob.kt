package brarodor

import app.event.MessageHelper
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import sg.com.brilalor.spservices.model.meterreading.MeterType
import sg.com.brilalor.spservices.viewmodel.meterreading.BraroDorResultViewModel

/**
 * The scan's submission with its photo (when the smrd photo upload is on): uploads the meter photo
 * at [filePath] with the reading, then submits the reading with the stored photo's name as its
 * image reference. A failed upload shows the general error and submits nothing.
 */
class MeterPhotoUploadJob(
    private val meterId: String,
    private val meterType: MeterType,
    private val viewModel: BraroDorResultViewModel,
    private val filePath: String,
    private val token: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            val reading = readingField.value?.toString().orEmpty()
            meterReadingRepository.uploadMeterPhoto(File(filePath), meterId, meterType, reading)
                .handleError { MessageHelper.showMessage(0, 1, _generalError) }
                .collect { uploaded ->
                    val imageRef = uploaded?.hashedName
                    if (imageRef.isNullOrEmpty()) {
                        MessageHelper.showMessage(0, 1, _generalError)
                    } else {
                        submitReading(meterId, token, imageRef, false)
                    }
                }
        }
    }
}
