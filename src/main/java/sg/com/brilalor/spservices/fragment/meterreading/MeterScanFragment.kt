/*
 * Runs the camera scan screen for meter readings. A self-submit flag and a list of meter tokens
 * are read once from the arguments, then passed unchanged to the photo-scan and meter-ID screens.
 * When the view is created it wires the buttons and starts following the unique
 * ModelDownloadWorker work to drive a progress header. It then either shows the camera views or
 * asks for the camera permission, and the answer toggles those views. The launchers are registered
 * as properties so that they exist before the fragment starts, as the Activity Result API
 * requires.
 */
package sg.com.brilalor.spservices.fragment.meterreading

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.analytics.ScreenRoutes
import app.contract.RouteForResultContract
import app.databinding.FragmentMeterScanBinding
import app.meter.MeterSubmissionToken
import app.model.RouteRequest
import app.ui.BaseSpDialog
import app.util.ViewUtils.setOnClick
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityTransition
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.meterreading.MeterScanViewModel
import sg.com.brilalor.spservices.workmanager.ModelDownloadWorker

/**
 * The meter scan (METER_SCAN_ACTIVITY): the camera's window with, below it, the scanner's model
 * download, and three ways on: a photo from the gallery (scanned by MeterPhotoScanFragment), the
 * meter ID typed in (MeterIdResultFragment, or the own premises' meters for a self submission)
 * and the torch.
 */
class MeterScanFragment : Hilt_MeterScanFragment<FragmentMeterScanBinding>() {

    /**
     * Scoped to this fragment. hasScanModels is read again on every work update rather than
     * cached.
     */
    override val viewModel: MeterScanViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMeterScanBinding =
        MeterScanFragmentBindingInflater

    /**
     * Set only in onCreate, and false when the argument is absent.
     */
    private var isSelfSubmit = false
    /**
     * Null when newInstance was given null, because the key is then never written.
     */
    private var meterIds: ArrayList<MeterSubmissionToken>? = null
    /**
     * Kept only in this field and not read back from the camera, so it starts off on each new
     * instance.
     */
    private var torchOn = false

    /**
     * Example: on API 33 or later this is READ_MEDIA_IMAGES, and on API 32 it is
     * READ_EXTERNAL_STORAGE.
     */
    private val storagePermission =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * GetContent gives null when the user leaves the picker without choosing, and nothing follows.
     */
    private val pickImageFromGalleryResult =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { proceedToPhotoScan(it) }
        }

    /**
     * A denial does nothing; a grant passes a MeterScanFragmentRequestStoragePermission built on
     * this fragment to getContextForDialog.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) getContextForDialog(MeterScanFragmentRequestStoragePermission(this))
        }

    /**
     * Both answers go to showCameraState, so a denial brings up the panel whose button asks again.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            showCameraState(isGranted)
        }

    /** The own premises' meters (self submission): result code 100 there closes the scan too. */
    private val selectMeterLauncher = registerForActivityResult(RouteForResultContract()) {
        // Any other result code leaves the scan open, and nothing happens when baseActivity is
        // null.
        if (it.resultCode == 100) {
            baseActivity?.apply {
                setResult(100)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give false here and null for the list.
        isSelfSubmit = arguments?.getBoolean(ARG_SELF_SUBMIT) ?: false
        meterIds = arguments?.getParcelableArrayList(ARG_METER_ID_LIST)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewWindow.onFrameChanged = MeterScanFragmentOnViewCreated(this)
        // The title depends on whether the readings are for the user's own premises.
        binding.textViewEnterMeter.text =
            if (isSelfSubmit) getString(R.string.ocr_page_title) else getString(R.string.ocr_page_others_title)

        binding.layoutSelectPhotos.setOnClick {
            viewModel.trackClickEvent("Scan Meter Reading", "Select Photo Button")
            // The permission is checked on each tap, so a grant made later in settings goes
            // straight to the picker.
            if (hasPermission(storagePermission)) getImageFromGallery()
            else storagePermissionLauncher.launch(storagePermission)
        }
        binding.layoutSelectEnterMeter.setOnClick {
            viewModel.trackClickEvent("Scan Meter Reading", "Enter Meter ID Button")
            // Self submission picks from the premises screen and waits for its result; otherwise
            // the typed-ID screen opens directly.
            if (isSelfSubmit) {
                selectMeterLauncher.launch(RouteRequest(ScreenRoutes.METER_READING_MY_PREMISES_ACTIVITY, null))
            } else {
                proceedToMeterId()
            }
        }
        binding.layoutToggleFlash.setOnClick { toggleTorch() }
        (binding.cameraPermissionInstructionContainer.textViewNotPremiseMember as View).setOnClick {
            // The panel's text view is cast to View for setOnClick, and tapping it requests the
            // camera permission again.
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }

        // Observation starts before the camera check, so the download header updates whether or
        // not the camera is allowed.
        observeModelDownload()
        // A permission already held skips the request and shows the camera views at once.
        if (hasPermission(Manifest.permission.CAMERA)) showCameraState(true)
        else cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView("Scan Meter Reading Screen", "Submit Meter")

    fun getImageFromGallery() {
        // The MIME filter limits the picker to images.
        pickImageFromGalleryResult.launch("image/*")
    }

    private fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    /** With the camera allowed the window shows; without, the panel that asks for it. */
    private fun showCameraState(cameraAllowed: Boolean) {
        // Leaves the views as they are when getSafeBinding yields null.
        val binding = getSafeBinding() ?: return
        // The window and the torch button follow the same flag and the panel follows its inverse,
        // so only one of the two is visible.
        binding.scanEnabledView.isVisible = cameraAllowed
        binding.layoutToggleFlash.isVisible = cameraAllowed
        binding.cameraPermissionInstructionContainer.root.isVisible = !cameraAllowed
    }

    /**
     * The scanner's models: while ModelDownloadWorker fetches them the header shows its progress;
     * once both files are on the device the guide shows.
     */
    private fun observeModelDownload() {
        // Reads binding directly, so this must run while the view exists, as it does from
        // onViewCreated.
        val header = binding.indicatorContainer
        // Sets the state before any work info arrives.
        header.groupProgressBar.isVisible = !viewModel.hasScanModels()
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed.
        WorkManager.getInstance(requireContext())
            .getWorkInfosForUniqueWorkLiveData(ModelDownloadWorker.TAG)
            .observe(viewLifecycleOwner) { infos ->
                val info = infos?.lastOrNull() ?: return@observe
                val binding = getSafeBinding() ?: return@observe
                // ENQUEUED counts as running, so the bar shows while the work waits to start.
                val running = info.state == WorkInfo.State.RUNNING || info.state == WorkInfo.State.ENQUEUED
                // Defaults to 0 when the worker has not reported yet. Example: a progress of 42
                // sets the bar to 42 and the text to "42%".
                val percent = info.progress.getInt("progress", 0)
                // The bar hides once the models are present, even if the work is still running.
                binding.indicatorContainer.groupProgressBar.isVisible = running && !viewModel.hasScanModels()
                binding.indicatorContainer.progressBarPercentage.progress = percent
                binding.indicatorContainer.textViewPercentage.text = "$percent%"
                binding.indicatorContainer.textViewGuide.isVisible = viewModel.hasScanModels()
            }
    }

    private fun proceedToPhotoScan(uri: Uri) {
        baseActivity?.showFragmentWithTransition(
            MeterPhotoScanFragment.newInstance(uri, isSelfSubmit, meterIds),
            true,
            MeterPhotoScanFragment::class.java.simpleName,
            ActivityTransition.SLIDE_LEFT_RIGHT,
            MeterPhotoScanFragment::class.java.simpleName
        )
    }

    /** The meter ID typed in by hand, for someone else's meter. */
    private fun proceedToMeterId() {
        baseActivity?.showFragmentWithTransition(
            MeterIdResultFragment.newInstance(null, null, true, isSelfSubmit, meterIds),
            true,
            MeterIdResultFragment::class.java.simpleName,
            ActivityTransition.SLIDE_LEFT_RIGHT,
            MeterIdResultFragment::class.java.simpleName
        )
    }

    /** Switches the back camera's torch on or off (the light for a dark meter box). */
    private fun toggleTorch() {
        // Returns quietly when the service is not a CameraManager.
        val manager = requireContext().getSystemService(Context.CAMERA_SERVICE) as? CameraManager ?: return
        try {
            // Picks the first back-facing camera that reports a flash; a null FLASH_INFO_AVAILABLE
            // is not equal to true. With no match the torch stays as it was.
            val backCamera = manager.cameraIdList.firstOrNull { id ->
                val characteristics = manager.getCameraCharacteristics(id)
                characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK &&
                    characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            } ?: return
            manager.setTorchMode(backCamera, !torchOn)
            // Flipped only after setTorchMode returns. Example: with torchOn false,
            // setTorchMode(id, true) runs, torchOn becomes true and the icon is selected.
            torchOn = !torchOn
            binding.imageViewToggleFlash.isSelected = torchOn
        } catch (e: CameraAccessException) {
            // On an access error the field is reset to off.
            torchOn = false
        }
    }

    companion object {
        /**
         * These keys are shared by newInstance and onCreate, so a change must apply to both.
         */
        private const val ARG_SELF_SUBMIT = "arg_meter_from_self_submit"
        private const val ARG_METER_ID_LIST = "arg_meter_id_list"

        fun newInstance(isSelfSubmit: Boolean, meterIds: ArrayList<MeterSubmissionToken>?) =
            MeterScanFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_SELF_SUBMIT, isSelfSubmit)
                    // The list is written only when non-null.
                    meterIds?.let { putParcelableArrayList(ARG_METER_ID_LIST, it) }
                }
            }

        /** A button of the scan's dialogs (FragmentClickListener): closes the dialog. */
        @JvmStatic
        fun onScanDialogButtonClick(dialog: BaseSpDialog, view: View) {
            // Dismisses whichever dialog it is handed.
            dialog.dismiss()
        }
    }
}
