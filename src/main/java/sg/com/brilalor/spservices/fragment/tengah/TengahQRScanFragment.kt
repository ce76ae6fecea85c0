/*
 * Scans a QR code with the camera and routes the decoded text. Account codes go to the view model
 * along with the first premise account number. Pairing codes become device info that opens the
 * Wi-Fi scan screen. Anything else raises an invalid-scan dialog. Camera permission is checked on
 * every start, and the camera resumes only once permission holds; it pauses on stop and as soon as
 * a code is decoded. Decoding is armed for one code at a time, so each retry path calls
 * startCamera to arm it again, and results return through view model LiveData that the fragment
 * observes against the view lifecycle.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.journeyapps.barcodescanner.Size
import com.journeyapps.barcodescanner.camera.CameraSettings
import dagger.hilt.android.AndroidEntryPoint
import fcu.model.BleDeviceInfo
import dialog.DialogConfig
import app.analytics.TextContent
import app.event.ContentEvent
import app.event.EventObserver
import app.util.ViewUtils.setOnClick
import livedata.trigger
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.databinding.FragmentTengahQrScanBinding
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper.buildScreenView
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.viewmodel.tengah.TengahScanQRViewModel
import viewbinding.viewBinding

@AndroidEntryPoint
class TengahQRScanFragment : Hilt_TengahQRScanFragment() {

    // Region Properties :- Private

    /** Scan type passed in the fragment arguments. */
    private var scanType: Int = 0

    /** Whether the flash is currently on. */
    private var cameraFlashState = false

    /** Check if camera permission is granted. */
    private var cameraPermissionGranted: Boolean = false

    // Endregion

    // Region Properties :- Overridden :- BaseFragment

    override val containerLayoutId: Int = R.layout.fragment_tengah_qr_scan

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    // Endregion

    // Region Properties :- Private

    private val listener: InteractionListener =
        object : InteractionListener {
            override fun showEnterSerialNumber() {
                // Do nothing.
            }

            override fun cameraToggled() {
                // Do nothing.
            }

            override fun flashToggled() {
                // Do nothing.
            }

            // Tests the text in a fixed order: first the account pattern, then the pairing prefix
            // only while that toggle is on, and otherwise falls back to an invalid scan. For
            // example, "12<~abc~>" matches the account pattern, while "1<~abc~>" and "12<~abc" do
            // not. For a pairing code, the first comma-separated field, with every "t=" removed,
            // becomes the first device-info value and the whole text becomes the third.
            override fun onResult(result: String) {
                // Account QR codes look like "NN<~...~>"
                if (Regex("^\\d{2}<~.*~>$").matches(result)) {
                    // Reads the value the repository already holds without observing it; if
                    // premise data has not loaded yet, this is null and the scan falls to the
                    // error branch.
                    val resource: Resource<PremiseResponseModel>? =
                        viewModel.premiseRepository.premiseLiveData().value
                    // Only the first account of the premise is used; a null at any step of the
                    // chain, or an empty account list, gives null.
                    val accountNumber = resource?.peekData()?.accounts?.firstOrNull()?.accountNumber
                    // Null and empty account numbers both take the error branch.
                    if (!accountNumber.isNullOrEmpty()) {
                        viewModel.onMain {
                            viewModel.fetchKeyAndThingName(accountNumber, result)
                        }
                    } else {
                        // Sets a general error with default text content instead of firing the
                        // invalid-scan event, so the camera, paused by the callback, is not
                        // restarted here.
                        viewModel._generalError.value = TextContent()
                        // Lazily creates the shared log dispatcher
                        val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                            // The second null check inside the lock stops two threads that both
                            // saw null from each creating a dispatcher.
                            if (LogDispatcher.instance == null) {
                                LogDispatcher.instance = LogDispatcher()
                            }
                            LogDispatcher.instance
                        }
                        // Logs under the view model's tag, even though the call runs in the
                        // fragment.
                        logDispatcher?.log("TengahScanQRViewModel", "Invalid account number", LogLevel.ERROR)
                    }
                } else if (viewModel.featureToggles.isDaikinPairingEnabled() && result.startsWith("t=Daikin")) {
                    // Daikin codes: first comma-separated field, minus its "t=" prefix
                    viewModel._pairingDataResultLiveData.value = ContentEvent(
                        BleDeviceInfo(
                            result.split(",").firstOrNull()?.replace("t=", "") ?: "",
                            "",
                            result,
                            "",
                        ),
                    )
                } else {
                    // Any other text, including a pairing code while its toggle is off, fires the
                    // scan-state event whose observer shows the invalid-scan dialog.
                    viewModel._scanStateLiveData.trigger()
                }
            }
        }

    /**
     * Pauses the camera before handing off the result, so no more frames are decoded meanwhile; a
     * null text returns early and leaves the camera paused until startCamera runs again.
     */
    private val barcodeCallback = BarcodeCallback { tresult ->
        stopCamera()
        listener.onResult(tresult.result.text ?: return@BarcodeCallback)
    }

    /**
     * Scoped to this fragment; the listener writes the view model's underscore-prefixed LiveData
     * fields directly, while onViewModelInitialized observes scanStateLiveData and
     * pairingDataResultLiveData.
     */
    override val viewModel: TengahScanQRViewModel by viewModels()

    private val binding by viewBinding(FragmentTengahQrScanBinding::bind)

    // Endregion

    // Region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave scanType at 0, which skips the extra scanner set-up in
        // setScanType.
        arguments?.let {
            scanType = it.getInt(ARG_SCAN_TYPE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Any other request code is handled the same way as a denial.
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
            // An empty result array, which Android delivers when the request is interrupted,
            // counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraPermissionGranted = true
                // The camera is started here on a first grant, because checkCameraPermission
                // returned without starting it.
                startCamera()
            } else {
                handleCameraPermission(false)
                cameraPermissionGranted = false
            }
        } else {
            handleCameraPermission(false)
            cameraPermissionGranted = false
        }
    }

    override fun onResume() {
        super.onResume()
        updateActionBarStyle(
            ActivityOverlayStyle.TRANSPARENT_WITH_OVERLAY,
            R.string.scan_qr_text
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the screen re-checks permission and resumes the
        // camera that onStop paused.
        context?.let {
            checkCameraPermission(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so the camera stays paused while the fragment is not visible.
        stopCamera()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Limiting the decoder to QR codes keeps other barcode formats from reaching the callback.
        val formats = ArrayList<BarcodeFormat>()
        formats.add(BarcodeFormat.QR_CODE)
        binding.qrCodeScannerView.barcodeView.decoderFactory =
            DefaultDecoderFactory(formats)

        val cameraSettings = binding.qrCodeScannerView.barcodeView.cameraSettings
        cameraSettings.isAutoFocusEnabled = true
        cameraSettings.focusMode = CameraSettings.FocusMode.AUTO

        // Arms a single decode; after each result it has to be armed again, which startCamera
        // does.
        binding.qrCodeScannerView.decodeSingle(barcodeCallback)
        // Applies the scan type to the scanner view before the first camera start, which happens
        // later in onStart.
        setScanType()

        // Calculate square size for framing rect from the screen width
        val displayMetrics = requireContext().resources?.displayMetrics
        if (displayMetrics != null) {
            val minDisplayDimen = displayMetrics.widthPixels
            // The square's side is 64 percent of the screen width; for example, a width of 1080 px
            // gives (1080 * 0.64).toInt() = 691 px.
            val sizeMult = (minDisplayDimen * PERCENT_FRAMING_RECT_SIZE).toInt()
            binding.qrCodeScannerView.barcodeView.framingRectSize = Size(sizeMult, sizeMult)
        }

        binding.layoutToggleFlash.setOnClick {
            viewModel.trackClickEvent(
                "MyTengah Scan QR Code",
                "Turn On Flash Button"
            )
            // The stored state is flipped before it is applied, and the next tap inverts this
            // stored value.
            cameraFlashState = !cameraFlashState
            toggleFlash(cameraFlashState)
        }

        binding.tvLocateQrCode.setOnClick {
            viewModel.trackClickEvent(
                "MyTengah Scan QR Code",
                "Where to locate the QR Code Button"
            )
            navigateTo(TengahLocateQRCodeFragment.newInstance())
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // An invalid scan leaves the camera paused by the callback; the dialog's OK action
        // restarts it and re-arms decoding.
        viewModel.scanStateLiveData.observe(
            viewLifecycleOwner,
            EventObserver {
                baseActivity?.showListDialog(
                    DialogConfig(
                        message = getString(R.string.invalid_scan_error_message),
                        title = getString(R.string.oops),
                        positiveButtonText = getString(R.string.ok),
                        positiveAction = {
                            startCamera()
                        },
                    ),
                )
            },
        )

        // A pairing result opens the Wi-Fi scan screen with the parsed device info.
        viewModel.pairingDataResultLiveData.observe(
            viewLifecycleOwner,
            EventObserver { bleDeviceInfo ->
                navigateTo(TengahWifiScanFragment.newInstance(bleDeviceInfo))
            },
        )
    }

    override fun screenViewTrackData(): TrackData {
        return buildScreenView(
            "MyTengah Scan QR Code Screen",
            "MyTengah"
        )
    }

    // Endregion

    // Region Private Methods

    @Suppress("DEPRECATION")
    private fun checkCameraPermission(context: Context) {
        // Stored so that toggleFlash only drives the torch when permission is held.
        cameraPermissionGranted =
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        // Before API 23 the camera permission is granted at install, so the camera starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!cameraPermissionGranted) {
                // Requested through the fragment so the answer arrives in
                // onRequestPermissionsResult, which starts the camera on a grant; the return below
                // keeps the camera off until then.
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    REQUEST_CODE_PERMISSION_CAMERA
                )
                handleCameraPermission(false)
                return
            }
            startCamera()
        } else {
            startCamera()
        }
    }

    private fun setScanType() {
        // Any positive value takes this path, and the scanner receives the same fixed extra
        // whatever the number is.
        if (scanType > 0) {
            val intents = Intent()
            intents.putExtra("SCAN_TYPE", 2)
            binding.qrCodeScannerView.initializeFromIntent(intents)
        }
    }

    private fun toggleFlash(toggle: Boolean) {
        // Without permission, the torch, icon and label all stay as they are.
        if (cameraPermissionGranted) {
            if (toggle) {
                binding.qrCodeScannerView.setTorchOn()
            } else {
                binding.qrCodeScannerView.setTorchOff()
            }
            // The icon update is skipped when the fragment has no context.
            context?.let {
                val flashIconId =
                    if (toggle) R.drawable.ic_flashlight_active else R.drawable.ic_flashlight_inactive
                binding.imageViewToggleFlash.setImageDrawable(ContextCompat.getDrawable(it, flashIconId))
            }

            binding.textViewToggleFlash.setTextColor(
                if (toggle) resources.getColor(R.color.colorButtonEnabled) else resources.getColor(R.color.gunmetal)
            )
            listener.flashToggled()
        }
    }

    /**
     * Re-arms the single decode before resuming the preview, since the callback pauses the camera
     * after each code; it is called on start, after a grant and from the invalid-scan dialog.
     */
    fun startCamera() {
        binding.qrCodeScannerView.decodeSingle(barcodeCallback)
        binding.qrCodeScannerView.barcodeView.resume()
        handleCameraPermission(true)
    }

    /**
     * Pauses both preview and decoding; called from onStop and right after each decoded code.
     */
    private fun stopCamera() {
        binding.qrCodeScannerView.barcodeView.pause()
    }

    private fun handleCameraPermission(allowed: Boolean) {}

    // endregion

    // Region Interface

    interface InteractionListener {

        fun showEnterSerialNumber()

        fun cameraToggled()

        /** Invoked after the flash has been toggled. */
        fun flashToggled()

        /** Invoked when a QR code has been detected.
         * @param result the value of detected QR code.
         */
        fun onResult(result: String)
    }

    // endregion

    // Region Companion

    companion object {

        /** Private Constants. */
        private const val ARG_SCAN_TYPE = "arg_scan_type"
        private const val REQUEST_CODE_PERMISSION_CAMERA = 0
        /**
         * Fraction of the screen width used for the side of the square framing rectangle.
         */
        private const val PERCENT_FRAMING_RECT_SIZE = 0.64

        /**
         * Create a new instance of [TengahQRScanFragment].
         * @return a new instance of the fragment.
         */
        fun newInstance(scanType: Int = 0): TengahQRScanFragment {
            val args = Bundle()
            val fragment =
                TengahQRScanFragment()
            // The default scanType of 0 leaves the scanner without the extra scan-type set-up.
            args.putInt(ARG_SCAN_TYPE, scanType)
            fragment.arguments = args
            return fragment
        }
    }
}
