/*
 * Shows a meter reading for the user to confirm, next to the saved meter photo, and submits it.
 * The reading comes from an OCR result or from manual entry. newInstance packs the arguments and
 * onCreate unpacks them. doBindings sets up the mobile field and the image. onViewModelInitialized
 * subscribes to the activity-scoped view model's outcome streams and then builds the reading field
 * and submit handler through initializeView. Submitting takes one of three paths: manual, photo
 * upload job, or plain submit. Each outcome ends in a dialog, a pop back to the scan flow, or
 * finishing the activity with result 100.
 */
package sg.com.brilalor.spservices.fragment.meterreading

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import databinding.FragmentMeterReadingResultBinding
import dialog.SuccessDialogConfig
import dialog.showSuccessDialog
import app.event.EventObserver
import app.event.MessageHelper
import app.form.EmailTextWatcher
import java.io.File
import brarodor.MeterPhotoUploadJob
import app.analytics.TextContentObserver
import app.meter.BraroDorResult
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.meterreading.MeterModel
import sg.com.brilalor.spservices.model.meterreading.getMeterType
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.meterreading.BraroDorResultViewModel
import app.util.BitmapFileUtils
import app.util.ViewUtils.setOnClick
import app.util.toSpannedHtml

class MeterReadingResultFragment : Hilt_MeterReadingResultFragment<FragmentMeterReadingResultBinding>() {
    companion object {
        private const val TAG = "MeterReadingResultFragment"

        /**
         * Reading length shown in the instruction text when no meter data is loaded in the view
         * model.
         */
        private const val DEFAULT_READING_LEN = 5

        private const val ARG_METER_DETAILS = "arg_meter_details"

        private const val ARG_METER_READING = "arg_meter_reading"
        private const val ARG_METER_SUBMISSION_TOKEN = "arg_meter_submission_token"

        /**
         * Padding passed to cropBitmap around the OCR bounding box.
         */
        private const val CROP_METER_READING_IMAGE_PADDING = 60

        /**
         * The token is stored only when non-null, so onCreate reads null either way. The manual
         * flag uses a literal key, which onCreate must read with the same literal.
         */
        fun newInstance(
            meterDetails: MeterModel,
            meterReading: BraroDorResult?,
            submissionToken: String?,
            fromManualSubmit: Boolean
        ) = MeterReadingResultFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_METER_DETAILS, meterDetails)
                putParcelable(ARG_METER_READING, meterReading)
                putBoolean("arg_meter_from_manual_submit", fromManualSubmit)
                if (submissionToken != null) {
                    putString(ARG_METER_SUBMISSION_TOKEN, submissionToken)
                }
            }
        }
    }

    /**
     * These four fields are filled from the arguments in onCreate and keep their null/false
     * defaults when there are no arguments.
     */
    private var meterDetails: MeterModel? = null
    private var meterReadingOcrResult: BraroDorResult? = null
    private var submissionToken: String? = null
    private var isManualSubmit: Boolean = false

    /**
     * Scoped to the activity, so the form validator, meter data and outcome events are shared with
     * other fragments of the same activity.
     */
    override val viewModel: BraroDorResultViewModel by activityViewModels()

    override val bindingInflater: (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> FragmentMeterReadingResultBinding = { inflater, container, _ ->
        FragmentMeterReadingResultBinding.bind(
            inflater.inflate(
                R.layout.fragment_meter_reading_result,
                container,
                false
            )
        )
    }

    /**
     * Returns empty creation extras, so nothing from this fragment, such as its arguments, reaches
     * view model creation through this property.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            meterReadingOcrResult = it.getParcelable(ARG_METER_READING)
            meterDetails = it.getParcelable(ARG_METER_DETAILS)
            submissionToken = it.getString(ARG_METER_SUBMISSION_TOKEN)
            isManualSubmit = it.getBoolean("arg_meter_from_manual_submit")
        }
    }

    /**
     * With an OCR location, the saved meter_result.jpg is cropped to that box. Without one, the
     * whole file is decoded from the app's external files directory.
     */
    private fun loadDetectRegionMeterReadingImage() {
        val boundingBox = meterReadingOcrResult?.location
        if (boundingBox != null) {
            val image = BitmapFileUtils.cropBitmap(requireContext(), "meter_result.jpg", boundingBox, CROP_METER_READING_IMAGE_PADDING)
            binding.imageViewMeterReadingScan.setImageBitmap(image)
        } else {
            val files = ContextCompat.getExternalFilesDirs(requireContext(), null)
            // Prefer the secondary external storage when there is one
            val directory = if (files.isNotEmpty()) files[if (files.size > 1) 1 else 0] else null
            // With two directories the list is [primary, secondary], so index 1 is taken. With
            // one, index 0 is taken. An empty list gives no file.
            val file = directory?.let { File(File(it.absolutePath), "meter_result.jpg") }
            // A missing directory or file sets a null bitmap, which clears the image view instead
            // of failing.
            val image = if (file != null && file.exists()) BitmapFactory.decodeFile(file.path) else null
            binding.imageViewMeterReadingScan.setImageBitmap(image)
        }
    }

    override fun doBindings() {
        // A missing utility type leaves the title's placeholder filled with an empty string.
        val utilityType = meterDetails?.utilityType?.value ?: ""
        setTitle(getString(R.string.shared_scan_validate_meter_reading_page_title, utilityType))
        // Only the mobile and reading fields are registered for validation. The meter id field
        // gets a value in initEditTextValues but is not in this list.
        setFieldsForValidation(intArrayOf(binding.editTextMobile.id, binding.editTextMeterReading.id))
        binding.editTextMobile.addTextChangedListener(EmailTextWatcher(binding.editTextMobile, viewModel))
        binding.editTextMobile.setOnFocusChangeListener { _, hasFocus ->
            viewModel.formValidator().onFieldFocusChanged(binding.editTextMobile.id, hasFocus, isVisible)
        }
        // The mobile field is shown only when no submission token was passed in (null or empty).
        binding.mobileNumberView.isVisible = submissionToken.isNullOrEmpty()
        loadDetectRegionMeterReadingImage()
    }

    override fun onFormValidated(valid: Boolean) {
        val isValidMobileField = viewModel.formValidator.getField(binding.editTextMobile.id)?.isValid ?: false
        val isValidReadingField = viewModel.formValidator.getField(binding.editTextMeterReading.id)?.isValid ?: false
        // && binds tighter than ||, so the mobile field must always be valid. If the reading is
        // valid the button is enabled. Otherwise alterMeterReadingValidity(false) decides. An
        // invalid mobile field always disables the button.
        binding.buttonSubmit.isEnabled = isValidMobileField && isValidReadingField || isValidMobileField && alterMeterReadingValidity(isValidReadingField)
    }

    override fun onFieldValidated(fieldId: Int, value: Boolean) {
        // Routes each field's result to its error view. Other field ids are ignored.
        when (fieldId) {
            binding.editTextMobile.id -> setFormFieldValid(binding.editTextMobile, binding.textViewMobileError, value)
            binding.editTextMeterReading.id -> super.onEditTextReadingValidated(binding.editTextMeterReading, binding.textViewReadingError, value)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // A null user is skipped. The value is also pushed into the validator directly, so
        // validation state matches the prefilled text.
        viewModel.user.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.editTextMobile.setText(it.mobile)
            viewModel.formValidator().setFieldValue(binding.editTextMobile.id, it.mobile)
        }
        // A failure dialog is logged with its message, and back navigation is re-enabled before
        // the list dialog is shown.
        viewModel.alertDialog.observe(viewLifecycleOwner, EventObserver { it ->
            viewModel.trackCustomResultEvent(
                "Result",
                "Scan Meter Reading Validate Meter Reading",
                "Failure",
                "error_message" to it.message.toString()
            )
            backButtonDisabled = false
            baseActivity?.showListDialog(it)
        })
        viewModel.message.observe(viewLifecycleOwner, EventObserver { it ->
            viewModel.trackCustomResultEvent(
                "Result",
                "Scan Meter Reading Validate Meter Reading",
                "Success",
                "error_message" to ""
            )
            backButtonDisabled = false
            // Logged-in users see the message as HTML. For everyone else the login suggestion is
            // appended first and the combined text is converted.
            val message =
                if (it != null) {
                    if (viewModel.isLoggedIn()) {
                        it.toSpannedHtml()
                    } else {
                        "$it${getString(R.string.ocr_login_suggest_html_message)}".toSpannedHtml()
                    }
                } else null
            // "Submit again" pops back to the scan flow. Close and the dialog's close button both
            // finish the activity.
            baseActivity?.showSuccessDialog(
                SuccessDialogConfig(
                    drawable = R.drawable.ic_success_with_tick,
                    title = getString(R.string.submission_success_dialog_title),
                    message = SpannableString(message),
                    primaryBtnTitle = getString(R.string.submit_again),
                    secondaryBtnTitle = getString(R.string.shared_close),
                    onPrimaryBtnClick = ::navigateBackToMeterScan,
                    onSecondaryBtnClick = ::closeActivityWithCloseMeterReadingResult,
                    onCloseBtnClick = ::closeActivityWithCloseMeterReadingResult,
                )
            )
        })
        // Shows the same success dialog, with the token content as HTML. Unlike the message path,
        // it logs no result event and does not re-enable back navigation.
        viewModel.mutableSubmissionToken.observe(viewLifecycleOwner, EventObserver { it ->
            baseActivity?.showSuccessDialog(
                SuccessDialogConfig(
                    drawable = R.drawable.ic_success_with_tick,
                    title = getString(R.string.submission_success_dialog_title),
                    message = SpannableString(it.toSpannedHtml()),
                    primaryBtnTitle = getString(R.string.submit_again),
                    secondaryBtnTitle = getString(R.string.shared_close),
                    onPrimaryBtnClick = ::navigateBackToMeterScan,
                    onSecondaryBtnClick = ::closeActivityWithCloseMeterReadingResult,
                    onCloseBtnClick = ::closeActivityWithCloseMeterReadingResult,
                )
            )
        })
        // backButtonDisabled is reset before the default error dialog is shown.
        viewModel.mutableErrorDialog.observe(viewLifecycleOwner, TextContentObserver(context) {
            backButtonDisabled = false
            showDefaultErrorDialog(it)
        })
        // A success event ends the flow by finishing the activity with the result code.
        viewModel.success.observe(viewLifecycleOwner, EventObserver {
            closeActivityWithCloseMeterReadingResult()
        })
        // A loading event from the view model navigates back to the scan screen.
        viewModel.loading.observe(viewLifecycleOwner, EventObserver {
            navigateBackToMeterScan()
        })
        // Runs after the observers are registered. It reads meterLiveData's current value to
        // choose the reading layout.
        initializeView()
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView("Scan Meter Reading Validate Meter Reading Screen", "Submit Meter")
    }

    private fun initializeView() {
        // Without an activity, no listeners, submit handler or reading layout are set up.
        baseActivity ?: return
        binding.editTextMeterReading.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each edit is handed to the base class handler, which is given the field as well
                // as the new text.
                s?.let {
                    super@MeterReadingResultFragment.onAfterReadingChanged(binding.editTextMeterReading, s)
                }
            }
        })

        binding.editTextMeterReading.setOnFocusChangeListener { v, hasFocus ->
            super@MeterReadingResultFragment.onFocusChange(v, hasFocus)
        }

        binding.buttonSubmit.setOnClick {
            viewModel.trackClickEvent(
                "Scan Meter Reading Validate Meter Reading",
                "Submit Button"
            )
            // The meter id is logged as the result detail. A missing id logs an empty string.
            val address = meterDetails?.meterId.orEmpty()
            viewModel.trackCustomResultEvent(
                "Result",
                "Scan Meter Reading Validate Meter Reading",
                address
            )

            // Scan accuracy is logged only for OCR results. The OCR digits, with a decimal point
            // applied at the field's separatorIndex, are compared with the view model's
            // meterReading value. A match uses the success template with one value. A mismatch
            // uses the failed template with both values.
            if (!isManualSubmit) {
                val ocrResult = meterReadingOcrResult?.result.orEmpty()
                val currentResult = applyDecimalPlace(
                    ocrResult,
                    binding.editTextMeterReading.separatorIndex
                )
                val accurateScan = viewModel.meterReading().value
                val details = if (currentResult == accurateScan) "${getString(R.string.meter_scan_result_success_result_template, "Accurate Scan", currentResult)}"
                else "${getString(R.string.meter_scan_result_failed_result_template, "Inaccurate Scan", accurateScan, currentResult)}"
                viewModel.trackCustomResultEvent(
                    "Result",
                    "Scan Meter Reading Validate Meter Reading",
                    details
                )
            }

            // The meter id is required. Without it the callback returns and nothing is submitted.
            super.onSubmitClicked(binding.editTextMeterReading) { _ ->
                val meterId = meterDetails?.meterId ?: return@onSubmitClicked
                // The photo path is resolved the same way as the fallback image. It is null when
                // there is no context, no directory or no file.
                val filePath = context?.let {
                    val files = ContextCompat.getExternalFilesDirs(it, null)
                    val directory = if (files.isNotEmpty()) files[if (files.size > 1) 1 else 0] else null
                    val file = directory?.let { dir -> File(File(dir.absolutePath), "meter_result.jpg") }
                    if (file == null || !file.exists()) null else file.path
                }
                // Manual submissions never attach the photo and pass true as the last argument.
                if (isManualSubmit) {
                    viewModel.submitReading(meterId, submissionToken, null, true)
                } else {
                    val isRemoteConfigV2 = viewModel.featureToggleManager.isSmrdUploadPhotoEnabled()
                    // With the photo-upload toggle on, the upload job needs both a photo path and
                    // a meter type. If either is missing, a general error is posted instead of
                    // submitting.
                    if (isRemoteConfigV2) {
                        val meterType = viewModel.meterLiveData.value?.content?.getMeterType()
                        if (!filePath.isNullOrEmpty() && meterType != null) {
                            viewModel.onMain(
                                block = MeterPhotoUploadJob(
                                    meterId = meterId,
                                    meterType = meterType,
                                    viewModel = viewModel,
                                    filePath = filePath,
                                    token = submissionToken,
                                    continuation = null
                                )
                            )
                        } else {
                            MessageHelper.showMessage(0, 1, viewModel._generalError)
                        }
                    } else {
                        // With the toggle off, the reading is submitted without the photo and with
                        // false as the last argument.
                        viewModel.submitReading(meterId, submissionToken, null, false)
                    }
                }

            }
        }
        if (viewModel.meterLiveData.value != null) {
            // The helper returns a pair whose sum is shown as the total digit count, for example 5
            // and 2 gives 7. The second value is the decimal length.
            val decPlaces = initializeMeterReadingViews(
                binding.editTextMeterReading,
                binding.textViewReadingError
            )
            binding.textViewReadingInstruction.text = getString(R.string.shared_meter_reading_instruction, decPlaces.first + decPlaces.second)
            initEditTextValues(decPlaces.second)
        } else {
            // Without meter data, the default length is shown and no decimal point is applied.
            binding.textViewReadingInstruction.text = getString(R.string.shared_meter_reading_instruction, DEFAULT_READING_LEN)
            initEditTextValues()
        }
    }

    private fun initEditTextValues(decimalLen: Int = 0) {
        // The validator gets the mobile field's current text, so validation also runs when the
        // observer has not prefilled it.
        viewModel.formValidator().setFieldValue(binding.editTextMobile.id, binding.editTextMobile.text)
        meterDetails?.meterId?.let {
            binding.editTextMeterId.setText(it)
            viewModel.formValidator().setFieldValue(binding.editTextMeterId.id, it)
        }
        meterReadingOcrResult?.result?.let {
            // The field shows the raw OCR digits, but the validator gets them with a point
            // inserted decimalLen places from the end. For example, "123456" with 2 becomes
            // "1234.56". A zero length, or a string shorter than it, passes through unchanged: "1"
            // with 2 stays "1".
            binding.editTextMeterReading.setText(it)
            val value = if (decimalLen <= 0 || it.length < decimalLen) it
            else StringBuilder(it).insert(it.length - decimalLen, ".").toString()
            viewModel.formValidator().setFieldValue(binding.editTextMeterReading.id, value)
        }
    }

    private fun navigateBackToMeterScan() {
        baseActivity?.apply {
            supportFragmentManager?.apply {
                // Inclusive pop: the "MeterIdResultFragment" entry and everything above it, this
                // screen included, are removed.
                popBackStack("MeterIdResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }
    }

    private fun closeActivityWithCloseMeterReadingResult() {
        baseActivity?.apply {
            // The result code is set before finish() so the caller receives it.
            this.setResult(100)
            this.finish()
        }
    }
}
