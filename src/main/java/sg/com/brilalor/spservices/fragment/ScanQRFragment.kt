/*
 * Hosts a camera preview that decodes QR codes only and passes the first decoded text to a
 * host-supplied InteractionListener. Options come from the argument bundle built by newInstance
 * and are read in onCreate; onViewCreated then sets up the decoder, focus, framing size and
 * buttons. Each onStart checks the camera permission and either requests it or calls startCamera,
 * and onStop halts decoding and pauses the preview. Whether the permission is granted decides,
 * through toggleInstructions, if the scanner or a camera-off instruction layout is shown, and the
 * torch can only be toggled when it is granted.
 */
package sg.com.brilalor.spservices.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.journeyapps.barcodescanner.Size
import com.journeyapps.barcodescanner.camera.CameraSettings
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentScanQrBinding
import app.ui.BaseSpDialog
import app.util.ViewUtils.setVisible
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.CustomViewfinderView

/**
 * Fragment for scanning QR codes
 */
@AndroidEntryPoint
class ScanQRFragment : Hilt_ScanQRFragment() {

    /**
     * Set by the host; while null, results and button events are dropped.
     */
    var listener: InteractionListener? = null
    private var showEnterSerialNumber = false
    private var cameraPermissionGranted = false
    private var cameraFlashState = false
    /**
     * Only a value above zero changes scanner setup, in setScanType.
     */
    private var scanType = 0
    private var showFocusGuide: Boolean = false

    /**
     * Assigned in onCreateView, so onStop and the camera methods must run only after the view
     * exists.
     */
    private lateinit var binding: FragmentScanQrBinding

    private val barcodeCallback: BarcodeCallback =
        object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult) {
                // Decoding stops before the listener is told, so frames still in the pipeline do
                // not deliver repeat results. If the result has no text, the method returns after
                // stopping and the listener is not called.
                this@ScanQRFragment.stopCamera()
                listener?.onResult(result.text ?: return)
            }
        }

    private fun checkCameraPermission(context: Context) {
        cameraPermissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        // Below API 23 the permission is granted at install time, so the camera starts with no
        // runtime request.
        val SDK_INT = Build.VERSION.SDK_INT
        if (SDK_INT >= Build.VERSION_CODES.M) {
            if (!cameraPermissionGranted) {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    REQUEST_CODE_PERMISSION_CAMERA
                )
                // While the system dialog is pending, the scanner is hidden and the camera-off
                // instructions are shown.
                toggleInstructions(false)
            } else {
                startCamera()
            }
        } else {
            startCamera()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
            // An empty grantResults array means the request was interrupted, and it is handled
            // like a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraPermissionGranted = true
                startCamera()
            } else {
                toggleInstructions(false)
                cameraPermissionGranted = false
            }
        } else {
            // Any other request code also hides the scanner, because this fragment issues only the
            // camera request.
            toggleInstructions(false)
            cameraPermissionGranted = false
        }
    }

    override fun onStart() {
        super.onStart()
        // The permission is checked on every start, because it may have been revoked while the
        // fragment was stopped.
        context?.let {
            checkCameraPermission(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // Decoding is stopped and the preview paused so the camera is released while the fragment
        // is not visible; onStart resumes it through startCamera.
        stopCamera()
        binding.qrCodeScannerView.pause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_scan_qr, container, false)
        binding = FragmentScanQrBinding.bind(view)

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showEnterSerialNumber = it.getBoolean(ARG_SHOW_ENTER_SERIAL_NUMBER)
            showFocusGuide = it.getBoolean(ARG_SHOW_FOCUSING_GUIDE, false)
            scanType = it.getInt(ARG_SCAN_TYPE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restricting the decoder to QR_CODE skips other barcode formats.
        val codeList = ArrayList<BarcodeFormat>()
        codeList.add(BarcodeFormat.QR_CODE)

        binding.qrCodeScannerView.barcodeView
            .decoderFactory = DefaultDecoderFactory(codeList)

        val cameraSettings = binding.qrCodeScannerView.barcodeView.cameraSettings
        cameraSettings.isContinuousFocusEnabled = true
        cameraSettings.focusMode = CameraSettings.FocusMode.AUTO
        // Decoding is armed here, but the camera only opens once startCamera calls resume.
        binding.qrCodeScannerView.decodeContinuous(barcodeCallback)

        setScanType()

        //adjust scanner UI size start
        requireContext().resources?.displayMetrics?.let {
            // The framing square is 64% of the screen width; for example, a 1080 px wide screen
            // gives 1080 × 0.64 = 691.2, which truncates to a 691 × 691 box.
            val size = (it.widthPixels * PERCENT_FRAMING_RECT_SIZE).toInt()
            binding.qrCodeScannerView.barcodeView.framingRectSize = Size(size, size)
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on the first layout pass, because the text
                    // view's bottom edge is only known after layout.
                    if (view.viewTreeObserver.isAlive) {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    val viewfinder = view.requireViewById<CustomViewfinderView>(R.id.zxing_viewfinder_view)
                    viewfinder.setDescriptionView(binding.textViewFocus.bottom)
                }
            }
        )

        binding.layoutToggleFlash.setOnClickListener {
            // The flag flips on every tap, but toggleFlash changes the torch and icons only when
            // permission is granted.
            cameraFlashState = !cameraFlashState
            toggleFlash(cameraFlashState)
        }

        binding.textViewOnCamera.setOnClickListener {
            activity?.let {
                // When no rationale should be shown, Android will not show the request dialog
                // again (for example after "don't ask again"), so the user is sent to app settings
                // instead of a new request.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        it, Manifest.permission.CAMERA)
                ) {
                    BaseSpDialog(it).apply dialog@{
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setContentView(R.layout.dialog_base)
                        requireViewById<TextView>(R.id.textViewTitle).setText(R.string.title_request_camera_permission)
                        requireViewById<TextView>(R.id.textViewMessage).setText(R.string.req_camera_permission_general)

                        requireViewById<TextView>(R.id.buttonPositive).apply {
                            setText(R.string.text_settings)
                            setOnClickListener { v: View? ->
                                goToAppSettings(this@dialog.context)
                            }
                        }

                        requireViewById<TextView>(R.id.buttonNegative).apply {
                            setText(R.string.action_cancel)
                            visibility = View.VISIBLE
                            setOnClickListener { this@dialog.dismiss() }
                        }
                        show()
                    }
                } else {
                    // Otherwise the normal request flow runs again; when granted, it starts the
                    // camera.
                    checkCameraPermission(it)
                }
            }
            // The host is notified on every tap, whichever branch ran.
            listener?.cameraToggled()
        }

        if (showEnterSerialNumber) {
            binding.layoutSerialNum.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    listener?.showEnterSerialNumber()
                }
            }
        }

        // Missing strings become empty text rather than null.
        binding.textViewInstructions.text = arguments?.getString(ARG_INSTRUCTIONS) ?: ""
        binding.textViewAlternativeMsg.text = arguments?.getString(ARG_ALTERNATIVE_MESSAGE) ?: ""
        binding.textViewFocus.visibility = if (showFocusGuide) View.VISIBLE else View.GONE
        // The default resource applies only when there are no arguments at all; newInstance always
        // stores a focus message ID.
        binding.textViewFocus.text = getString(arguments?.getInt(ARG_FOCUS_MESSAGE) ?: R.string.focus_on_qrcode)
    }

    private fun goToAppSettings(context: Context) {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A package URI opens the details page of this app in system settings.
            data = Uri.fromParts("package", context.packageName, null)
        }.also(::startActivity)
    }

    private fun setScanType() {
        // A positive scanType makes the scanner view reconfigure itself from an intent that
        // carries the SCAN_TYPE extra.
        if (scanType > 0) {
            val intent = Intent()
            intent.putExtra("SCAN_TYPE", 2)
            binding.qrCodeScannerView.initializeFromIntent(intent)
        }
    }

    /**
     * Empty extras are returned, so view models built through the default factory get none of the
     * extras it would otherwise supply.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    private fun stopCamera() {
        binding.qrCodeScannerView.barcodeView.stopDecoding()
    }

    /**
     * Called from onStart and the permission paths. decodeContinuous re-arms decoding, because
     * stopCamera ends it after each result.
     */
    fun startCamera() {
        binding.qrCodeScannerView.barcodeView.resume()
        binding.qrCodeScannerView.decodeContinuous(barcodeCallback)
        toggleInstructions(true)
    }

    private fun toggleFlash(isFlashOn: Boolean) {
        if (cameraPermissionGranted) {
            if (isFlashOn) {
                binding.qrCodeScannerView.setTorchOn()
            } else {
                binding.qrCodeScannerView.setTorchOff()
            }
            context?.let {
                binding.imageViewToggleFlash.setImageDrawable(
                    ContextCompat.getDrawable(it, if (isFlashOn) R.drawable.ic_flashlight_active else R.drawable.ic_flashlight_inactive)
                )
            }
            binding.textViewToggleFlash.setTextColor(
                resources.getColor(if (isFlashOn) R.color.colorButtonEnabled else R.color.gunmetal)
            )
            listener?.flashToggled()
        }
    }

    /**
     * The scanner and its instructions are always shown together, and the camera-off layout takes
     * the opposite state.
     */
    private fun toggleInstructions(show: Boolean) {
        binding.qrCodeScannerView.setVisible(show)
        binding.textViewInstructions.setVisible(show)
        binding.layoutOnCameraInstruction.setVisible(!show)
    }

    interface InteractionListener {
        fun onResult(data: String)
        fun showEnterSerialNumber()
        fun flashToggled()
        fun cameraToggled()
    }

    companion object {

        private const val ARG_SHOW_ENTER_SERIAL_NUMBER = "arg_enter_serial"
        private const val ARG_SHOW_FOCUSING_GUIDE = "arg_focus_guide"
        /**
         * Matched in onRequestPermissionsResult to identify the camera request.
         */
        private const val REQUEST_CODE_PERMISSION_CAMERA = 0
        private const val PERCENT_FRAMING_RECT_SIZE = 0.64
        const val ARG_FOCUS_MESSAGE = "arg_focus_message"
        private const val ARG_ALTERNATIVE_MESSAGE = "arg_alternative_message"
        private const val ARG_INSTRUCTIONS = "arg_instructions"
        private const val ARG_SCAN_TYPE = "arg_scan_type"

        /**
         * showEnterSerialNumber has no default and must be passed. The other options fall back to
         * an empty text, the standard focus message and scan type 0.
         */
        fun newInstance(
            showFocusGuide: Boolean = false,
            showEnterSerialNumber: Boolean,
            instructions: String = "",
            alternativeMessage: String = "",
            focusGuide: Int = R.string.focus_on_qrcode,
            scanType: Int = 0
        ): ScanQRFragment {
            return ScanQRFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_SHOW_FOCUSING_GUIDE, showFocusGuide)
                    putBoolean(ARG_SHOW_ENTER_SERIAL_NUMBER, showEnterSerialNumber)
                    putString(ARG_INSTRUCTIONS, instructions)
                    putString(ARG_ALTERNATIVE_MESSAGE, alternativeMessage)
                    putInt(ARG_FOCUS_MESSAGE, focusGuide)
                    putInt(ARG_SCAN_TYPE, scanType)
                }
            }
        }
    }
}
