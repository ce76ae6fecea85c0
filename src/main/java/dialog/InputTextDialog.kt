/*
 * Shows a dialog without a title bar, holding one text field with a RequiredRule, and passes the
 * entered text to onSubmit on confirm. The field is registered with the supplied FormValidator and
 * this dialog is set as its listener, so fieldValidated and formValidated toggle the error label,
 * the field's border and the confirm button. Validation runs once during construction and again
 * after each text change. Touching outside does not cancel the dialog; the close icon dismisses
 * without submitting.
 */
package dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import sg.com.brilalor.spservices.databinding.DialogInputTextBinding
import app.form.FormField
import app.form.FormValidationListener
import app.form.FormValidator
import app.form.RequiredRule
import app.ui.BaseSpDialog
import app.util.ViewUtils.setOnClick
import androidx.viewbinding.ViewBindings
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpEditText
import sg.com.brilalor.spservices.widget.SpTextView

class InputTextDialog(
  context: Context,
  private val onSubmit: (String) -> Unit,
  private val formValidator: FormValidator
) : BaseSpDialog(context), FormValidationListener {

  /**
   * The field's id is the EditText's view ID, which is how validator calls and callbacks refer to
   * it; its value starts as an empty string.
   */
  private val nameField = FormField.Builder<CharSequence>(R.id.editTextViewName).run {
    defaultValue = ""
    rules.add(RequiredRule)
    applyRules()
    build()
  }

  private val binding: DialogInputTextBinding

  init {
    requestWindowFeature(Window.FEATURE_NO_TITLE)

    val view = LayoutInflater.from(context)
      .inflate(R.layout.dialog_input_text, null, false)

    // Fails the way view binding does when a required view is absent from the layout
    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    val buttonConfirm = ViewBindings.findChildViewById<android.view.View>(view, R.id.buttonConfirm) as SpButton? ?: missingView(R.id.buttonConfirm)
    val editTextViewName =
      ViewBindings.findChildViewById<android.view.View>(view, R.id.editTextViewName) as SpEditText? ?: missingView(R.id.editTextViewName)
    val imageClose = ViewBindings.findChildViewById<android.view.View>(view, R.id.imageClose) as ImageView? ?: missingView(R.id.imageClose)
    val textViewNameError =
      ViewBindings.findChildViewById<android.view.View>(view, R.id.textViewNameError) as SpTextView? ?: missingView(R.id.textViewNameError)
    val textViewTitle = ViewBindings.findChildViewById<android.view.View>(view, R.id.textViewTitle) as SpTextView? ?: missingView(R.id.textViewTitle)

    // The binding is assembled by hand from the views found above, in the order the binding's
    // constructor takes them.
    binding = DialogInputTextBinding(
      view as ConstraintLayout,
      buttonConfirm,
      editTextViewName,
      imageClose,
      textViewNameError,
      textViewTitle
    )
      .also {
        it.container.also { view -> setContentView(view) }
        setCanceledOnTouchOutside(false)
      }

    formValidator.run {
      addFields(arrayOf(nameField))
      setListener(this@InputTextDialog)
      // The listener is set before this first validate call, so the result for the empty default
      // reaches fieldValidated and formValidated before the user types anything.
      validate(nameField.id, nameField.value)

      binding.editTextViewName.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(
          charSequence: CharSequence?,
          start: Int,
          count: Int,
          after: Int
        ) {
          // no op
        }

        override fun onTextChanged(
          charSequence: CharSequence?,
          start: Int,
          before: Int,
          count: Int
        ) {
          // no op
        }

        override fun afterTextChanged(editable: Editable?) {
          // Only afterTextChanged forwards the edited text; the other two TextWatcher methods are
          // required by the interface and left empty.
          formValidator.onFieldChanged(nameField.id, editable)
        }
      })
    }

    binding.buttonConfirm.apply {
      setOnClick {
        dismiss()
        onSubmit(binding.editTextViewName.text.toString())
      }
    }

    binding.imageClose.apply {
      setOnClickListener { dismiss() }
    }
  }

  override fun fieldValidated(
    fieldId: Int,
    valid: Boolean
  ) {
    // INVISIBLE rather than GONE keeps the error label's space, so the layout does not shift as
    // the label toggles.
    binding.textViewNameError.visibility =
        if (!valid) View.VISIBLE else View.INVISIBLE

    binding.editTextViewName.setBackgroundResource(
        if (valid) R.drawable.sp_lumi_edittext else R.drawable.red_rounded_border_edittext
    )
  }

  override fun formValidated(
    valid: Boolean
  ) {
    // Confirm is enabled only while the validator reports the whole form as valid.
    binding.buttonConfirm.isEnabled = valid
  }
}
