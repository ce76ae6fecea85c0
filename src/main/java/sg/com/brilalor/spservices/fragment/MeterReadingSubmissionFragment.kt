/*
 * Fragment that takes a meter reading for the meter held in the activity-shared view model's
 * meterEvent and sets up the digit-box input, hint, image and error text for that meter's digit
 * layout and utility type. onCreateView binds the views with ButterKnife, then
 * onViewModelInitialized registers the submission observers and configures the views from the
 * MeterModel. The base form's validation callbacks drive the submit button and the reading box's
 * look, with a min/max range check as a fallback when the form is reported invalid.
 * backButtonDisabled is shared state: both submission observers reset it, and onInterceptBackPress
 * reports it.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.activityViewModels

import butterknife.BindView
import butterknife.ButterKnife

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.event.FunctionObserver
import sg.com.brilalor.spservices.util.ErrorObserver
import sg.com.brilalor.spservices.util.text.StringUtils
import app.logging.AppLogger

import sg.com.brilalor.spservices.model.meterreading.MeterModel
import sg.com.brilalor.spservices.model.meterreading.UtilityType
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.MeterReadingViewModel
import sg.com.brilalor.spservices.widget.PinEntryEditText

/**
 * This fragment is for meter reading submission.
 */
class MeterReadingSubmissionFragment : BaseFormFragment() {

    /**
     * Scoped to the activity, so every fragment of the same activity sees the same meterEvent,
     * readingField and submission results.
     */
    override val viewModel: MeterReadingViewModel by activityViewModels { viewModelFactory }
    override val containerLayoutId: Int = R.layout.fragment_meter_submission

    @BindView(R.id.textViewHint)
    lateinit var textViewHint: TextView

    @BindView(R.id.editTextReading)
    lateinit var editTextReading: PinEntryEditText

    @BindView(R.id.textViewReadingError)
    lateinit var textViewReadingError: TextView

    @BindView(R.id.buttonSubmit)
    @JvmField
    var buttonSubmit: Button? = null

    @BindView(R.id.imageViewMeterType)
    @JvmField
    var imageViewMeterType: ImageView? = null

    /**
     * Returned by onInterceptBackPress; both the success and the error observer set it back to
     * false once a submission result arrives.
     */
    private var backButtonDisabled: Boolean = false

    /**
     * 1. Cast meterEvent content as Meter model
     * 2. Get min.
     * 3. Get max.
     * 4. Read current meter reading
     */
    override fun onFormValidated(valid: Boolean) {
        // A valid result from the base form is used as is; only an invalid one falls back to
        // comparing the reading with the meter's min and max.
        var localValid = valid
        if (!localValid) {
            // Yields false when there is no meter event, when either bound is missing, or when the
            // reading is empty.
            localValid =
                    viewModel.meterEvent.value?.let {
                        val meter = it.content as MeterModel
                        if (meter.min != null && meter.max != null) {
                            val min = meter.min!!.toFloat()
                            val max = meter.max!!.toFloat()
                            val current = viewModel.readingField.value.toString()
                            if (current.isNotEmpty()) {
                                val currentFloat = current.toFloat()
                                // With min below max, a reading counts as valid when it is at
                                // least min, e.g. min 100, reading 150 → true, reading 50 → false.
                                if (min < max) {
                                    currentFloat >= min
                                } else {
                                    // With min not below max, the reading must lie between max and
                                    // min inclusive, e.g. min 500, max 100, reading 300 → true,
                                    // reading 600 → false.
                                    currentFloat <= min && currentFloat >= max
                                }
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    } ?: false
        }
        buttonSubmit!!.isEnabled = localValid
    }

    /**
     * Only the reading field is handled; other field ids leave the views unchanged. The error text
     * and the blue or red box border both follow the same validity flag.
     */
    override fun onFieldValidated(id: Int, valid: Boolean) {
        if (id == R.id.editTextReading) {
            setFieldValidity(editTextReading, textViewReadingError, valid)

            editTextReading.setBoxDrawable(
                    if (valid) R.drawable.blue_rounded_border_edittext
                    else R.drawable.red_rounded_border_edittext
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_meter_submission, container, false)

        //Bind views
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    /**
     * The base class gets backButtonDisabled to decide whether a back press is intercepted.
     */
    override fun onInterceptBackPress(): Boolean = backButtonDisabled

    override fun onResume() {
        super.onResume()
        // When the boxes already hold text, for example on returning to the screen, focus goes
        // back to the reading field.
        val stringReading = editTextReading.text.toString()
        if (!StringUtils.isEmpty(stringReading)) {
            editTextReading.requestFocus()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        viewModel.submissionSuccess.observe(viewLifecycleOwner, FunctionObserver { response ->

            backButtonDisabled = false

            // An empty server response falls back to the default success message.
            val messageString = if (StringUtils.isEmpty(response)) getString(R.string.meter_reading_submit_success) else response

            showDialog(
                    title = getString(R.string.meter_submission),
                    message = messageString,
                    positiveText = getString(R.string.ok),
                    positiveListener = DialogButtonListener(this),
                    positiveConfirmationText = getString(R.string.meter_submission_4),
                    positiveFunctionDescription = getString(R.string.meter_submission_5)
            )
        })

        viewModel.submissionError.observe(viewLifecycleOwner, ErrorObserver(context, {

            backButtonDisabled = false

            showDefaultErrorDialog(it)
        }))

        if (baseActivity != null) {

            // Removes the activity's content padding so this layout fills the content area.
            baseActivity?.setContentPadding(0, 0, 0, 0)

            if (viewModel.meterEvent.value != null) {
                val meter = viewModel.meterEvent.value?.content as MeterModel

                baseActivity?.title = String.format("%s %s", meter.utilityType?.value, meter.meterId)
                editTextReading.inputType = InputType.TYPE_CLASS_NUMBER
                //Init input length
                //Note total input length required is sum of predecimalplace and decimalplace values
                var inputLength = meter.preDecPlace + meter.decPlace
                // The number of boxes is the sum of digits before and after the decimal point,
                // e.g. preDecPlace 5 and decPlace 1 → 6 boxes.
                editTextReading.inputLength = inputLength
                //Init p for String.format call
                var decPlace = meter.decPlace
                // Clamping to 0 keeps the format pattern valid, since a negative precision cannot
                // be formatted.
                if (decPlace < 0) {
                    AppLogger.logWarning(TAG, "Invalid decPlace value: 0")
                    decPlace = 0
                }
                // e.g. decPlace 1 → "%.1f", so a min of "12" is shown as "12.0".
                val p = "%.${decPlace}f"
                //Init min for String.format call
                val min = try {
                    String.format(p, meter.min?.toDouble())
                } catch (nfe: NumberFormatException) {
                    meter.min
                }
                //Init max for String.format call
                val max = try {
                    String.format(p, meter.max?.toDouble())
                } catch (nfe: NumberFormatException) {
                    meter.max
                }

                // Each branch sets the hint, the meter image and the accessibility descriptions of
                // the input and the error text; utility types other than gas and water take the
                // electricity branch.
                when (meter.utilityType) {
                    UtilityType.GAS -> {
                        textViewHint.setText(R.string.meter_reading_hint_gas)
                        imageViewMeterType!!.setImageResource(R.drawable.img_meter_gas)

                        editTextReading.contentDescription = getString(R.string.meter_enter_reading_desc)

                        textViewReadingError.contentDescription = getString(R.string.meter_reading_error_desc )
                    }
                    UtilityType.WATER -> {
                        textViewHint.setText(R.string.meter_reading_hint_water)
                        imageViewMeterType!!.setImageResource(R.drawable.img_meter_water)
                        //Enable decimal place
                        PinEntryEditText.acceptDecimalPoint = true
                        PinEntryEditText.decimalPointString = "."
                        PinEntryEditText.decimalPopulatedCategory = 1
                        // decimalPlaces receives preDecPlace, not decPlace.
                        editTextReading.decimalPlaces = meter.preDecPlace

                        editTextReading.contentDescription = getString(R.string.meter_enter_reading_water_desc)

                        textViewReadingError.contentDescription = getString(R.string.meter_reading_error_water_desc )
                    }
                    else -> {
                        // Five pre-decimal digits get their own hint and image; six and any other
                        // count share the "else" hint and differ only in image.
                        when (meter.preDecPlace) {
                            5 -> {
                                textViewHint.setText(R.string.meter_reading_hint_elec_5)
                                imageViewMeterType!!.setImageResource(
                                        R.drawable.img_meter_elec_1
                                )
                            }
                            6 -> {
                                textViewHint.setText(R.string.meter_reading_hint_elec_else)
                                imageViewMeterType!!.setImageResource(R.drawable.img_meter_elec_2)
                            }
                            else -> {
                                textViewHint.setText(R.string.meter_reading_hint_elec_else)
                                imageViewMeterType!!.setImageResource(
                                        R.drawable.img_meter_elec_4
                                )
                            }
                        }

                        editTextReading.contentDescription = getString(R.string.meter_enter_reading_elec_desc)

                        textViewReadingError.contentDescription = getString(R.string.meter_reading_error_elec_desc )
                    }
                }
                // Requests a new layout after the input length and decimal settings change the box
                // row.
                editTextReading.requestLayout()

                // One more character for the decimal point when padding the bounds, e.g. 5 + 1
                // digits → 6, then 7 for "00000.0".
                if (decPlace > 0) {
                    inputLength++
                }

                // Both bounds are padded to inputLength with '0' by StringUtils.pad before being
                // placed into the range error message.
                textViewReadingError.text = getString(
                        R.string.meter_reading_maximum_minimum_error_message,
                        StringUtils.pad(min ?: throw NullPointerException(), inputLength, '0'),
                        StringUtils.pad(max ?: throw NullPointerException(), inputLength, '0'))
            } else {
                // With no meter event the views keep their layout defaults; only an error is
                // logged.
                AppLogger.logError(TAG, "Initializing view failed: No Utility type selected")
            }
        }
    }

    /**
     * Screen name reflects the meter's utility type, with a generic name when there is no meter or
     * the type is unmatched; the module is always "Explore".
     */
    override fun screenViewTrackData(): TrackData {
        return TrackData(screenName = if (viewModel.meterEvent.value != null) {
            val meterEvent: Any = viewModel.meterEvent.value?.content ?: throw NullPointerException()
            val meter = meterEvent as MeterModel
            when (meter.utilityType) {
                UtilityType.ELECTRICITY -> "Submit Meter Screen - Submit Electricity Screen"
                UtilityType.GAS -> "Submit Meter Screen - Submit Gas Screen"
                UtilityType.WATER -> "Submit Meter Screen - Submit Water Screen"
                else -> "Submit Meter Screen"
            }
        } else {
            "Submit Meter Screen"
        }, moduleName = "Explore")
    }

    /**
     * Format input.
     */
    private fun formatInput(reading: String, preDecPlace: Int): String {
        // Inserts a dot after the first preDecPlace characters, e.g. "123456" with 5 → "12345.6";
        // substring throws if the reading is shorter than preDecPlace.
        return String.format("%s.%s", reading.substring(0, preDecPlace), reading.substring(preDecPlace))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Log tag used for the warning and error messages in onViewModelInitialized.
         */
        private const val TAG = "MeterReadingSubmissionF"
    }
}
