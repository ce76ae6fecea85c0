/*
 * A form screen for reporting an anomaly alert on a device. The device name, account number and
 * alert type arrive as fragment arguments; the observed user prefills the email and mobile fields,
 * and the mobile field can only be edited when no mobile number is stored. Validation of the
 * mobile field decides whether the submit button is enabled, and submitting calls
 * anomalyCaseRequest inside the view model's onMain. An emission on the view model's message shows
 * a success dialog that navigates back, while an emission on its event shows an error dialog with
 * a tappable contact number and a retry button.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.tengah.coroutines.anomalyCaseRequest
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FormBinding
import dialog.DialogConfig
import app.event.MessageHelper
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import extensions.setOverlayStyle
import sg.com.brilalor.spservices.model.tengah.FcuAnomalyAlertType
import sg.com.brilalor.spservices.viewmodel.tengah.AnomalyAlertViewModel
import app.util.SpanUtils.ClickableLinkSpan
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
class AnomalyAlertFragment :
    Hilt_AnomalyAlertFragment<FormBinding>() {

    override val viewModel: AnomalyAlertViewModel by viewModels()

    companion object {

        // Argument keys used by newInstance to write the bundle and read back in doBindings and
        // createAnomalyCase.
        private const val ARG_THING_NAME = "arg_thing_name"
        private const val ARG_ACCOUNT_NUMBER = "arg_account_number"
        private const val ARG_ERROR = "arg_error"

        fun newInstance(
            thingName: String,
            accountNumber: String?,
            errorCode: FcuAnomalyAlertType?
        ): AnomalyAlertFragment {
            val fragment = AnomalyAlertFragment()
            val bundle = Bundle()
            bundle.putString(ARG_THING_NAME, thingName)
            bundle.putString(ARG_ACCOUNT_NUMBER, accountNumber)
            // A null errorCode stores a null string, so doBindings leaves the title unchanged and
            // createAnomalyCase falls into its catch branch.
            bundle.putString(ARG_ERROR, errorCode?.value)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FormBinding get() {
        return FormBinding::inflate
    }

    override fun onFormValidated(valid: Boolean) {
        // The submit button is enabled only while the whole form reports valid.
        binding.button.isEnabled = valid
    }

    override fun onFieldValidated(fieldId: Int, valid: Boolean) {

        // Only the mobile field is registered for validation in doBindings, so it is the only id
        // handled here.
        if (fieldId == binding.editTextSecond.id) {
            setFormFieldValid(binding.editTextSecond, binding.textviewSecondError, valid)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        viewModel.user.observe(viewLifecycleOwner) {
            it?.let{
                // A user who already has a mobile number gets a read-only field; only users
                // without one can type a number.
                binding.editTextSecond.isEnabled = it.mobile.isNullOrBlank()
                binding.editTextFirst.setText(it.email)
                binding.editTextSecond.setText(it.mobile)
                // A null mobile is validated as an empty string, so the error state reflects the
                // prefilled value straight away.
                viewModel.formValidator().validate(binding.editTextSecond.id, it.mobile ?: "")

                if(binding.editTextSecond.isEnabled) {
                    viewModel.formValidator.validate(binding.editTextSecond.id, it.mobile)
                    // Live revalidation is attached only when the field is editable, because a
                    // read-only field cannot change.
                    binding.editTextSecond.addTextChangedListener(object: TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        // Every edit revalidates the full current text, which in turn drives
                        // onFieldValidated and onFormValidated.
                        override fun afterTextChanged(s: Editable?) {
                            viewModel.formValidator()
                                .validate(binding.editTextSecond.id, s.toString())
                        }
                    })
                }
            }
        }

        // The message payload is ignored; any emission is treated as a successful submission.
        viewModel.message.observe(viewLifecycleOwner) { messageEvent ->
            showNotifiedSuccessDialog()
        }

        // The event payload is ignored; any emission shows the error dialog.
        viewModel.event.observe(viewLifecycleOwner) { messageEvent ->
            showCreateAnomalyErrorDialog()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        baseActivity?.setOverlayStyle(ActivityOverlayStyle.TRANSPARENT_WITH_OVERLAY)
    }

    override fun doBindings() {
        super.doBindings()

        // Passing zero for all four positions clears the title drawables for this screen.
        baseActivity?.setTitleDrawables(0, 0, 0, 0)
        setFieldsForValidation(binding.editTextSecond.id)

        arguments?.getString(ARG_ERROR)?.let {
            binding.textviewTitle.setText(getString(FcuAnomalyAlertType.getErrorMessage(FcuAnomalyAlertType.valueOf(it))))
        }
        val button = binding.button
        button.setOnClick {
            createAnomalyCase()
        }
    }

    private fun createAnomalyCase() {
        // Arguments are read at call time, so a retry from the error dialog resends the same
        // device, account and alert type.
        val error = arguments?.getString(ARG_ERROR)
        val deviceId = arguments?.getString(ARG_THING_NAME)
        val accountNumber = arguments?.getString(ARG_ACCOUNT_NUMBER)
        try {
            // A missing alert type becomes an empty string, which makes valueOf throw
            // IllegalArgumentException and skip the request.
            val fcuAnomalyAlertType: FcuAnomalyAlertType = FcuAnomalyAlertType.valueOf(error ?: "")
            viewModel.onMain {
                anomalyCaseRequest(viewModel, deviceId, fcuAnomalyAlertType, accountNumber)
            }
        } catch (e: IllegalArgumentException) {
            // The invalid-type case posts to the view model's mutable event instead of sending a
            // request.
            MessageHelper.showMessage(0, 1, viewModel.mutableEvent)
        }
    }

    private fun showNotifiedSuccessDialog() {
        baseActivity?.let { baseActivity ->
            val title = getString(R.string.notified_successfully_title)
            val message = getString(R.string.notified_successfully_message)
            val cancelText = getString(R.string.ok)
            // Both the positive and the negative action leave the screen through back navigation.
            baseActivity.showListDialog(
                DialogConfig(
                    R.drawable.ic_success_with_tick,
                    title,
                    message,
                    cancelText,
                    positiveAction = {
                        this.baseActivity?.onBackPressed()
                    },
                    negativeAction = {
                        this.baseActivity?.onBackPressed()
                    }
                )
            )
        }
    }

    private fun showCreateAnomalyErrorDialog() {
        // Tapping the number opens the dialer with the number already filled in. ACTION_DIAL does
        // not place the call, and invalidate redraws the link afterwards.
        val clickableSpan = object : ClickableLinkSpan() {
            override fun onClick(v: View) {
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:1800-555-0100")
                }

                startActivity(intent)
                v.invalidate()
            }
        }

        val title = getString(R.string.something_went_wrong)
        val confirmText = getString(R.string.try_again)
        // The contact number is formatted into the message resource, so it can be located again in
        // the formatted text below.
        val message = getString(R.string.network_error_dialog_message, "1800-555-0100")
        // Colours the contact number in the message and makes it open the dialer when tapped
        val spannableMessage = SpannableString(message)
        // The span runs from the number's first index to that index plus its 13 characters. For
        // example, a start of 40 gives an end of 53, exclusive.
        spannableMessage.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.turquoise_blue
                )
            ),
            message.indexOf("1800-555-0100"),
            message.indexOf("1800-555-0100") + "1800-555-0100".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The click span uses the same range as the colour span, so the coloured characters are
        // exactly the tappable ones.
        spannableMessage.setSpan(
            clickableSpan,
            message.indexOf("1800-555-0100"),
            message.indexOf("1800-555-0100") + "1800-555-0100".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Try again calls createAnomalyCase again with the unchanged arguments.
        baseActivity?.let { activity ->
            activity.showListDialog(
                DialogConfig(
                    title = title,
                    message = spannableMessage,
                    positiveButtonText = confirmText,
                    positiveAction = {
                        createAnomalyCase()
                    }
                )
            )
        }
    }
}
