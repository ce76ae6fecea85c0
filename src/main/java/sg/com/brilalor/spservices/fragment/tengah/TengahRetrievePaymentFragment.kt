/*
 * Shows a form that collects a postal code, block, floor, unit number and the last four NRIC
 * characters, then asks the view model whether a payment or a product purchase is allowed. A
 * single option, stored in the arguments, chooses between the indoor cooling unit payment flow and
 * the extended warranty and servicing flow. It sets the subtitle, the call made on the button, the
 * tracked screen names and the error dialog shown. Text watchers feed the view model, which
 * reports field and form validity back through onFieldValidated and onFormValidated. Results and
 * errors arrive as events on three LiveData streams observed in onViewModelInitialized.
 */
package sg.com.brilalor.spservices.fragment.tengah

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import app.fcu.state.DeviceType
import dialog.DialogConfig
import dialog.MessageDialogConfig
import app.event.EventObserver
import app.form.EmailTextWatcher
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityTransition
import sg.com.brilalor.spservices.databinding.FragmentTengahRetrievePaymentBinding
import sg.com.brilalor.spservices.model.resource.ResourceError.ErrorType
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPaymentViewModel
import app.util.SpanUtils
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import viewbinding.viewBinding

@AndroidEntryPoint
class TengahRetrievePaymentFragment : Hilt_TengahRetrievePaymentFragment() {

    override val viewModel: TengahPaymentViewModel by viewModels()
    override val containerLayoutId: Int = R.layout.fragment_tengah_retrieve_payment

    private val binding by viewBinding(FragmentTengahRetrievePaymentBinding::bind)

    /** BaseFormFragment gives no extras; Hilt's factory needs the owners for the view model's saved state. */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = MutableCreationExtras().apply {
            set(SAVED_STATE_REGISTRY_OWNER_KEY, this@TengahRetrievePaymentFragment)
            set(VIEW_MODEL_STORE_OWNER_KEY, this@TengahRetrievePaymentFragment)
        }

    /**
     * Reads back the ordinal written by newInstance: 0 maps to ICU and any other value maps to
     * EWS. With no arguments the default 0 also yields ICU. Being lazy, it is read once and then
     * fixed for the fragment's lifetime.
     */
    private val option: DeviceType by lazy {
        when (arguments?.getInt(EXTRA_OPTION) ?: 0) {
            0 -> DeviceType.ICU
            else -> DeviceType.EWS
        }
    }

    /**
     * Shared span used to make the helpline number in product error dialogs tappable; tapping
     * opens the dialer with the number prefilled rather than placing the call.
     */
    private val contactNumberAction = object : SpanUtils.ClickableLinkSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:1800-555-0100")
            }
            // The widget is invalidated after the dialer is launched so the text redraws.
            startActivity(intent).also { widget.invalidate() }
        }
    }

    override fun doBindings() {
        with(binding) {
            if (option == DeviceType.ICU) {
                servicingSubTitleTextView.setText(R.string.mytengah_indoor_cooling_unit_payment)
            } else {
                servicingSubTitleTextView.setText(R.string.mytengah_retrieve_amount_txt)
            }
            // The button starts disabled and is only enabled once onFormValidated reports the
            // whole form valid.
            buttonCta.isEnabled = false
            buttonCta.setOnClick { handleCta() }
            last4NricInfo.setOnClick { showLast4NricSimpleInfo() }

            // Each of the five inputs gets its own watcher bound to the view model, which is what
            // drives the validation callbacks below.
            postalCodeEditText.addTextChangedListener(
                EmailTextWatcher(postalCodeEditText, viewModel)
            )
            premiseBlockEditText.addTextChangedListener(
                EmailTextWatcher(premiseBlockEditText, viewModel)
            )
            floorEditText.addTextChangedListener(
                EmailTextWatcher(floorEditText, viewModel)
            )
            unitNoEditText.addTextChangedListener(
                EmailTextWatcher(unitNoEditText, viewModel)
            )
            last4NricEditText.addTextChangedListener(
                EmailTextWatcher(last4NricEditText, viewModel)
            )
        }
    }

    /**
     * Sends a click event and starts the eligibility request that fits the option. ICU checks
     * payment eligibility and EWS checks product eligibility. The outcome comes back through the
     * LiveData observers, not as a return value. It is also reused as the retry action from the
     * product error dialog.
     */
    private fun handleCta() {
        if (option == DeviceType.ICU) {
            viewModel.trackClickEvent(
                screenName = "MyTengah Indoor Cooling Units Payment",
                value = "Proceed Button",
            )
            viewModel.onMain {
                viewModel.eligibilityPayment()
            }
        } else {
            viewModel.trackClickEvent(
                screenName = "MyTengah Buy Extended Warranty & Servicing Payment",
                value = "Proceed Button",
            )
            viewModel.onMain {
                viewModel.eligibilityProduct()
            }
        }
    }

    override fun onFormValidated(valid: Boolean) {
        binding.buttonCta.isEnabled = valid
    }

    /**
     * Each id toggles only its own error label, shown when invalid. Ids not listed here are
     * ignored.
     */
    override fun onFieldValidated(id: Int, valid: Boolean) {
        if (id == R.id.postalCodeEditText) binding.textViewPostalCodeError.setVisible(!valid)
        if (id == R.id.premiseBlockEditText) binding.textViewBlockError.setVisible(!valid)
        if (id == R.id.floorEditText) binding.textViewFloorError.setVisible(!valid)
        if (id == R.id.unitNoEditText) binding.textViewUnitNoError.setVisible(!valid)
        if (id == R.id.last4NricEditText) binding.textViewNricError.setVisible(!valid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The five field ids are registered for validation before super.onViewCreated is called.
        setFieldsForValidation(
            binding.postalCodeEditText.id,
            binding.premiseBlockEditText.id,
            binding.floorEditText.id,
            binding.unitNoEditText.id,
            binding.last4NricEditText.id,
        )
        super.onViewCreated(view, savedInstanceState)

        baseActivity?.setStatusBarColor(R.color.contrast_grey)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // A null eligibility result is dropped without navigating. Otherwise the result is passed
        // to the payment detail screen.
        viewModel.eligibilityResultLiveData.observe(viewLifecycleOwner, EventObserver { it ->
            if (it != null) navigateTo(TengahPaymentDetailFragment.newInstance(it))
        })

        // A product eligibility result opens the purchase service screen with a left-right slide
        // and the action bar hidden.
        viewModel.eligibleProductResultLiveData.observe(viewLifecycleOwner, EventObserver { it ->
            baseActivity?.showFragmentWithTransition(
                TengahPurchaseServiceFragment.newInstance(it),
                hideActionBar = true,
                tag = "TengahPurchaseServiceFragment",
                type = ActivityTransition.SLIDE_LEFT_RIGHT,
                obj = "TengahPurchaseServiceFragment",
            )
        })

        // Errors are routed by option, so an ICU screen always shows the payment error dialog and
        // an EWS screen always shows the product error dialog. A missing description becomes an
        // empty string, which is only used as the tracked error_message.
        viewModel.errorResultLiveData.observe(viewLifecycleOwner, EventObserver { it ->
            val type = it.type
            val value = it.underlyingErrorDescription ?: ""
            if (option == DeviceType.ICU)
                handleEligiblePaymentError(type, value)
            else
                handleEligibleProductError(type, value)
        })
    }

    /**
     * Icon, title and message all come from the view model for the given error type. The single OK
     * button only records a click event and starts no retry.
     */
    private fun handleEligiblePaymentError(
        errorType: ErrorType,
        errorMessage: String,
    ) {
        baseActivity?.showMessageDialog(MessageDialogConfig(
            drawableRes = viewModel.getEligiblePaymentDialogIcon(errorType),
            title = getString(viewModel.getEligiblePaymentDialogTitle(errorType)),
            message = getString(viewModel.getEligiblePaymentDialogMessage(errorType)),
            btnSecondaryText = getString(R.string.ok),
            btnSecondary = {
                viewModel.trackClickEvent(
                    screenName = "MyTengah Indoor Cooling Units Error Popup Screen",
                    value = "Proceed Button",
                    extra = "error_message" to errorMessage,
                )
            },
        ))
    }

    /**
     * Records the error popup as a screen view, builds the message for the error type and shows a
     * dialog. For PRODUCT_NOT_FOUND and SERVICENOW_ERROR the message includes the helpline number,
     * styled and made tappable. Its button retries the request.
     */
    private fun handleEligibleProductError(
        errorType: ErrorType,
        errorMessage: String,
    ) {
        viewModel.trackScreenView(
            TrackScreenViewData.Builder()
                .setScreenName("MyTengah Buy Extended Warranty & Servicing Payment Error Popup Screen")
                .setContentCategory("MyTengah")
                .setExtraValues("error_message", errorMessage)
                .build()
        )

        val drawableRes = viewModel.getEligibleProductDialogIcon(errorType)
        val title = getString(viewModel.getEligibleProductDialogTitle(errorType))
        val cta = getString(viewModel.getEligibleProductDialogCta(errorType))
        // Any error type not listed falls back to the generic error text. Only the last two cases
        // format the helpline number into the message.
        val message = when (errorType) {
            ErrorType.CCS_APPLICATION_NOT_FOUND -> getString(R.string.mytengah_application_not_found)
            ErrorType.INVALID_PILOT_DU -> getString(R.string.warning_duplicate_account)
            ErrorType.NOT_KEY_COLLECTION_DATE -> getString(R.string.apply_keypickup_error_message_date)
            ErrorType.PRODUCT_NOT_FOUND,
            ErrorType.SERVICENOW_ERROR -> getString(R.string.retrieval_error_message, "1800-555-0100")
            else -> getString(R.string.generic_error)
        }
        // Spans are set on this copy because a plain String cannot carry styling or click targets.
        val ssb = SpannableString(message)
        when (errorType) {
            ErrorType.PRODUCT_NOT_FOUND,
            ErrorType.SERVICENOW_ERROR -> {
                // Highlight the contact number and make it dial on tap
                val indexOfLink = message.indexOf("1800-555-0100")
                val color = ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.turquoise_blue
                    )
                )
                // The span covers exactly the number's characters, so if it starts at index 40 it
                // ends at 53, since the number is 13 characters long.
                val endOfLink = indexOfLink + "1800-555-0100".length
                ssb.setSpan(
                    color,
                    indexOfLink,
                    endOfLink,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The same clickable span instance is attached here each time one of these dialogs
                // is built.
                ssb.setSpan(
                    contactNumberAction,
                    indexOfLink,
                    endOfLink,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            else -> {}
        }
        // The button label doubles as the tracked value, so a label of "Retry" is recorded as
        // "Retry Button". For the two helpline error types, pressing it runs handleCta again. On
        // this path the option is EWS, so that re-requests product eligibility.
        baseActivity?.showMessageDialog(
            MessageDialogConfig(
                drawableRes = drawableRes,
                title = title,
                message = ssb,
                btnSecondaryText = cta,
                btnSecondary = {
                    viewModel.trackClickEvent(
                        screenName = "MyTengah Buy Extended Warranty & Servicing Payment Error Popup",
                        value = "%s Button".format(cta),
                        extra = "error_message" to errorMessage,
                    )
                    when (errorType) {
                        ErrorType.SERVICENOW_ERROR,
                        ErrorType.PRODUCT_NOT_FOUND -> handleCta()
                        else -> {}
                    }
                },
            )
        )
    }

    /**
     * Shows a bottom sheet explaining the last-four NRIC field. If the fragment has no activity,
     * nothing is shown.
     */
    private fun showLast4NricSimpleInfo() {
        activity?.apply {
            val nric = TengahBottomSheetSimpleInfoFragment.newInstance(
                titleResId = R.string.mytengah_nric_title,
                subTitleResId = R.string.mytengah_nric_info
            )
            nric.show(supportFragmentManager, "TengahBottomSheetSimpleInfoFragment")
        }
    }

    /**
     * SCREEN VIEW
     */
    override fun screenViewTrackData(): TrackData {
        // The screen name tracked for this screen depends on the option, matching the two flows
        // chosen in handleCta.
        return TrackScreenViewData.Builder()
            .setScreenName(
                if (option == DeviceType.ICU)
                    "MyTengah Indoor Cooling Units Payment Screen"
                else
                    "MyTengah Buy Extended Warranty & Servicing Payment Screen"
            )
            .setContentCategory("MyTengah")
            .build()
    }

    companion object {
        private const val EXTRA_OPTION = "extra_option"

        /**
         * Stores the enum's ordinal rather than the enum itself, and the option property turns it
         * back into a DeviceType.
         */
        fun newInstance(option: DeviceType) = TengahRetrievePaymentFragment().apply {
            arguments = bundleOf(
                EXTRA_OPTION to option.ordinal,
            )
        }
    }
}
