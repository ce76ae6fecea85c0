/*
 * Downloads two model files, one after the other, from URLs in the worker's input data as a
 * WorkManager job, reporting one combined percentage as progress. It then renames both files to
 * fixed names. Any IOException is logged at error level and fails the job; otherwise the job
 * succeeds.
 */
package sg.com.brilalor.spservices.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.io.File
import java.io.IOException
import kotlinx.coroutines.withContext
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.camera.ModelFileUtils
import kotlinx.coroutines.Dispatchers
import sg.com.brilalor.spservices.api.UrlDownloadConnection

class ModelDownloadWorker(val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // All download and rename work runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                downloadModels(this@ModelDownloadWorker)
                Result.success()
            } catch (e: IOException) {
                val message = "Model download failure: ${e.message}"
                var dispatcher = LogDispatcher.instance
                // Creates the shared dispatcher on first use and checks again inside the class
                // lock, so two failing workers cannot both create one.
                if (dispatcher == null) {
                    synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                    }
                    dispatcher = LogDispatcher.instance
                }
                dispatcher?.log(TAG, message, LogLevel.ERROR)
                Result.failure()
            }
        }
    }

    companion object {
        const val TAG = "ModelDownloadWorker"
        private const val YOLO_MODEL = "tf.tflite"
        private const val RECS_MODEL = "rec.nb"
        private const val PROGRESS = "progress"

        suspend fun downloadModels(worker: ModelDownloadWorker) {
            val yoloPath = worker.inputData.getString("yolo_url")
            val recsPath = worker.inputData.getString("rec_url")

            // Both URLs must be present; a missing one takes the same IOException path as a
            // download failure.
            if (yoloPath.isNullOrBlank() || recsPath.isNullOrBlank()) throw IOException("Paths are wrong")

            val modelFileUtils = ModelFileUtils(worker.context)

            val yoloConnection = UrlDownloadConnection(yoloPath)
            val recsConnection = UrlDownloadConnection(recsPath)

            // Fall back to the expected model sizes when the server reports none.
            val yoloSize = if (yoloConnection.contentLength > 0) {
                yoloConnection.contentLength
            } else {
                23_560_000
            }

            val recsSize = if (recsConnection.contentLength > 0) {
                recsConnection.contentLength
            } else {
                4_576_000
            }

            var totalSize = recsSize
            totalSize += yoloSize

            // Keeps the text after the last separator, so a path ending in /m/a.tflite gives
            // a.tflite; with no separator the whole string is used.
            val yoloFileName = yoloPath.substring(yoloPath.lastIndexOf(File.separator) + 1)
            val yoloFile = modelFileUtils.getModelFile(yoloFileName)
            // Progress counts against both files together: sizes 100 and 50 give a total of 150,
            // so 75 downloaded from the first file reports 50.
            yoloConnection.download(yoloFile) { downloaded ->
                worker.setProgress(workDataOf(PROGRESS to downloaded * 100 / totalSize))
            }

            val recsFileName = recsPath.substring(recsPath.lastIndexOf(File.separator) + 1)
            val recsFile = modelFileUtils.getModelFile(recsFileName)
            // Offsets by the first file's size, so 25 downloaded from the second file reports (100
            // + 25) * 100 / 150 = 83.
            recsConnection.download(recsFile) { downloaded ->
                worker.setProgress(workDataOf(PROGRESS to (yoloSize + downloaded) * 100 / totalSize))
            }

            // The second rename runs only if the first succeeds, and either one failing fails the
            // job.
            if (!modelFileUtils.renameModelFile(yoloFileName, YOLO_MODEL) || !modelFileUtils.renameModelFile(recsFileName, RECS_MODEL)) {
                throw IOException("Model rename failure")
            }
        }
    }
}
