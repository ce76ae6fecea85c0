/*
 * Binds the meter-reading submission fragment's views to its fields and wires the submit button,
 * the reading input's focus changes and its text changes to the fragment and its view model.
 * Construction looks up each view, stores the listener targets and the text watcher in this
 * object, and assigns the views to the fragment. The submit path reads the current meter event,
 * formats the typed reading and opens a confirmation dialog. The reading path sends each edit and
 * focus change to the view model's field validator. unbind reverses all of this, and it may be
 * called only once.
 */
package sg.com.brilalor.spservices.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener

import app.core.shared.main.ui.MeterSubmitConfirmAction
import app.logging.AppLogger

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.meterreading.MeterModel
import sg.com.brilalor.spservices.widget.PinEntryEditText

import butterknife.internal.Utils

class MeterReadingSubmissionFragment_ViewBinding(fragment: MeterReadingSubmissionFragment, rootView: View) : Unbinder {

    /**
     * Nullable so that unbind can clear it; once it is null, a later unbind call is rejected.
     */
    @JvmField
    var fragment: MeterReadingSubmissionFragment? = fragment

    /**
     * Keeps the submit button so that unbind can remove its click listener.
     */
    @JvmField
    var view2131361884: View? = null

    @JvmField
    var view2131361850: View? = null

    /**
     * Keeps the exact watcher instance, because removing a text listener needs the same object
     * that was added.
     */
    @JvmField
    var textWatcher2131361850: TextWatcher? = null

    init {
        // Only the meter-type image is looked up as optional, so the layout may omit it; the other
        // views are required.
        fragment.imageViewMeterType = Utils.findOptionalViewAsType(rootView, R.id.imageViewMeterType, "field 'imageViewMeterType'", ImageView::class.java)
        fragment.textViewReadingError = Utils.findRequiredViewAsType(rootView, R.id.textViewReadingError, "field 'textViewReadingError'", TextView::class.java)
        fragment.textViewHint = Utils.findRequiredViewAsType(rootView, R.id.textViewHint, "field 'textViewHint'", TextView::class.java)

        // One view serves both as the buttonSubmit field and as the click target for the submit
        // handler.
        val view = Utils.findRequiredView(rootView, R.id.buttonSubmit, "method 'onSubmitClicked'")
        fragment.buttonSubmit = Utils.castView(view, R.id.buttonSubmit, "field 'buttonSubmit'", Button::class.java)
        view2131361884 = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // With no base activity the click does nothing at all: no dialog is shown and
                // nothing is logged.
                if (fragment.baseActivity != null) {
                    fragment.baseActivity?.hideProgress()
                    if (fragment.viewModel.meterEvent.value != null) {
                        val event = fragment.viewModel.meterEvent.value!!
                        // The cast fails with an exception if the payload is not a MeterModel, and
                        // the following !! throws if the utility type is null.
                        val meter = event.payload as MeterModel
                        val utilityType = meter.utilityType!!
                        var formattedReading = fragment.editTextReading.text.toString()
                        // The reading is formatted only for meters with decimal places; for
                        // example, with decPlace 0 the raw text is shown as typed.
                        if (meter.decPlace > 0) {
                            formattedReading = fragment.formatInput(formattedReading, meter.preDecPlace)
                        }
                        val reading = fragment.getString(R.string.meter_reading_submit_confirmation)
                        // The default message fills the confirmation string with the utility
                        // type's value; an invalid reading replaces it with the higher-than-max
                        // message, but the dialog and its OK action stay the same.
                        var readingError: String = String.format(reading, utilityType.value)
                        if (!fragment.viewModel.isReadingValid(formattedReading)) {
                            readingError = fragment.getString(R.string.meter_reading_higher_max)
                        }
                        val positiveButtonTitle = fragment.getString(R.string.ok)
                        val negativeButtonTitle = fragment.getString(R.string.button_text_cancel)
                        // The formatted reading is shown as the dialog title
                        fragment.showDialog(
                            formattedReading,
                            readingError,
                            positiveButtonTitle = positiveButtonTitle,
                            positiveAction = MeterSubmitConfirmAction(fragment, utilityType),
                            negativeButtonTitle = negativeButtonTitle,
                            negativeAction = null,
                            positiveTrackingLabel = fragment.getString(2131824900),
                            negativeTrackingLabel = fragment.getString(2131824899)
                        )
                    } else {
                        // A missing meter event is logged but not shown to the user.
                        AppLogger.log("MeterReadingSubmissionF", "Submit Meter validation success dialog failed: Utility type not selected ")
                    }
                }
            }
        })

        val readingView = Utils.findRequiredView(rootView, R.id.editTextReading, "field 'editTextReading', method 'onFocusChange', and method 'onAfterReadingChanged'")
        fragment.editTextReading = Utils.castView(readingView, R.id.editTextReading, "field 'editTextReading'", PinEntryEditText::class.java)
        view2131361850 = readingView
        // Forwards the view id, the new focus state and whether the fragment is visible, so the
        // validator can react to focus changes.
        readingView.setOnFocusChangeListener(View.OnFocusChangeListener { focusedView, hasFocus ->
            fragment.viewModel.fieldValidator.fieldFocusChanged(focusedView.id, hasFocus, fragment.isVisible)
        })
        val viewTextWatcher = object : TextWatcher {
            override fun afterTextChanged(text: Editable) {
                val sequence: CharSequence = Utils.castParam(text, "afterTextChanged", 0, "onAfterReadingChanged", 0, CharSequence::class.java)
                val separatorIndex = fragment.editTextReading.separatorIndex
                val readingText = sequence.toString()
                // Formats only once the text reaches past the separator. For example, with
                // separatorIndex 5, "123456" (length 6) is formatted, while "12345" (length 5)
                // passes through unchanged; -1 means there is no separator.
                val meterReading: String = if (separatorIndex != -1 && sequence.length > separatorIndex) {
                    fragment.formatInput(readingText, separatorIndex)
                } else readingText
                // The validator gets the formatted value under the input's id, not the raw edit
                // text.
                fragment.viewModel.fieldValidator.fieldValueChanged(R.id.editTextReading, meterReading)
            }

            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
        }
        textWatcher2131361850 = viewTextWatcher
        (readingView as TextView).addTextChangedListener(viewTextWatcher)
    }

    override fun unbind() {
        // Clearing the fragment reference first makes any second unbind call fail here, before the
        // !! lookups below.
        val target: MeterReadingSubmissionFragment = fragment ?: throw IllegalStateException("Bindings already cleared.")
        fragment = null

        target.imageViewMeterType = null
        target.textViewReadingError = null
        target.textViewHint = null
        target.buttonSubmit = null
        target.editTextReading = null

        view2131361884!!.setOnClickListener(null)
        view2131361884 = null

        // Both the focus listener and the text watcher must be detached from the same view before
        // the references are dropped.
        view2131361850!!.setOnFocusChangeListener(null)
        (view2131361850 as TextView).removeTextChangedListener(textWatcher2131361850)
        textWatcher2131361850 = null
        view2131361850 = null
    }
}
