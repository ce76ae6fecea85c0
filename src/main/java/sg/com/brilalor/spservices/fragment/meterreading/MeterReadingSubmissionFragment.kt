/*
 * Lets the user type a meter reading into a PIN-style field and submit it, using a view model
 * shared with the host activity. Once the view model is ready, onViewModelInitialized registers
 * observers for the submit result and for errors, then calls initializeView. initializeView wires
 * the text, focus and submit listeners and sets the title, image, hint and accessibility text for
 * the selected meter. Submitting builds a request holding one reading from the view model's meter
 * and reading field and passes it to submitReading. On success a dialog either goes back or
 * finishes the activity, while the base class's validation callbacks drive the error text and the
 * submit button.
 */
package sg.com.brilalor.spservices.fragment.meterreading

import app.analytics.TextContentObserver
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PinEntryBinding
import dialog.SubmitSuccessDialog
import app.event.EventObserver
import event.postDefaultError
import app.injection.EventTracker
import app.logging.LogDispatcher
import app.logging.LogLevel
import brarodor.submitReading
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.meterreading.SubmitMeterReadingRequestModel
import sg.com.brilalor.spservices.model.meterreading.UtilityType
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.meterreading.MeterReadingViewModel
import sg.com.brilalor.spservices.widget.PinEntryEditText
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import kotlin.text.isNullOrEmpty
import app.util.ViewUtils.setOnClick
import app.util.toSpannedHtml

@AndroidEntryPoint
class MeterReadingSubmissionFragment : Hilt_MeterReadingSubmissionFragment<PinEntryBinding>() {

    companion object {
        private const val TAG = "MeterReadingSubmissionF"
        /**
         * Digit counts before the decimal point, compared with the meter's preDecPlace in
         * setMeterImage; any other count uses the fallback image.
         */
        private const val ELECT_TYPE_1 = 5
        private const val ELECT_TYPE_2 = 6

        fun newInstance(): MeterReadingSubmissionFragment {
            return MeterReadingSubmissionFragment()
        }
    }

    /**
     * Scoped to the activity, so the meter, reading field and last premise id read here are the
     * ones other screens of the same activity work with.
     */
    override val viewModel by activityViewModels<MeterReadingViewModel>()

    /**
     * Inflates the layout and looks up each child view by id before building the binding, so a
     * layout without one of these ids fails at once rather than later; the third lambda argument
     * is ignored.
     */
    override val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, forceCreate: Boolean) -> PinEntryBinding
        get() = { inflater, container, _ ->
            val v = inflater.inflate(R.layout.fragment_meter_submission, container, false)
            // A required child view that cannot be found aborts the inflation
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
            val barrierEditTextBottom: Barrier = ViewBindings.findChildViewById<Barrier>(v, R.id.barrierEditTextBottom)
                ?: throw missingView(R.id.barrierEditTextBottom)
            val barrierEditTextEnd: Barrier = ViewBindings.findChildViewById<Barrier>(v, R.id.barrierEditTextEnd)
                ?: throw missingView(R.id.barrierEditTextEnd)
            val barrierEditTextStart: Barrier = ViewBindings.findChildViewById<Barrier>(v, R.id.barrierEditTextStart)
                ?: throw missingView(R.id.barrierEditTextStart)
            val buttonSubmit: SpButton = ViewBindings.findChildViewById<SpButton>(v, R.id.buttonSubmit)
                ?: throw missingView(R.id.buttonSubmit)
            val divider: View = ViewBindings.findChildViewById<View>(v, R.id.divider)
                ?: throw missingView(R.id.divider)
            val editTextReading: PinEntryEditText = ViewBindings.findChildViewById<PinEntryEditText>(v, R.id.editTextReading)
                ?: throw missingView(R.id.editTextReading)
            val imageViewMeterType: ImageView = ViewBindings.findChildViewById<ImageView>(v, R.id.imageViewMeterType)
                ?: throw missingView(R.id.imageViewMeterType)
            val layout = v as ConstraintLayout
            val textViewHint: SpTextView = ViewBindings.findChildViewById<SpTextView>(v, R.id.textViewHint)
                ?: throw missingView(R.id.textViewHint)
            val textViewIllustration: SpTextView = ViewBindings.findChildViewById<SpTextView>(v, R.id.textViewIllustration)
                ?: throw missingView(R.id.textViewIllustration)
            val textViewReadingError: SpTextView = ViewBindings.findChildViewById<SpTextView>(v, R.id.textViewReadingError)
                ?: throw missingView(R.id.textViewReadingError)
            PinEntryBinding(
                layout,
                barrierEditTextBottom,
                barrierEditTextEnd,
                barrierEditTextStart,
                buttonSubmit,
                divider,
                editTextReading,
                imageViewMeterType,
                layout,
                textViewHint,
                textViewIllustration,
                textViewReadingError
            )
        }

    /**
     * Empty extras mean this fragment passes no default arguments to the view model factory.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty


    /**
     * Closes this activity with the close meter reading result code
     */
    private fun closeActivityWithCloseMeterReadingResult() {
        // Does nothing when the fragment has no base activity; the result is set before finish so
        // the caller receives it.
        baseActivity?.let {
            it.setResult(100)
            it.finish()
        }
    }

    private fun initializeView() {
        if (baseActivity == null) {
            return
        }
        baseActivity?.setTitleDrawables(0, 0, 0, 0)
        // Every edit is forwarded to onAfterReadingChanged with the field; a null Editable is
        // ignored.
        binding.pinEntry.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Not used
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Not used
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                onAfterReadingChanged(binding.pinEntry, s)
            }
        })
        // Focus changes are passed on together with the view that changed.
        binding.pinEntry.setOnFocusChangeListener { view, hasFocus -> onFocusChange(view, hasFocus) }

        // onSubmitClicked receives the field and calls this lambda with a utility type, which is
        // then used for click tracking.
        binding.submitButton.setOnClick {
            onSubmitClicked(binding.pinEntry) { type ->
                if (viewModel.meterLiveData.value != null) {
                    // With cloud reading on, the request carries the literal source value shown
                    // and takes whatever token lastPremiseId holds.
                    val isEnabled = viewModel.featureToggleManager.isCloudReadingEnabled()
                    if (isEnabled) {
                        val meterId = viewModel.meterLiveData.value?.content?.meterId
                        val cloudReadingValue: String = viewModel.readingField.value.toString()
                        val meterReadingRequestModel = SubmitMeterReadingRequestModel.MeterReadingRequestModel(
                            meterId = meterId,
                            value = cloudReadingValue,
                            submitSource = "2"
                        )
                        // Each request holds exactly one reading, wrapped into an array.
                        val request = SubmitMeterReadingRequestModel()
                        request.submissionToken = viewModel.lastPremiseId
                        request.readings = arrayListOf(meterReadingRequestModel).toTypedArray()
                        viewModel.onMain { viewModel.submitReading(request) }
                    } else if (!viewModel.lastPremiseId.isNullOrEmpty()) {
                        val meterId = viewModel.meterLiveData.value?.content?.meterId
                        val readingValue: String = viewModel.readingField.value.toString()
                        val meterReadingRequestModel =
                            SubmitMeterReadingRequestModel.MeterReadingRequestModel(meterId, readingValue)
                        val request = SubmitMeterReadingRequestModel()
                        request.submissionToken = viewModel.lastPremiseId
                        request.readings = arrayListOf(meterReadingRequestModel).toTypedArray()
                        viewModel.onMain { viewModel.submitReading(request) }
                    } else {
                        // Lazily creates the shared log dispatcher
                        val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                            // The second null check inside the lock stops a thread that waited on
                            // the lock from replacing a dispatcher another thread has just
                            // created.
                            if (LogDispatcher.instance == null) {
                                LogDispatcher.instance = LogDispatcher()
                            }
                            LogDispatcher.instance
                        }
                        logDispatcher?.log(
                            "MeterReadingViewModel",
                            "Submit meter failed: Submission token not returned from API",
                            LogLevel.WARNING
                        )
                        // errorEvent is observed in onViewModelInitialized, where a message
                        // re-enables back navigation and shows the default error dialog.
                        viewModel.errorEvent.postDefaultError()
                    }
                } else {
                    val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                        LogDispatcher.instance
                    }
                    logDispatcher?.log(
                        "MeterReadingViewModel",
                        "Submit meter failed: Utility type not selected",
                        LogLevel.ERROR
                    )
                }
                // Runs after every branch above, so the click is tracked even when nothing was
                // submitted.
                submitClickTrackingEvent(type)
            }
        }

        // The title joins the utility type's value and the meter id with a space; a value "Gas"
        // with id "123" gives "Gas 123".
        viewModel.meterLiveData.value?.let {
            val meter = it.content
            baseActivity?.setTitle(String.format("%s %s", meter.utilityType?.value, meter.meterId))
            initializeMeterReadingViews(binding.pinEntry, binding.errorText)
            // Gas and water each set fixed text and image; every other type, null included, gets
            // the electricity descriptions, with text and image chosen from the meter's digit
            // count.
            when (meter.utilityType) {
                UtilityType.GAS -> {
                    binding.messageText.setText(2131887210)
                    binding.iconImage.setImageResource(R.drawable.img_meter_gas)
                    binding.pinEntry.contentDescription = getString(2131891508)
                    binding.errorText.contentDescription = getString(2131891512)
                }
                UtilityType.WATER -> {
                    binding.iconImage.setImageResource(R.drawable.img_meter_water)
                    binding.messageText.setText(2131887212)
                    binding.pinEntry.contentDescription = getString(2131891520)
                    binding.errorText.contentDescription = getString(2131891524)
                }
                else -> {
                    setMeterImage(meter.preDecPlace)
                    binding.pinEntry.contentDescription = getString(2131891502)
                    binding.errorText.contentDescription = getString(2131891503)
                }
            }
        } ?: run {
            // Without a meter the views keep their layout defaults and only an error is logged.
            val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logDispatcher?.log(TAG, "Initializing view failed: No Utility type selected", LogLevel.ERROR)
        }
    }

    /**
     * Processes a successful meter submission
     */
    private fun processSubmissionSuccess(message: String) {
        // Back navigation is re-enabled here and in the error observer, so both outcomes restore
        // it.
        backButtonDisabled = false
        // An empty message falls back to the standard success string; the text is then rendered as
        // HTML.
        val displayMessage = message.ifEmpty { getString(R.string.meter_reading_submit_success) }
        baseActivity?.let {
            // Retry goes back through onBackPressed, while both the done button and closing the
            // dialog finish the activity with the result code.
            SubmitSuccessDialog(
                iconRes = R.drawable.ic_success_with_tick,
                titleText = getString(2131890957),
                messageText = SpannableString(displayMessage.toSpannedHtml()),
                retryButtonText = getString(R.string.submit_again),
                doneButtonText = getString(2131886276),
                onRetryClicked = { baseActivity?.onBackPressed() },
                onDoneClicked = { closeActivityWithCloseMeterReadingResult() },
                onDialogClosed = { closeActivityWithCloseMeterReadingResult() }
            ).show(it)
        }
    }

    private fun setMeterImage(preDecPlaces: Int) {
        // A preDecPlace of 5 picks the first image, 6 the second, and any other value, such as 4
        // or 0, the fallback image with the same text as 6.
        when (preDecPlaces) {
            ELECT_TYPE_1 -> {
                binding.messageText.setText(2131887474)
                binding.iconImage.setImageResource(R.drawable.img_meter_elec_1)
            }
            ELECT_TYPE_2 -> {
                binding.messageText.setText(2131887473)
                binding.iconImage.setImageResource(R.drawable.img_meter_elec_2)
            }
            else -> {
                binding.messageText.setText(2131887473)
                binding.iconImage.setImageResource(R.drawable.img_meter_elec_4)
            }
        }
    }

    internal fun submitClickTrackingEvent(type: UtilityType) {
        // The category is empty for any type other than electric, gas or water; the id is the
        // submit button's resource id written as a decimal string.
        val param = hashMapOf(
            "event_category" to when (type) {
                UtilityType.ELECTRIC -> "Explore - Submit Electricity Reading"
                UtilityType.GAS -> "Explore - Submit Gas Reading"
                UtilityType.WATER -> "Explore - Submit Water Reading"
                else -> ""
            },
            "id" to R.id.buttonSubmit.toString()
        )
        EventTracker.track("click", param, TAG)
    }

    override fun doBindings() {
        super.doBindings()
        // Only the reading field is registered, so it alone decides form validity.
        setFieldsForValidation(intArrayOf(binding.pinEntry.id))
    }

    override fun onFieldValidated(id: Int, state: Boolean) {
        // Only results for the reading field update the field and its error text.
        if (id == R.id.editTextReading) {
            onEditTextReadingValidated(binding.pinEntry, binding.errorText, state)
        }
    }

    override fun onFormValidated(valid: Boolean) {
        // The form result passes through alterMeterReadingValidity, and its return value decides
        // whether submit is enabled.
        binding.submitButton.isEnabled = alterMeterReadingValidity(valid)
    }

    override fun onResume() {
        super.onResume()
        // Refocuses the field only when it already holds text; an empty field is left unfocused.
        if (binding.pinEntry.text.toString().isNotEmpty()) {
            binding.pinEntry.requestFocus()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Both observers use viewLifecycleOwner, so they stop delivering once the fragment's view
        // is destroyed.
        viewModel.submitResult.observe(
            viewLifecycleOwner,
            EventObserver { message -> processSubmissionSuccess(message) }
        )
        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            TextContentObserver(context, { message ->
                backButtonDisabled = false
                showDefaultErrorDialog(message)
            })
        )
        // Runs after the observers are registered, so the submit listener it installs can only
        // fire once results and errors are being observed.
        initializeView()
    }

    override fun screenViewTrackData(): TrackData {
        // A gas meter yields "Submit Meter Screen - Submit Gas Screen"; with no meter, no type or
        // an unlisted type the base name stays unchanged.
        var screenName = "Submit Meter Screen"
        viewModel.meterLiveData.value?.content?.utilityType?.let {
            screenName += when (it) {
                UtilityType.ELECTRIC -> " - Submit Electricity Screen"
                UtilityType.GAS -> " - Submit Gas Screen"
                UtilityType.WATER -> " - Submit Water Screen"
                else -> ""
            }
        }
        return TrackScreenViewHelper.buildScreenView(
            screenName,
            "Explore"
        )
    }
}
