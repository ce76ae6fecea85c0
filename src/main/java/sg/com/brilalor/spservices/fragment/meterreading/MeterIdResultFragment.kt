/*
 * Lets the user confirm or correct a meter ID read by OCR, next to an image of the scanned region,
 * before the meter reading step continues. Arguments are read in onCreate, the field, button and
 * image are set up in onViewCreated, and the view model observers are registered in
 * onViewModelInitialized. Proceed runs either the self-submit flow, which first checks the typed
 * ID against the passed list and keeps its submission token, or the on-behalf flow. Both flows end
 * in viewModel.getMeterDetails, and the observers then react: a meter event opens
 * MeterReadingResultFragment, error events show dialogs, and each outcome is reported as a
 * tracking event.
 */
package sg.com.brilalor.spservices.fragment.meterreading

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.text.Annotation
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding.MeterIdResultBinding
import dialog.DialogConfig
import android.text.style.TypefaceSpan
import app.event.EventObserver
import java.io.File
import app.meter.BraroDorResult
import app.meter.MeterSubmissionToken
import app.analytics.ScreenRoutes
import androidx.core.content.res.ResourcesCompat
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.meterreading.BraroDorResultViewModel
import app.util.BitmapFileUtils
import app.util.SpanUtils
import app.util.ViewUtils

class MeterIdResultFragment :
    Hilt_MeterIdResultFragment<MeterIdResultBinding>() {

    /**
     * OCR result for the meter ID; its result prefills the field and its location, when set,
     * selects the region to crop for the preview.
     */
    private var meterIdOcrResult: BraroDorResult? = null
    /**
     * Not used on this screen; it is only passed on to MeterReadingResultFragment.
     */
    private var meterReadingOcrResult: BraroDorResult? = null
    private var isSelfSubmit = false
    private var isManualSubmit = false
    /**
     * Meters the user may submit for in the self-submit flow; null when newInstance received no
     * list, and then proceeding in that flow does nothing.
     */
    private var meterIds: ArrayList<MeterSubmissionToken>? = null
    /**
     * Set only by the self-submit flow after a match, so the on-behalf flow passes null to the
     * next screen.
     */
    private var submissionToken: String? = null

    /**
     * Scoped to the host activity, so this instance and its events are shared with other fragments
     * of that activity that request the same type this way.
     */
    override val viewModel: BraroDorResultViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> MeterIdResultBinding = { inflater, container, _ ->
        MeterIdResultBinding.inflate(inflater, container, false)
    }

    private fun closeActivityWithCloseMeterReadingResult() {
        baseActivity?.apply {
            // Reports result code 100 to the activity that started this one, then finishes.
            setResult(100)
            finish()
        }
    }

    /**
     * No local check against a meter list here; the trimmed ID goes straight to the view model,
     * and its events are handled by the observers.
     */
    private fun handleOnBehalfSubmitFlow() {
        viewModel.trackClickEvent("Scan Meter Reading Validate Meter ID", "Proceed Button")
        sendingMeterIdAccuracyGA()

        val meterId = binding.editTextMeterId.text.toString().trim()
        viewModel.getMeterDetails(meterId)
    }

    private fun handleSelfSubmitFlow() {
        sendingMeterIdAccuracyGA()
        // A null meterIds list makes the whole flow a no-op, with no request and no dialog.
        meterIds?.let {
            val meterId = binding.editTextMeterId.text.toString().trim()
            // Accepts the typed ID as it stands or as returned by the view model's
            // stripTrailingNonDigits, so either form can match a listed meter.
            val meterDetails = it.find { meterDetails ->
                meterDetails.meterId == meterId || meterDetails.meterId == viewModel.stripTrailingNonDigits(meterId)
            }
            if (meterDetails != null) {
                submissionToken = meterDetails.submissionToken
                val meterId = binding.editTextMeterId.text.toString().trim()
                viewModel.getMeterDetails(meterId)
            } else {
                // No listed meter matched, so the user is offered a rescan or a different meter
                // instead of a request.
                getContextForDialog { ctx ->
                    val dialogText =
                        ctx.getText(R.string.alert_meter_submission_another_person_meter) as SpannedString
                    // Reads the Annotation spans stored in the string resource; only key
                    // display_font_style with value bold is styled, and any other annotation is
                    // copied without change.
                    val annotations = dialogText.getSpans(0, dialogText.length, Annotation::class.java)
                    val ssb = SpannableStringBuilder(dialogText)
                    annotations.forEach { annotation ->
                        val start = dialogText.getSpanStart(annotation)
                        val end = dialogText.getSpanEnd(annotation)

                        when (annotation.key) {
                            "display_font_style" -> {
                                when (annotation.value) {
                                    "bold" -> {
                                        // The annotated range is set in the medium font; the
                                        // non-null assertion throws if that font cannot be loaded.
                                        ssb.setSpan(
                                            TypefaceSpan(
                                                ResourcesCompat.getFont(
                                                    ctx,
                                                    R.font.geomanist_medium
                                                )!!
                                            ),
                                            start,
                                            end,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The builder is copied into a SpannableString for the dialog message.
                    val dialogMessage = SpannableString(ssb)

                    // Positive button pops back to the scan screen; negative opens the meter
                    // selection activity.
                    val meterReadingListDialogUiData = DialogConfig(
                        title = ctx.getString(R.string.oops_em),
                        message = dialogMessage,
                        positiveButtonText = ctx.getString(R.string.scan_again),
                        negativeButtonText = ctx.getString(R.string.button_activity_meter_home_feature_tile_label_selecting_meter),
                        positiveAction = { navigateBackToMeterScan() },
                        negativeAction = { navigateToSelectMeter() }
                    )

                    baseActivity?.showListDialog(meterReadingListDialogUiData)
                }
            }
        }
    }

    private fun loadDetectRegionMeterIdImage() {
        // With a detected location, only that region is cropped, with CROP_METER_ID_IMAGE_PADDING
        // added around it; otherwise the whole saved image is shown.
        val bitmap = if (meterIdOcrResult?.location != null && meterIdOcrResult != null) {
            val cropRegion = requireNotNull(meterIdOcrResult!!.location)
            BitmapFileUtils.cropBitmap(
                requireContext(),
                "meter_result.jpg",
                cropRegion,
                CROP_METER_ID_IMAGE_PADDING
            )
        } else {
            val dataDir: Array<File> = ContextCompat.getExternalFilesDirs(requireContext(), null)
            // Uses the second external files directory when more than one exists, otherwise the
            // first.
            val file = dataDir.getOrNull(if (dataDir.size > 1) 1 else 0)
            val imageFile: File? = if (file != null) {
                File(File(file.absolutePath), "meter_result.jpg")
            } else null

            // When the file is missing, the bitmap is null and setImageBitmap clears the image
            // view.
            if (imageFile != null && imageFile.exists()) {
                BitmapFactory.decodeFile(imageFile.path)
            } else null
        }
        binding.imageViewMeterIdScan.setImageBitmap(bitmap)
    }

    private fun navigateBackToMeterScan() {
        // Pops every back stack entry down to and including the one recorded under TAG; if no
        // entry has that name, nothing is popped.
        baseActivity?.supportFragmentManager?.popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun navigateToSelectMeter() {
        val homeAddressIntent = Intent().apply {
            // The target activity is named by a class name string from ScreenRoutes, not a class
            // reference.
            context?.let { setClassName(it, ScreenRoutes.METER_READING_MY_PREMISES_ACTIVITY) }
        }
        startActivity(homeAddressIntent)
    }

    private fun sendingMeterIdAccuracyGA() {
        // Skipped for manual submissions, where there is no scan to compare against.
        if (!isManualSubmit) {
            val scannedMeterId = meterIdOcrResult?.result
            val editText = binding.editTextMeterId.text.toString()
            // The scan counts as accurate only when the OCR text equals the field ignoring case,
            // e.g. scanned "ab12" against field "AB12"; a null result is reported as inaccurate
            // with an empty scanned value.
            val eventLabel = if (meterIdOcrResult != null && scannedMeterId != null && scannedMeterId.equals(editText, ignoreCase = true)) {
                // accurate scan
                getString(R.string.sp_micro_sensor_result, "Accurate Scan", editText)
            } else {
                // inaccurate scan
                getString(R.string.sp_micro_sensor_result_inaccurate_scan, "Inaccurate Scan", editText, scannedMeterId ?: "")
            }
            viewModel.trackCustomResultEvent(
                "Result",
                "Scan Meter Reading Validate Meter ID",
                eventLabel
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        baseActivity?.applyStyle(
            ActivityOverlayStyle.DEFAULT,
            R.string.page_title_meter_home,
        )

        // Missing arguments leave the defaults: both flags false and all OCR results and the list
        // null.
        arguments?.run {
            isSelfSubmit = getBoolean("arg_meter_from_self_submit")
            isManualSubmit = getBoolean("arg_meter_from_manual_submit")
            meterIdOcrResult = getParcelable<BraroDorResult>(ARG_METER_ID_OCR_RESULT)
            meterReadingOcrResult = getParcelable<BraroDorResult>(ARG_METER_READING_OCR_RESULT)
            meterIds = getParcelableArrayList("arg_meter_id_list")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The filters are appended after this prefill, so the AllCaps filter applies to later
        // edits, not to this initial text.
        meterIdOcrResult?.result?.let { binding.editTextMeterId.setText(it) }
        // Appends to the existing filters instead of replacing them, so any filters set in the
        // layout stay active.
        binding.editTextMeterId.filters = binding.editTextMeterId.filters.toMutableList().apply {
            add(InputFilter.AllCaps())
        }.toTypedArray()

        ViewUtils.setOnClick(binding.buttonProceed) {
            if (isSelfSubmit) {
                handleSelfSubmitFlow()
            } else {
                handleOnBehalfSubmitFlow()
            }
        }

        // proceed is only enabled once the meter ID reaches the minimum length
        binding.buttonProceed.isEnabled = binding.editTextMeterId.text?.length?.let {
            it >= MINIMUM_METER_ID_LENGTH
        } == true
        // The initial state above covers the prefilled text, and this watcher updates it on each
        // edit; with MINIMUM_METER_ID_LENGTH 2, "A" disables the button and "AB" enables it.
        binding.editTextMeterId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.buttonProceed.isEnabled = s?.length?.let { it >= MINIMUM_METER_ID_LENGTH } == true
            }
        })

        // load bitmap
        loadDetectRegionMeterIdImage()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Error dialogs from the view model are tracked as Failure with their message text, then
        // shown as given.
        viewModel.alertDialog.observe(viewLifecycleOwner, EventObserver { uiConfig ->
            viewModel.trackCustomResultEvent(
                "Result",
                "Scan Meter Reading Validate Meter ID",
                "Failure",
                "error_message" to uiConfig.message.toString()
            )
            baseActivity?.showListDialog(uiConfig)
        })

        viewModel.dateDialog.observe(viewLifecycleOwner, EventObserver { properties ->
            viewModel.trackCustomResultEvent(
                "Result",
                "Scan Meter Reading Validate Meter ID",
                "Failure",
                "error_message" to properties.dialogMessage
            )
            // Bolds from the start of startDate through the end of endDate, so the whole date
            // range in the message appears in bold.
            val message: CharSequence = SpannableString(properties.dialogMessage).apply {
                val startIndexStart = properties.dialogMessage.indexOf(properties.startDate)
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndexStart,
                    properties.dialogMessage.indexOf(properties.endDate) + properties.endDate.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Not cancelable, so the user must either scan again or close the whole activity with
            // the result code.
            val dialogData = DialogConfig(
                title = properties.dialogTitle,
                message = message,
                positiveButtonText = getString(R.string.submit_again),
                negativeButtonText = getString(R.string.text_meter_submission_contact_us_ok_call_us),
                positiveAction = { navigateBackToMeterScan() },
                negativeAction = { closeActivityWithCloseMeterReadingResult() },
                cancelable = false
            )
            baseActivity?.showListDialog(dialogData)
        })

        // Tracked as Success, then the meter details go to the reading result screen together with
        // the reading OCR result, the token (null outside the self-submit flow) and the manual
        // flag.
        viewModel.meterLiveData.observe(viewLifecycleOwner, EventObserver { it ->
            viewModel.trackCustomResultEvent(
                "Result",
                "Scan Meter Reading Validate Meter ID",
                "Success",
                "error_message" to ""
            )
            navigateTo(
                MeterReadingResultFragment.newInstance(
                    it,
                    meterReadingOcrResult,
                    submissionToken,
                    isManualSubmit,
                )
            )
        })

        // A success event closes the activity with the same result code used by the date dialog.
        viewModel.success.observe(
            viewLifecycleOwner,
            EventObserver {
                closeActivityWithCloseMeterReadingResult()
            })

        // An event from the loading stream pops back to the scan screen, the same as the rescan
        // buttons.
        viewModel.loading.observe(
            viewLifecycleOwner,
            EventObserver { navigateBackToMeterScan() },
        )
    }

    /**
     * Overrides the default creation extras with an empty set.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView(
            "Scan Meter Reading Validate Meter ID Screen",
            "Submit Meter",
        )

    companion object {
        const val TAG = "MeterIdResultFragment"
        private const val MINIMUM_METER_ID_LENGTH = 2
        // Bundle keys shared by onCreate and newInstance; the flag and list keys are written as
        // literals in both places and must be kept identical.
        private const val ARG_METER_ID_OCR_RESULT = "meter_id"
        private const val ARG_METER_READING_OCR_RESULT = "meter_reading"
        // padding added around the detected meter ID region when cropping
        private const val CROP_METER_ID_IMAGE_PADDING = 60

        // isManualSubmit comes before isSelfSubmit in the parameter list, so positional callers
        // must follow this order; the list is put into the bundle only when non-null.
        fun newInstance(
            meterIdOcrResult: BraroDorResult?,
            meterReadingOcrResult: BraroDorResult?,
            isManualSubmit: Boolean,
            isSelfSubmit: Boolean,
            meterIds: ArrayList<MeterSubmissionToken>?
        ) = MeterIdResultFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_METER_ID_OCR_RESULT, meterIdOcrResult)
                putParcelable(ARG_METER_READING_OCR_RESULT, meterReadingOcrResult)
                putBoolean("arg_meter_from_self_submit", isSelfSubmit)
                putBoolean("arg_meter_from_manual_submit", isManualSubmit)
                meterIds?.let { putParcelableArrayList("arg_meter_id_list", it) }
            }
        }
    }
}
