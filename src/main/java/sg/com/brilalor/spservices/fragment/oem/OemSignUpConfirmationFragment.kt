/*
 * Shows a confirmation screen for switching electricity retailer plans, filling its text views
 * from the activity-scoped OemRetailerPlanViewModel's user, premise, selected premise and utility
 * account. A date picker opens whenever the view model publishes a list of disabled turn-on dates.
 * The submit button is enabled only when the turn-on date view has text and both terms checkboxes
 * are ticked. When the view model emits a sign-up response, the fragment passes the response
 * fields and the selected plan code as arguments to an OemSignUpSuccessFragment and navigates to
 * it. onViewModelInitialized reads the lateinit views, so it relies on the ButterKnife binding
 * done in onCreateView.
 */
package sg.com.brilalor.spservices.fragment.oem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import butterknife.BindView
import butterknife.ButterKnife

import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.util.Calendar
import java.util.Locale

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.ButterKnifeHandleBaseFragment
import app.event.EventObserver
import sg.com.brilalor.spservices.model.oem.OemSignUpResponseModel
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.utility.BPNumberModel
import sg.com.brilalor.spservices.model.utility.PremiseAccountModel
import app.util.AddressFormatter
import sg.com.brilalor.spservices.util.text.StringUtils
import app.logging.AppLogger
import sg.com.brilalor.spservices.viewmodel.OemRetailerPlanViewModel

class OemSignUpConfirmationFragment : ButterKnifeHandleBaseFragment() {
    @BindView(R.id.textview_premise_address)
    lateinit var textViewAddress: TextView
    @BindView(R.id.textview_name)
    lateinit var textViewName: TextView
    @BindView(R.id.textview_email)
    lateinit var textViewEmail: TextView
    @BindView(R.id.textview_number)
    lateinit var textViewNumber: TextView
    @BindView(R.id.textview_utilities_account)
    lateinit var textViewUtilitiesAccount: TextView
    @BindView(R.id.textview_premise_type)
    lateinit var textViewPremisesType: TextView
    @BindView(R.id.textview_ami_meter)
    lateinit var textViewAmiMeter: TextView
    @BindView(R.id.textview_select_date)
    lateinit var textViewTurnOnDate: TextView
    /**
     * These views are nullable, unlike the lateinit ones above, so onFormChanged treats an unbound
     * checkbox as unticked and does nothing if the submit button is unbound.
     */
    @JvmField
    @BindView(R.id.checkbox_tnc_clause_1)
    var mCheckboxTncClause1: CheckBox? = null
    @JvmField
    @BindView(R.id.checkbox_tnc_clause_2)
    var mCheckboxTncClause2: CheckBox? = null
    @JvmField
    @BindView(R.id.button_submit)
    var mButtonSubmit: View? = null

    /**
     * Scoped to the activity, so this fragment sees the same selected plan, premise and account
     * state as other fragments of that activity.
     */
    override val viewModel: OemRetailerPlanViewModel by activityViewModels { viewModelFactory }

    override val containerLayoutId = R.layout.fragment_oem_sign_up_confirmation

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_oem_sign_up_confirmation, container, false)
        // The unbinder returned by ButterKnife is kept in the base class field.
        unbinder = ButterKnife.bind(this, view)
        setTitle(R.string.electricity_market_switch_title)
        return view
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // A null user is ignored, leaving the email and number views unchanged.
        viewModel.user.observe(viewLifecycleOwner, Observer { user: User? ->
            user?.let {
                textViewEmail.text = it.email
                textViewNumber.text = getDisplayText(it.mobile)
            }
        })
        viewModel.premise.observe(viewLifecycleOwner, Observer {
            // Only the first element of the premise pair is used; a null pair or null first
            // element leaves the address, type and meter views untouched.
            it?.first?.let { premisesResponse ->
                val addressStr = StringUtils.trimToNull(
                        AddressFormatter.formatFullAddress(premisesResponse.addressDetails)
                )
                // A blank or missing address shows "-"; otherwise only the first two split parts
                // are shown on two lines. For example, parts ["10 Main St", "Singapore 123456",
                // "Extra"] show the first two and drop "Extra".
                val address = if (!addressStr.isNullOrBlank()) {
                    StringUtils.splitAddress(addressStr).let { splitAddrs ->
                        if (splitAddrs.size > 1) String.format(
                                Locale.US,
                                "%s\n%s",
                                splitAddrs[0],
                                splitAddrs[1]
                        ) else splitAddrs[0]
                    }
                } else "-"

                textViewAddress.text = address
                textViewPremisesType.text = getDisplayText(premisesResponse.type)

                // A null meterDetails or null amiElec counts as a non-AMI meter.
                val amiMeterText = if (premisesResponse.meterDetails?.amiElec == true)
                    R.string.flash_premise_meter_ami else R.string.flash_premise_meter_non_ami
                textViewAmiMeter.setText(amiMeterText)
            }
        })
        // Each emitted list of disabled dates opens a new picker with those dates blocked.
        viewModel.disabledTurnOnDates.observe(
            viewLifecycleOwner,
            EventObserver { dates -> this.showTurnOnDatePicker(dates) }
        )
        viewModel.turnOnDatesError.observe(this, defaultErrorHandler)

        // Both stay null if any step of the lookup below fails, so the account and name views then
        // show "-".
        var amfNumberModel: PremiseAccountModel? = null
        var localBpNumberModel: BPNumberModel? = null

        // The lookup walks selected premise, then its first account, then that account's BP
        // number, then the utility account's BP list, and logs an error at the first missing step.
        viewModel?.let { oemViewModel ->
            oemViewModel.selectedPremise.value?.let { myPremisePair ->
                val premiseDetails = myPremisePair.first

                premiseDetails.accounts?.let { amfList ->
                    if (amfList.isEmpty()) {
                        AppLogger.logError(
                                "OemRetailerPlanVM",
                                "OEM Sign Up Confirm Failed: $premiseDetails"
                        )
                        // Returning from let yields Unit rather than null, so an empty list skips
                        // the elvis branch below, and only a null accounts list logs there.
                        return@let
                    }

                    amfNumberModel = amfList[0]

                    // A blank BP number on the first account skips the BP-list search and just
                    // logs the account.
                    if (StringUtils.isNullOrBlank(amfNumberModel?.bpNumber).not()) {
                        oemViewModel.utilityAccount?.let { utilityAccount ->
                            utilityAccount.bpNumbers?.let { bpList ->
                                if (bpList.isEmpty()) {
                                    AppLogger.logError(
                                            "OemRetailerPlanVM",
                                            "OEM Sign Up Confirm Failed: No BPNumbers found"
                                    )
                                    return@let
                                }

                                // Matches by BP number; if several entries share it, the first
                                // wins.
                                localBpNumberModel =
                                        bpList.firstOrNull { it.bpNumber == amfNumberModel?.bpNumber }
                                // Logs only when no entry matched; the elvis here has no other
                                // effect.
                                localBpNumberModel ?: AppLogger.logError(
                                    "OemRetailerPlanVM",
                                    "OEM Sign Up Confirm Failed: BPNumber not found"
                                )
                            } ?: kotlin.run {
                                AppLogger.logError(
                                        "OemRetailerPlanVM",
                                        "OEM Sign Up Confirm Failed: No BPNumbers found"
                                )
                            }
                        } ?: kotlin.run {
                            AppLogger.logError("OemRetailerPlanVM", "OEM Sign Up Confirm Failed: " +
                                    "Utility Account not loaded")
                        }
                    } else AppLogger.logError(
                            "OemRetailerPlanVM",
                            "OEM Sign Up Confirm Failed: $amfNumberModel"
                    )
                } ?: kotlin.run {
                    AppLogger.logError(
                            "OemRetailerPlanVM",
                            "OEM Sign Up Confirm Failed: $premiseDetails"
                    )
                }
            } ?: kotlin.run {
                AppLogger.logError("OemRetailerPlanVM", "OEM Sign Up Confirm Failed: No Selected premise")
            }
        }
        // These are read once when this method runs and are not observed, so later changes to the
        // selected premise or utility account do not update these views.
        textViewUtilitiesAccount.text = getDisplayText(amfNumberModel?.accountNumber)
        textViewName.text = getDisplayText(localBpNumberModel?.name)

        viewModel.signUpError.observe(viewLifecycleOwner, defaultErrorHandler)

        viewModel.signUpResponse.observe(
                viewLifecycleOwner,
                EventObserver<OemSignUpResponseModel> {
            // A null selectedPlan gives an empty code, but a plan whose planCode is null still
            // passes null into the bundle.
            val planCode: String? = if (viewModel.selectedPlan != null)
                viewModel.selectedPlan?.planCode else ""
            val intent = OemSignUpSuccessFragment().apply {
                // The capacity of 5 matches the five string arguments put below.
                arguments = Bundle(5).apply {
                    putString("application_id", it.applicationId)
                    putString("retailer_name", it.retailerName)
                    putString("retailer_url", it.retailerUrl)
                    putString("retailer_phone_number", it.retailerPhoneNumber)
                    putString("retailer_plan_code", planCode)
                }
            }

            navigateTo(intent)
        })
    }

    override fun screenViewTrackData(): TrackData {
        // A missing plan code is tracked as an empty plan_id.
        val trackData = TrackScreenViewData.Builder("Electricity Market Switch Plan Screen",
                "Electricity Market").setExtraValues("plan_id",
                viewModel.selectedPlan?.planCode ?: "")
        return trackData.build()
    }

    /**
     * Null, empty or whitespace-only text, such as "  ", becomes defaultText.
     */
    private fun getDisplayText(text: String?, defaultText: String = "-"): String {
        return if (text.isNullOrBlank()) defaultText else text
    }

    fun onFormChanged() {
        mButtonSubmit?.let { buttonSubmit ->
            val isDateSelected = textViewTurnOnDate.text.toString().isNotEmpty()
            // The elvis operator binds tighter than &&, so each checkbox is defaulted to false on
            // its own before the two are combined.
            val isTnCAccepted = mCheckboxTncClause1?.isChecked ?: false
                    && mCheckboxTncClause2?.isChecked ?: false

            buttonSubmit.isEnabled = isDateSelected && isTnCAccepted
        }
    }

    private fun showTurnOnDatePicker(dates: List<Calendar>) {
        val disabledDates = dates.toTypedArray()
        // The picker opens on the view model's stored turn-on date, or today when none is set.
        val calendar = viewModel?.turnOnDate ?: Calendar.getInstance()

        val listener = DatePickerListenerAdapter(this)
        // Calendar.MONTH is zero-based, so January is passed as 0.
        val turnOnDatePicker = DatePickerDialog.newInstance(
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        )
        // The version and the disabled days are set on the dialog after show is called.
        turnOnDatePicker.show(requireActivity().supportFragmentManager, "datePickerDialog")
        turnOnDatePicker.version = DatePickerDialog.Version.VERSION_1
        turnOnDatePicker.setDisabledDays(disabledDates)
    }
}
