/*
 * Collects an EV charger serial number and hands it to the activity-scoped InitiateChargeViewModel
 * for validation. Each keystroke sets chargeInputType, which in turn sets the submit button and
 * the input border. Submit stores the text in mSerialNum and asks the view model to validate it.
 * Results come back through LiveData: an error shows a retry dialog that clears the field, a route
 * request opens another screen whose OK result reruns validation with the stored number, and
 * charger info opens the confirmation page. All observers are registered in onViewModelInitialized
 * against viewLifecycleOwner.
 */
package sg.com.brilalor.spservices.fragment.ev

import app.contract.RouteForResultContract
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import app.databinding.EnterSerialNumberBinding
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventObserver
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import java.util.Locale
import app.analytics.TextContentObserver
import app.model.RouteRequest
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.InitiateChargeViewModel
import sg.com.brilalor.spservices.widget.PinEntryEditText
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import sg.com.brilalor.spservices.widget.TextSingleSelectedView

/**
 * Fragment to enter the EV charger serial number
 */
@AndroidEntryPoint
class EnterSerialNumberFragment : Hilt_EnterSerialNumberFragment<EnterSerialNumberBinding>() {

    /**
     * Scoped to the host activity, so its state, including chargeInputType and selectedPrefix, is
     * shared with other fragments of that activity and outlives this fragment's view.
     */
    override val viewModel: InitiateChargeViewModel by activityViewModels()

    /**
     * Serial number entered by the user.
     */
    private var mSerialNum: String? = null
    /**
     * Read from ARG_FROM_HOME in onViewModelInitialized and false when no arguments were set.
     */
    private var fromHome: Boolean = false

    companion object {
        private const val ARG_FROM_HOME = "arg_from_home"

        @JvmStatic
        fun newInstance(returnToHome: Boolean): EnterSerialNumberFragment {
            val fragment = EnterSerialNumberFragment()
            val args = Bundle()
            args.putBoolean(ARG_FROM_HOME, returnToHome)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts. Only
     * RESULT_OK reruns validation, using the number from the last submit; other results, or a null
     * or empty mSerialNum, do nothing.
     */
    private val expectedRedirectLauncher =
        registerForActivityResult(RouteForResultContract()) {
            if (it.resultCode == Activity.RESULT_OK) {
                mSerialNum?.takeIf { serialNum -> serialNum.isNotEmpty() }?.let { viewModel.validateSerialNumber(it) }
            }
        }

    private fun clearEntry(){
        // Setting empty text fires onTextChanged, which sets chargeInputType to null and so
        // disables the button and restores the silver border.
        binding.editTextSerialNumInput.setText("")
    }

    /**
     * Inflates without attaching, whatever the third argument is, and casts the root to
     * LinearLayout, so a layout with another root type fails with ClassCastException.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EnterSerialNumberBinding =
        { inflater: LayoutInflater, container: ViewGroup?, _: Boolean ->
            val rootView = inflater.inflate(R.layout.fragment_enter_serial_number, container, false)
            // Fails with the resource name of the first required view that is missing
            fun <T : View> findRequiredView(id: Int): T =
                ViewBindings.findChildViewById<T>(rootView, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.resources.getResourceName(id)
                    )
            EnterSerialNumberBinding(
                rootView as LinearLayout,
                findRequiredView<SpButton>(R.id.buttonSubmitSerialNum),
                findRequiredView<PinEntryEditText>(R.id.editTextSerialNumInput),
                findRequiredView<RelativeLayout>(R.id.layoutSelectPhoto),
                findRequiredView<TextSingleSelectedView>(R.id.singleSelectedPrefix),
                findRequiredView<SpTextView>(R.id.textViewInvalidSerialLabel),
                findRequiredView<SpTextView>(R.id.textViewSerialNumExample),
                findRequiredView<SpTextView>(R.id.textViewSerialNumInstruction),
                findRequiredView<SpTextView>(R.id.textViewSerialNumPrefix)
            )
        }

    /**
     * View models created with this fragment as owner receive no creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun onStart() {
        super.onStart()
        // Assigning the array replaces any filters set earlier. The limit of 7 matches the
        // full-length check in onTextChanged. Because the limit counts raw characters, a leading
        // space uses one of the 7.
        binding.editTextSerialNumInput.filters = arrayOf(
            InputFilter.AllCaps(),
            InputFilter.LengthFilter(7)
        )
        // Posting defers focus and the keyboard request until the view is attached and laid out,
        // when requesting them can take effect.
        binding.editTextSerialNumInput.post {
            binding.editTextSerialNumInput.requestFocus()
            baseActivity?.showSoftInput(binding.editTextSerialNumInput, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard opened in onStart when the screen stops being visible.
        baseActivity?.hideKeyboardFromFocus()
    }

    override fun doBindings() {
        super.doBindings()
        setTitle(R.string.charging_serial_number_input_title)
        binding.editTextSerialNumInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                return
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // The trim drops spaces and control characters at both ends before counting.
                    // For example, " ab1234" becomes "AB1234", length 6, so the type is 1;
                    // "AB12345" has length 7, so it is 2.
                    val serialNumber = it.toString().trim { char -> char <= ' ' }.uppercase(Locale.US)
                    // 2 once the serial number has its full length, 1 while it is incomplete, null when empty
                    if (serialNumber.isNotEmpty()) {
                        if (serialNumber.length == 7) {
                            viewModel.chargeInputType.value = 2
                        } else {
                            viewModel.chargeInputType.value = 1
                        }
                    } else {
                        viewModel.chargeInputType.value = null
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                return
            }
        })

        binding.buttonSubmitSerialNum.setOnClick {
            viewModel.trackClickEvent("Enter Serial Number", "Submit Button")
            // Keeps the raw field text, untrimmed, so the redirect result handler can validate the
            // same value again.
            mSerialNum = binding.editTextSerialNumInput.text.toString()
            mSerialNum?.takeIf { it.isNotEmpty() }?.let { viewModel.validateSerialNumber(it) }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Defaults to false when the fragment was created without arguments.
        fromHome = arguments?.getBoolean(ARG_FROM_HOME) ?: false

        // Each error is logged as a failed charge result, tracked with its message, and shown in a
        // dialog whose OK action clears the field and so resets the form.
        viewModel.errorMessage.observe(viewLifecycleOwner, TextContentObserver(context) { errorMsg ->
            viewModel.logChargeResult("ev_serial_num", false, "", errorMsg)
            viewModel.trackFailureResultEvent("EV Enter Serial Number", "error_message" to errorMsg)
            showDialog(
                getString(R.string.try_again),
                errorMsg,
                R.drawable.ic_circle_cross,
                getString(R.string.ok),
                { clearEntry() }
            )
        })

        // observe redirect code
        viewModel.routeRequest.observe(viewLifecycleOwner, EventObserver { route: RouteRequest ->
            expectedRedirectLauncher.launch(route)
        })

        // LiveData hands the current value to a new observer, so a recreated view gets the form
        // state that matches the shared view model.
        viewModel.chargeInputType.observe(viewLifecycleOwner) {
            updateFormState(it)
        }

        // The prefix list decides whether a picker or a fixed prefix label is shown.
        viewModel.chargingPrefixes.observe(viewLifecycleOwner) {
            updateUi(it)
        }

        // observe charger info
        viewModel.chargerInfo.observe(viewLifecycleOwner, EventObserver { it ->
            viewModel.logChargeResult("ev_serial_num", true, "", "")
            // Validation succeeded: the success is logged and tracked before leaving this screen.
            viewModel.trackSuccessResultEvent("EV Enter Serial Number")
            // Open the confirmation page for the validated charger
            navigateTo(ConfirmChargeFragmentV3.newInstance(it))
        })
    }

    /**
     * Attaches the user type and user id from the view model to the screen view event.
     */
    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.screenViewBuilder(
            "EV Enter Serial Number Screen",
            "Electric Vehicle"
        ).setExtraValues(
            "eva_user",
            viewModel.getUserType()
        ).setExtraValues(
            "eva_subscription",
            viewModel.getUserId()
        ).build()
    }

    /**
     * null gives a disabled button and a silver border. 1 gives a blue border with the button
     * still disabled. 2 gives a blue border and an enabled button.
     */
    private fun updateFormState(inputType: Int?) {
        if (inputType == null) {
            binding.buttonSubmitSerialNum.isEnabled = false
            binding.editTextSerialNumInput.setBoxDrawable(R.drawable.silver_rounded_border_edittext)
        } else {
            binding.editTextSerialNumInput.setBoxDrawable(R.drawable.blue_rounded_border_edittext)
            binding.buttonSubmitSerialNum.isEnabled =
                inputType == 2
        }
    }

    /**
     * With an empty list the prefix label is blank. With one prefix the label shows it. With
     * several, a picker is shown, the label shows a generic string, and the example starts with
     * the first prefix until the user picks one. Hyphens in the example are replaced by the en
     * dash string. viewModel.selectedPrefix is assigned only inside the selection callback.
     */
    private fun updateUi(prefixes: List<String>) {
        val prefix = prefixes.getOrElse(0) { "" }
        if (prefixes.size > 1) {
            binding.singleSelectedPrefix.setVisible(true)
            binding.singleSelectedPrefix.configure(
                items = prefixes,
                onItemSelected = { selected, _ ->
                    binding.textViewSerialNumExample.text = getString(
                        R.string.charger_serial_num_example,
                        selected.replace("-", getString(R.string.en_dash)),
                    )
                    viewModel.selectedPrefix = selected
                }
            )
            binding.textViewSerialNumPrefix.text = getString(R.string.serial_num_prefix)
        } else {
            binding.textViewSerialNumPrefix.text = prefix
        }
        binding.textViewSerialNumExample.text = getString(
            R.string.charger_serial_num_example,
            prefix.replace("-", getString(R.string.en_dash)),
        )
    }
}
