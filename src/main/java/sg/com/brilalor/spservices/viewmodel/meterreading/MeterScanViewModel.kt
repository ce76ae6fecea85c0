package sg.com.brilalor.spservices.viewmodel.meterreading

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.analytics.Preferences
import app.datastore.AppStorage
import app.meter.BraroDorResult
import app.repository.MeterReadingRepository
import app.viewmodel.coroutines.ViewModelDependencies
import java.io.File
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import sg.com.brilalor.spservices.workmanager.ModelDownloadWorker

/**
 * The meter reading and meter scan screens: whether meter reading is under maintenance, when the
 * landing page was first seen, and the scan's model files, which are fetched (ModelDownloadWorker)
 * when the device does not have them yet.
 */
class MeterScanViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val scanRepository: MeterReadingRepository,
    val appDataStoreRepository: AppStorage,
    private val context: Context
) : BaseViewModel(vmInjectionWrapper) {

    /** The app's configuration (e.g. `smrd_config_onboard_duration`, in seconds). */
    val configProvider: Preferences
        get() = vmInjectionWrapper.appConfigManager.preferences

    init {
        if (!hasScanModels()) downloadScanModels()
    }

    /** Whether both model files of the scan are on the device. */
    fun hasScanModels(): Boolean {
        val folder = File(context.filesDir, "models")
        return File(folder, YOLO_MODEL).isFile && File(folder, RECS_MODEL).isFile
    }

    /**
     * Asks the backend where the model files are and has them downloaded in the background, once
     * (a download already queued or running is kept).
     */
    fun downloadScanModels() {
        onIO {
            scanRepository.getScanModels().handleError { }.collect { urls ->
                val yolo = urls?.get("yolo_url")
                val rec = urls?.get("rec_url")
                if (yolo.isNullOrBlank() || rec.isNullOrBlank()) return@collect
                val request = OneTimeWorkRequestBuilder<ModelDownloadWorker>()
                    .setInputData(workDataOf("yolo_url" to yolo, "rec_url" to rec))
                    .build()
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(ModelDownloadWorker.TAG, ExistingWorkPolicy.KEEP, request)
            }
        }
    }

    /** The recognised reading with its digits only (e.g. "0 12345" gives "012345"), or null for none. */
    fun keepDigits(result: BraroDorResult?): BraroDorResult? =
        result?.result?.filter { it.isDigit() }?.takeIf { it.isNotEmpty() }?.let { result.copy(result = it) }

    companion object {
        const val YOLO_MODEL = "tf.tflite"
        const val RECS_MODEL = "rec.nb"
    }
}
