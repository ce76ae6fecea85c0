package sg.com.brilalor.spservices.fragment.meterreading

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import dialog.DialogConfig
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.util.SpanUtils
import app.format.TextFormat
import brarodor.BaseMeterReadingViewModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.fragment.BaseFormFragmentV2
import sg.com.brilalor.spservices.model.CustomTypefaceForSpan
import sg.com.brilalor.spservices.model.meterreading.MeterModel
import sg.com.brilalor.spservices.model.meterreading.UtilityType
import sg.com.brilalor.spservices.widget.PinEntryEditText

abstract class BaseMeterSubmissionFragment<VB : ViewBinding>: BaseFormFragmentV2<VB>() {

    /**
     * To disable the back button, set this variable as true.
     */
    var backButtonDisabled: Boolean = false

    /**
     * Instance of the view model.
     */
    override val viewModel: BaseMeterReadingViewModel by activityViewModels()

    /**
     * Initialize necessary views for meter reading entry
     *
     * @param editTextReading edit text for entering meter reading
     * @param textViewReadingError text view to display error message
     */
    fun initializeMeterReadingViews(editTextReading: PinEntryEditText, textViewReadingError: TextView): Pair<Int, Int> {
        // Assumes a meter has been selected: throws if the live data is empty or its content is
        // not a MeterModel.
        val meterModel = viewModel.meterLiveData.value!!.content as MeterModel

        // Set the edit text.
        editTextReading.inputType = InputType.TYPE_CLASS_NUMBER
        // Counts digits only, not the decimal point. For example, preDecPlace 5 and decPlace 1
        // allow 6 digits.
        val fieldMaxLength = meterModel.preDecPlace + meterModel.decPlace
        editTextReading.setInputLength(fieldMaxLength)
        editTextReading.filters += InputFilter.LengthFilter(fieldMaxLength)
        var decPlace = meterModel.decPlace
        // A negative decPlace is treated as 0 so that the format string stays valid ("%.0f").
        if (decPlace < 0) {
            log(TAG, "Invalid decPlace value: 0", LogLevel.WARNING)
            decPlace = 0
        }
        val format = "%." + decPlace + "f"
        // If the bound cannot be parsed as a number, the raw string is shown instead.
        val min = try {
            String.format(format, meterModel.min?.toDouble())
        } catch (e: NumberFormatException) {
            meterModel.min
        }

        // Set the max.
        val max = try {
            String.format(format, meterModel.max?.toDouble())
        } catch (e: NumberFormatException) {
            meterModel.max
        }
        editTextReading.requestLayout()
        // Take care of the error message.
        var length = fieldMaxLength
        // Formatted bounds carry a decimal point when decPlace > 0, so the padding needs one extra
        // character. For example, 6 digits plus the point gives 7, so "12.3" is padded to
        // "00012.3".
        if (decPlace > 0) {
            length++
        }
        textViewReadingError.text = getString(R.string.meter_reading_error_message, TextFormat.padLeft(min!!, length, '0'), TextFormat.padLeft(max!!, length, '0'))

        // Only water meters show a "." separator after the pre-decimal digits. separatorIndex is
        // the position later used to insert the point.
        if (meterModel.utilityType == UtilityType.WATER) {
            val separatorPos = meterModel.preDecPlace
            PinEntryEditText.setHasSeparator(true)
            PinEntryEditText.setSeparatorText(".")
            PinEntryEditText.setSeparatorMode(1)
            editTextReading.separatorIndex = separatorPos
        }
        // Returns the raw decPlace, not the value clamped to 0 above.
        return Pair(meterModel.preDecPlace, meterModel.decPlace)
    }

    /**
     * Notifies the form validator about a focus change.
     *
     * @param view the view whose focus changed.
     * @param hasFocus has a focus or not.
     */
    fun onFocusChange(view: View, hasFocus: Boolean) {
        viewModel.formValidator().onFocusChanged(view.id, hasFocus, isVisible)
    }

    /**
     * Called after the reading has been changed.
     *
     * @param editTextReading edit text for entering meter reading
     * @param text the editable value.
     */
    fun onAfterReadingChanged(editTextReading: PinEntryEditText, text: Editable) {
        // The separator index is used as the position of the decimal point. For example, with
        // index 5, "123456" becomes "12345.6".
        val formattedValue = applyDecimalPlace(text.toString(), editTextReading.separatorIndex)
        viewModel.formValidator().onValueChanged(editTextReading.id, formattedValue)
    }

    /**
     * Get the reading and do the calculation upon reading.
     *
     * @return true if the meter reading is valid otherwise false.
     */
    fun alterMeterReadingValidity(isValid: Boolean): Boolean {
        // Only readings the form validator rejected are rechecked here. An accepted reading passes
        // through unchanged.
        if (isValid) return true
        if (viewModel.meterLiveData.value == null) return false
        val meterModel = viewModel.meterLiveData.value!!.content as MeterModel
        val min = meterModel.min
        val max = meterModel.max
        if (min == null) return false
        if (max == null) return false
        val minValue = min.toFloat()
        val maxValue = max.toFloat()
        val input = viewModel.readingField.value.toString()
        if (input.isEmpty()) return false
        var decPlace = meterModel.decPlace
        if (decPlace < 0) {
            decPlace = 0
        }
        // A reading with fewer digits than the meter has is rejected before parsing.
        if (input.length < meterModel.preDecPlace + decPlace) {
            // input length is less than the preDecPlace + decPlace
            return false
        }
        try {
            val value = input.toFloat()
            // When min < max, only the lower bound is enforced. Otherwise the value must lie
            // between max and min inclusive.
            return if (minValue < maxValue) {
                value >= minValue
            } else {
                value <= minValue && value >= maxValue
            }
        } catch (e: NumberFormatException) {
            // A reading that cannot be parsed falls through and returns false.
            log("BaseMeterReadingViewModel", "Error in converting the reading", LogLevel.ERROR)
        }
        return false
    }

    /**
     * This ensures that the decimal input format of the value entered in edit text is in proper precision
     *
     * @param text value to decimal point value to be applied
     * @param decPlace decimal place to be applied eg: 1
     * @return decimal point value to be applied
     */
    fun applyDecimalPlace(text: String, decPlace: Int): String {
        // -1 means no separator. Text that is not longer than the position is returned unchanged.
        return if (decPlace != -1 && text.length > decPlace) {
            formatInput(text, decPlace)
        } else {
            text
        }
    }

    /**
     * This inserts a decimal point into the given reading at the given position.
     *
     * @param reading value to decimal point value to be applied
     * @param decPlace decimal place to be applied eg: 1
     * @return formatted text value upto the decimal place
     */
    fun formatInput(reading: String, decPlace: Int): String {
        // decPlace must be between 0 and the reading's length, or substring throws. For example,
        // ("123456", 5) gives "12345.6".
        val strDecPlace1 = reading.substring(0, decPlace)
        val strDecPlace2 = reading.substring(decPlace)
        return String.format("%s.%s", strDecPlace1, strDecPlace2)
    }

    /**
     * Executed when reading textfield has been validated.
     *
     * @param editTextReading reading text filed
     * @param textViewReadingError text filed error
     * @param valid `true` if form is valid
     */
    fun onEditTextReadingValidated(editTextReading: PinEntryEditText, textViewReadingError: TextView, valid: Boolean) {
        setFormFieldValid(editTextReading, textViewReadingError, valid)
        editTextReading.setBoxDrawable(if (valid) R.drawable.blue_rounded_border_edittext else R.drawable.red_rounded_border_edittext)
    }

    /**
     * @param editTextReading edit text for entering meter reading
     * @param onPositiveClicked handler to be executed on clicking positive button on dialog
     */
    fun onSubmitClicked(editTextReading: PinEntryEditText, onPositiveClicked: (UtilityType) -> Unit) {
        val activity = baseActivity ?: return
        activity.hideKeyboardFromFocus()
        if (viewModel.meterLiveData.value == null) {
            log(TAG, "Submit Meter validation success dialog failed: Utility type not selected ", LogLevel.ERROR)
            return
        }
        val meterModel = viewModel.meterLiveData.value!!.content as MeterModel
        val utilityType = meterModel.utilityType!!

        // Format the reading based on the decimal place if required
        var textviewReading = editTextReading.text.toString()

        // The point goes after preDecPlace digits, which is where the water separator is shown.
        if (meterModel.decPlace > 0) {
            textviewReading = formatInput(textviewReading, meterModel.preDecPlace)
        }
        val message = generateReadingConfirmationDialogMessage(textviewReading, utilityType)
        // The back button is disabled only after the user confirms. Cancelling leaves it enabled.
        showListDialog(DialogConfig(
            title = getString(R.string.confirmation),
            message = SpannableString(message),
            positiveButtonText = getString(R.string.submit),
            positiveAction = {
                // Disable back button.
                backButtonDisabled = true
                onPositiveClicked(utilityType)
            },
        ))
    }

    /**
     * method to prepare span string for submit reading
     *
     * @param ft reading text to be displayed
     * @param utilityType meter utility type
     * @return Span string with corresponding values to be displayed on dialog
     */
    private fun generateReadingConfirmationDialogMessage(ft: String, utilityType: UtilityType): SpannableStringBuilder? {
        // Returns null when the fragment is not attached to a context.
        val context = context ?: return null
        // Readings that fail isValidReading get the "higher" message, with both the reading and
        // "higher" in bold.
        val message: Pair<String, List<Pair<String, CustomTypefaceForSpan>>> = if (!viewModel.isValidReading(ft)) {
            Pair(String.format(getString(R.string.meter_reading_higher_max_v2), ft, HIGHER_STRING),
                listOf(
                    generateBoldSpanTargetPair(context, ft),
                    generateBoldSpanTargetPair(context, HIGHER_STRING),
                )
            )
        } else {
            Pair(String.format(getString(R.string.meter_reading_submit_confirmation_v2), ft, utilityType.value.lowercase()),
                listOf(generateBoldSpanTargetPair(context, ft)))
        }
        return SpanUtils.buildStyledText(context, message.first, message.second)
    }

    private fun generateBoldSpanTargetPair(context: Context, ft: String): Pair<String, CustomTypefaceForSpan> {
        return Pair(ft,CustomTypefaceForSpan(context, R.font.geomanist_medium, FONT_SIZE, R.color.charcoal_grey, 0, 0))
    }

    /**
     * Sends a message to the shared log dispatcher, creating it on first use.
     */
    private fun log(location: String, message: String, level: LogLevel) {
        // Double-checked creation, so concurrent callers share a single dispatcher.
        val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
            if (LogDispatcher.instance == null) {
                LogDispatcher.instance = LogDispatcher()
            }
            LogDispatcher.instance
        }
        dispatcher?.log(location, message, level)
    }

    /**
     * Disable the back button.
     */
    override fun onInterceptBackPress(): Boolean {
        // Returning true consumes the back press. Once the submit dialog is confirmed, this stays
        // true unless the flag is reset.
        return backButtonDisabled
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        // Supplies no default creation extras to the view model factory.
        return CreationExtras.Empty
    }

    abstract override fun onFieldValidated(id: Int, isValid: Boolean)

    abstract override fun onFormValidated(isValid: Boolean)

    companion object {
        private const val TAG = "MeterSubmissionHelper"
        private const val HIGHER_STRING = "higher"
        private const val FONT_SIZE = 14f
    }
}
