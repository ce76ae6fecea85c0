/*
 * Scans a meter photo from the gallery or from the fragment arguments and opens
 * MeterIdResultFragment when the reading is recognised. The photo is padded to a square and scaled
 * to 640x640, then run through a box detector (the MatrixScaler in yoloDetector). Each detected
 * box is read by a MeterReader. pendingImageUri carries the photo across lifecycle steps: onResume
 * starts the background thread, and startDetection builds both models and processes any pending
 * photo. Detection is posted only once the asynchronously loaded OCR model has set
 * paddleOcrLoadedFlag; otherwise loadPredictorModel rescans the photo when loading finishes.
 * onPause clears the draw listeners and stops the thread.
 */
package sg.com.brilalor.spservices.fragment.meterreading

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.contract.RouteForResultContract
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.OcrOverlayBinding
import dialog.DialogConfig
import app.image.loader.ImageDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.meter.BraroDorResult
import app.meter.MeterSubmissionToken
import app.analytics.ScreenRoutes
import app.camera.BgThreadHandler
import app.camera.MatrixScaler
import app.camera.MeterDetector
import app.camera.MeterReader
import app.camera.MeterReader.ResultStatus
import overlay.ui.DetectionOverlay
import app.model.RouteRequest
import kotlinx.coroutines.Dispatchers
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.activity.ActivityTransition
import sg.com.brilalor.spservices.brarodor.tflite.Classifier
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.viewmodel.meterreading.MeterScanViewModel
import sg.com.brilalor.spservices.widget.SpTextView
import sg.com.brilalor.spservices.widget.ocr.OverlayView
import app.util.BitmapFileUtils.saveBitmap
import app.util.ViewUtils.setOnClick
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.math.max

@Suppress("TooManyFunctions")
@AndroidEntryPoint
class MeterPhotoScanFragment : Hilt_MeterPhotoScanFragment<OcrOverlayBinding>() {
    companion object {
        private const val TAG = "MeterPhotoScanFragment"

        private const val ARG_PHOTO = "arg_photo"

        /**
         * Builds the fragment with the photo Uri and flags that onCreate reads back; a null
         * meterIdList leaves the key out, so meterIds stays null.
         */
        fun newInstance(
            uri: Uri,

            isSelfSubmit: Boolean,
            meterIdList: ArrayList<MeterSubmissionToken>?
        ): MeterPhotoScanFragment {
            val fragment = MeterPhotoScanFragment()
            val args = Bundle()
            args.putParcelable(ARG_PHOTO, uri)

            args.putBoolean("arg_meter_from_self_submit", isSelfSubmit)
            meterIdList?.let { args.putParcelableArrayList("arg_meter_id_list", it) }
            fragment.arguments = args
            return fragment
        }
    }

    override val viewModel: MeterScanViewModel by viewModels()

    /**
     * Inflates the layout without attaching it and ignores the third lambda argument. The root
     * ConstraintLayout is passed twice, and each required child is looked up by id, so a missing
     * id throws before any binding exists.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> OcrOverlayBinding
        get() = { layoutInflater, viewGroup, _ ->
            val rootView = layoutInflater.inflate(
                R.layout.fragment_meter_photo_scan,
                viewGroup,
                false
            )
            val layout = rootView as ConstraintLayout

            // Looks up a required child view, failing on the first one that is missing
            fun <T : View> requireView(id: Int): T =
                rootView.findViewById<T>(id) ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

            OcrOverlayBinding(
                layout,
                layout,
                requireView<ImageView>(R.id.imageViewEnterMeter),
                requireView<ImageView>(R.id.imageViewPreview),
                requireView<ImageView>(R.id.imageViewSelectPhotos),
                requireView<ImageView>(R.id.imageViewToggleFlash),
                requireView<LinearLayout>(R.id.layoutSelectEnterMeter),
                requireView<LinearLayout>(R.id.layoutSelectPhotos),
                requireView<LinearLayout>(R.id.layoutToggleFlash),
                requireView<SpTextView>(R.id.textViewEnterMeter),
                requireView<SpTextView>(R.id.textViewSelectPhotos),
                requireView<SpTextView>(R.id.textViewToggleFlash),
                requireView<OverlayView>(R.id.trackingOverlay)
            )
        }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    /**
     * Photo waiting to be scanned. It is cleared when a scan ends in SUCCESS or NOT_RECOGNISED,
     * but kept on FAILURE so the rebuilt models scan the same photo again.
     */
    private var pendingImageUri: Uri? = null

    /**
     * Only MatrixScaler instances are ever assigned here; resetDetector sets it back to null so
     * setupYoloDetector builds a new one.
     */
    private var yoloDetector: MeterDetector? = null

    private var recognizer: MeterReader? = null

    private var isSelfSubmit = false
    private var meterIds: ArrayList<MeterSubmissionToken>? = null

    // Storage Permissions variables
    private val storagePermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    // Draws the detection results on the overlay
    private var trackerView: DetectionOverlay? = null

    // model is done loading flag
    private var paddleOcrLoadedFlag: Boolean = false

    // Background thread for running detection off the UI thread
    private val threadHandler: BgThreadHandler = BgThreadHandler()

    /**
     * The callback only stores the Uri; the scan starts when onResume next calls startDetection. A
     * cancelled pick delivers null, which also drops any earlier pending photo.
     */
    private val pickImageFromGalleryResult =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            pendingImageUri = uri
        }

    /**
     * A granted permission opens the picker; a denial does nothing.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                getContextForDialog {
                    getImageFromGallery()
                }
            }
        }

    /**
     * Result code 100 from the launched screen is passed on to the host activity, which then
     * finishes; any other code leaves this screen open.
     */
    private val meterScanLauncher = registerForActivityResult(RouteForResultContract()) {
        if (it.resultCode == 100) {
            baseActivity?.apply {
                this.setResult(100)
                this.finish()
            }
        }
    }

    /**
     * Arguments are read here, before the view exists, so the photo passed to newInstance is
     * already pending when onResume first runs startDetection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isSelfSubmit = arguments?.getBoolean("arg_meter_from_self_submit") ?: false
        meterIds = arguments?.getParcelableArrayList("arg_meter_id_list")

        pendingImageUri = arguments?.getParcelable<Uri>(ARG_PHOTO)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        trackerView = null
    }

    /**
     * startDetection adds a draw listener on every resume, so clearing the listeners here keeps
     * only one at a time. The synchronized method shares the fragment's monitor with onResume.
     */
    @Synchronized
    override fun onPause() {
        super.onPause()
        binding.trackingOverlay.drawListeners.clear()
        threadHandler.stop()
    }

    @Synchronized
    override fun onResume() {
        super.onResume()
        // The thread is started before startDetection, which may post performDetection to it.
        threadHandler.start()
        startDetection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity?.applyStyle(ActivityOverlayStyle.TRANSPARENT_WITH_OVERLAY)

        // A new overlay is made for each view; onDestroyView drops it, and every use goes through
        // a null-safe call.
        trackerView = DetectionOverlay(requireContext())

        with(binding) {
            textViewEnterMeter.text =
                if (isSelfSubmit) getString(R.string.ocr_page_title)
                else getString(R.string.ocr_page_others_title)

            layoutSelectPhotos.setOnClick {
                viewModel.trackClickEvent("Scan Meter Reading", "Select Photo Button")
                // The permission name depends on SDK level: READ_MEDIA_IMAGES from Android 13,
                // READ_EXTERNAL_STORAGE below.
                if (hasStoragePermission()) {
                    getImageFromGallery()
                } else {
                    requestStoragePermission()
                }
            }

            layoutSelectEnterMeter.setOnClick {
                viewModel.trackClickEvent("Scan Meter Reading", "Enter Meter ID Button")
                // A self submission goes to the premises screen through meterScanLauncher.
                // Otherwise the best image is saved as meter_result.jpg and the result screen
                // opens with noDetect set to true.
                if (isSelfSubmit)
                    meterScanLauncher.launch(RouteRequest(ScreenRoutes.METER_READING_MY_PREMISES_ACTIVITY, null))
                else {
                    context?.let { context ->
                        val lastBitmap = recognizer?.lastBitmap
                        // The recognizer's lastBitmap is preferred; the detector's last 640x640
                        // frame is saved only when the recognizer has none.
                        if (lastBitmap != null) {
                            saveBitmap(
                                lastBitmap,
                                "meter_result.jpg",
                                context
                            )
                        } else {
                            yoloDetector?.lastFrame?.let {
                                saveBitmap(
                                    it,
                                    "meter_result.jpg",
                                    context
                                )
                            }
                        }
                    }

                    proceedToResultScreen(
                        meterBest = recognizer?.meterBest,
                        otherBest = recognizer?.otherBest,
                        noDetect = true
                    )
                }
            }
        }

        // Delete previous result image from storage
        val directories = requireContext().let {
            ContextCompat.getExternalFilesDirs(
                it, null
            )
        }
        // With several external file directories the second is used, otherwise the first; for
        // example, two entries give index 1. An entry can be null, which leaves mediaDir null and
        // skips the delete.
        val mediaDir = if (directories.isEmpty()) {
            null
        } else {
            directories[if (directories.size > 1) 1 else 0]?.absolutePath?.let { File(it) }
        }

        val resultImagePath = if (mediaDir != null) {
            File(mediaDir, "meter_result.jpg")
        } else null

        // Removes a meter_result.jpg left in that directory by an earlier scan.
        if (resultImagePath != null && resultImagePath.exists()) {
            resultImagePath.delete()
        }

        // Shows a frame still held by a detector created before this view, if there is one.
        yoloDetector?.lastFrame?.let {
            binding.imageViewPreview.setImageBitmap(it)
        }
    }

    private fun startDetection() {
        // The overlay calls each listener with its canvas, and this one draws the current
        // detection boxes from trackerView onto it.
        binding.trackingOverlay.drawListeners.add { canvas ->
            if (canvas != null) {
                trackerView?.draw(canvas)
            }
        }

        // The detector is set up first because processGalleryImage below returns at once unless
        // that detector is initialized.
        setupYoloDetector() // load model 1

        setupOcrRecognizer() // load model 2

        // The OCR model may still be loading here, in which case this call only shows the preview
        // and loadPredictorModel repeats it later.
        pendingImageUri?.let { processGalleryImage(requireContext(), it) }
    }

    private fun proceedToResultScreen(
        meterBest: BraroDorResult?,
        otherBest: BraroDorResult?,
        noDetect: Boolean
    ) {
        // The meter result is filtered through viewModel.keepDigits before it is handed on; the
        // other result is passed unchanged.
        baseActivity?.showFragmentWithTransition(
            MeterIdResultFragment.newInstance(otherBest,
                viewModel.keepDigits(meterBest), noDetect, isSelfSubmit, meterIds),
            true,
            MeterIdResultFragment::class.java.simpleName,
            ActivityTransition.SLIDE_LEFT_RIGHT,
            MeterIdResultFragment::class.java.simpleName
        )
    }

    /** Creates the gallery detector if needed and loads model 1 */
    private fun setupYoloDetector() {
        context?.let {
            // A detector left over from an earlier resume is reused; only a null one (after
            // resetDetector) is replaced.
            if (yoloDetector !is MatrixScaler) {
                yoloDetector = MatrixScaler(it)
            }

            // Size the ui overlay to the frames fed to model 1
            if (yoloDetector != null) {
                trackerView?.let { overlay ->
                    synchronized(overlay) {
                        // 640 matches the square frame size that processGalleryImage produces, so
                        // boxes line up with the preview.
                        overlay.previewWidth = 640
                        overlay.previewHeight = 640
                    }
                }
            }

            val folder = File(it.filesDir, "models")

            if (!folder.exists()) {
                folder.mkdir()
            }

            var modelFile = File(folder, "tf.tflite")

            // loadModel runs on every setup, reused detector included. Without the file only a
            // warning is logged, and processGalleryImage's initialized check then blocks scanning.
            if (modelFile.exists()) {
                yoloDetector?.loadModel(modelFile)
            } else {
                log(TAG, "Model 1 not exists", LogLevel.WARNING)
            }
        }
    }

    /** Creates and configures the OCR recognizer, or resets the existing one */
    private fun setupOcrRecognizer() {
        context?.let {
            // An existing recognizer is only reset, keeping its loaded model and flag. A missing
            // rec.nb leaves recognizer null, so detection is never posted.
            if (recognizer == null) {
                val folder = File(it.filesDir, "models")

                if (!folder.exists()) {
                    folder.mkdir()
                }

                var modelFile = File(folder, "rec.nb")

                if (modelFile.exists()) {
                    // Detection is only posted once this flag is true. Until the async load
                    // finishes, a pending photo is skipped and scanned once the load completes.
                    paddleOcrLoadedFlag = false
                    val newRecognizer = MeterReader(it)
                    newRecognizer.configure(
                        modelFile.path,
                        viewModel.configProvider.readBoolean("smrd_config_ocr_label_default")
                    )
                    recognizer = newRecognizer
                    loadPredictorModel()
                }
            } else {
                recognizer?.reset()
            }
        }
    }

    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            storagePermission
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestStoragePermission() {
        storagePermissionLauncher.launch(storagePermission)
    }

    private fun getImageFromGallery() {
        pickImageFromGalleryResult.launch("image/*")
    }

    private fun loadPredictorModel() {
        // initPredictor runs on the IO dispatcher. A false or null result leaves
        // paddleOcrLoadedFlag false, so pending photos are not scanned.
        CoroutineScope(Dispatchers.IO).launch {
            val res: Boolean? = recognizer?.initPredictor()
            if (res == true) {
                paddleOcrLoadedFlag = true
                // A photo that arrived while the model was loading is scanned now.
                baseActivity?.runOnUiThread {
                    val ctx = context
                    val uri = pendingImageUri
                    // The check skips the rescan if the fragment was paused or detached while the
                    // model loaded; the next onResume picks the photo up instead.
                    if (isResumed && ctx != null && uri != null) {
                        processGalleryImage(ctx, uri)
                    }
                }
            }
            Log.i(TAG, "The model loaded: $res")
        }
    }

    /** Logs through the shared [LogDispatcher], creating it on first use */
    private fun log(location: String, message: String, level: LogLevel) {
        // Double-checked creation of the shared instance under the class lock, so concurrent first
        // calls make only one LogDispatcher.
        val dispatcher = if (LogDispatcher.instance != null) {
            LogDispatcher.instance
        } else {
            synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
            }
            LogDispatcher.instance
        }
        dispatcher?.log(location, message, level)
    }

    private fun ocrImageProcessing(location: RectF, identifier: String): ResultStatus {
        // Called on the background thread. The fields are copied to locals so that resetDetector,
        // run on the UI thread after a failure, cannot null them mid-call.
        val tempR = recognizer
        val tempY = yoloDetector
        val currentFrame = yoloDetector?.lastFrame

        // Missing frame, context or model counts as NOT_RECOGNISED rather than FAILURE, so it
        // never triggers the rebuild below.
        if (currentFrame == null || context == null || tempR == null || tempY == null) {
            return ResultStatus.NOT_RECOGNISED
        }

        val result = tempR.recognize(currentFrame, location, identifier, false)

        if (result == ResultStatus.SUCCESS) {
            // On success the whole 640x640 frame, not the cropped box, is saved as
            // meter_result.jpg.
            saveBitmap(
                currentFrame,
                "meter_result.jpg",
                requireContext()
            )
        } else if (result == ResultStatus.FAILURE) {
            // A failure drops both models and rebuilds them on the UI thread. startDetection then
            // adds a fresh draw listener and, if pendingImageUri is still set, the same photo is
            // scanned again once the recognizer has loaded.
            log(TAG, "Failure of detection, restart the detection", LogLevel.ERROR)
            with(binding.trackingOverlay) {
                post {
                    drawListeners.clear()
                    resetDetector()
                    startDetection()
                }
            }
        }

        return result
    }

    private fun handleRecognitionError() {
        // Called from the background thread, so only the dialog is moved onto the UI thread. Scan
        // Meter goes back; Select Photo reopens the picker.
        val errorMessage = resources.getString(R.string.failed_to_detect_from_gallery)

        viewModel.trackCustomResultEvent(
            "Result",
            "Scan Meter Reading",
            "Select Photo - Failure",
            Pair("error_message", errorMessage)
        )

        viewModel.trackScreenView(
            TrackScreenViewData.Builder()
                .setScreenName("Scan Meter Reading Error Screen")
                .setContentCategory("Submit Meter")
                .build()
        )

        baseActivity?.runOnUiThread {
            baseActivity?.showListDialog(
                DialogConfig(
                    title = resources.getString(R.string.scan_error),
                    message = errorMessage,
                    positiveButtonText = resources.getString(R.string.ocr_scan_meter),
                    negativeButtonText = resources.getString(R.string.ocr_button2),
                    positiveAction = {
                        viewModel.trackClickEvent("Scan Meter Reading Error", "Scan Meter Button")
                        baseActivity?.onBackPressed()
                    },
                    negativeAction = {
                        viewModel.trackClickEvent("Scan Meter Reading Error", "Select Photo Button")
                        getImageFromGallery()
                    }
                )
            )
        }
    }

    private fun processGalleryImage(context: Context, uri: Uri) {
        val yoloMatrixSCaler = yoloDetector as? MatrixScaler
        // If the detector is not initialized nothing happens at all, and pendingImageUri stays set
        // for a later attempt.
        if (yoloMatrixSCaler?.initialized == true) {
            // Initialize an InputStream object for the selected image
            val contentResolver: ContentResolver? = context.contentResolver
            if (contentResolver != null) {
                var inputStream: InputStream? = null

                try {
                    inputStream = contentResolver.openInputStream(uri)

                    if (inputStream != null) {
                        // A stream that cannot be decoded throws IOException, which is caught
                        // below, logged, and the previous frame stays in place.
                        var bitmap: Bitmap = BitmapFactory.decodeStream(inputStream)
                            ?: throw IOException("Unable to decode image")

                        // Rotating by EXIF before padding keeps the photo upright, so the padding
                        // is measured on its displayed orientation.
                        bitmap = ImageDecoder.ExifRotator.rotateByExif(
                            bitmap, contentResolver, uri
                        )

                        // Convert the Bitmap to a square Bitmap with padding
                        val originalWidth = bitmap.width
                        val originalHeight = bitmap.height
                        // Pads to the longer side. For example, a 3000x4000 photo gives newSize
                        // 4000, left 500 and top 0, so black bars 500 wide sit on each side, and
                        // the result is then scaled to 640x640 without distortion.
                        val newSize = max(originalWidth, originalHeight)

                        // Create a new square Bitmap filled with black color
                        val squareBitmap = Bitmap.createBitmap(
                            newSize,
                            newSize,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(squareBitmap)
                        canvas.drawARGB(255, 0, 0, 0) // Fill with black color

                        // Calculate the left and top margins to center the source Bitmap
                        val left = (newSize - originalWidth) / 2f
                        val top = (newSize - originalHeight) / 2f

                        // Draw the source Bitmap onto the new square Bitmap
                        canvas.drawBitmap(
                            bitmap,
                            left,
                            top,
                            null
                        )

                        val scaledBitmap =
                            Bitmap.createScaledBitmap(
                                squareBitmap,
                                640,
                                640,
                                true
                            )

                        yoloMatrixSCaler.lastFrame = scaledBitmap

                        // The 640 frame is scaled again to the detector's own inputSize for the
                        // model input, while lastFrame keeps the 640 version for the overlay and
                        // OCR.
                        val croppedBitmap = yoloMatrixSCaler.inputSize.let {
                            Bitmap.createScaledBitmap(
                                scaledBitmap,
                                it,
                                it,
                                true
                            )
                        }

                        yoloMatrixSCaler.croppedBitmap = croppedBitmap
                    }
                } catch (e: IOException) {
                    log("YoloGalleryDetector", "exception: $e", LogLevel.ERROR)
                } catch (e: IllegalArgumentException) {
                    log("YoloGalleryDetector", "exception: $e", LogLevel.ERROR)
                } finally {
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                        log(
                            "YoloGalleryDetector",
                            "Exception while closing input stream: $e",
                            LogLevel.ERROR
                        )
                    }
                }
            }

            // Runs even when decoding failed, in which case the preview shows whatever frame the
            // detector already held.
            binding.imageViewPreview.setImageBitmap(yoloMatrixSCaler.lastFrame)

            // Without the flag, detection waits for loadPredictorModel, which calls this method
            // again once the model is ready.
            if (paddleOcrLoadedFlag) {
                threadHandler.post { performDetection() }
            } else {
                log(TAG, "Model 2 is not ready", LogLevel.ERROR)
            }
        }
    }

    /**
     * Runs on threadHandler, never on the UI thread; the overlay is updated under its own lock and
     * redrawn with postInvalidate.
     */
    private fun performDetection() {
        // Run detection on the last frame
        val results: List<Classifier.Recognition> = yoloDetector!!.detect()

        trackerView?.run {
            synchronized(this) { setRecognitions(results) }
        }

        binding.trackingOverlay.postInvalidate()

        // Fewer than two boxes count as a failed scan and go straight to the error dialog.
        if (results.size >= 2) {
            viewModel.trackCustomResultEvent(
                "Result",
                "Scan Meter Reading",
                "Select Photo - Success",
                Pair("error_message", "")
            )

            var ocrResult = ResultStatus.NOT_RECOGNISED

            // Every box is OCR'd in order and the last SUCCESS or FAILURE wins. For example,
            // SUCCESS, NOT_RECOGNISED, FAILURE ends as FAILURE, which matches neither branch below
            // and leaves the photo pending for the rebuild.
            results.forEach {
                val location: RectF = it.location
                val identifier: String = it.title

                val status = ocrImageProcessing(location, identifier)

                // Keep the last definite outcome
                if (status == ResultStatus.SUCCESS || status == ResultStatus.FAILURE) {
                    ocrResult = status
                }
            }

            if (ocrResult == ResultStatus.SUCCESS) {
                pendingImageUri = null
                baseActivity?.runOnUiThread {
                    proceedToResultScreen(
                        meterBest = recognizer?.meterBest,
                        otherBest = recognizer?.otherBest,
                        noDetect = false
                    )
                    // Reset only after proceedToResultScreen has read meterBest and otherBest,
                    // since reset would discard them.
                    recognizer!!.reset()
                }
            } else if (ocrResult == ResultStatus.NOT_RECOGNISED) { // retake photo
                pendingImageUri = null
                handleRecognitionError()
            }
        } else { // retake photo
            pendingImageUri = null
            handleRecognitionError()
        }
    }

    private fun resetDetector() {
        // Closes the detector's inner model before dropping it. The recognizer is just released;
        // setupOcrRecognizer then builds a new one and clears paddleOcrLoadedFlag until it has
        // loaded.
        yoloDetector?.detector?.close()
        yoloDetector = null
        recognizer = null
    }
}
