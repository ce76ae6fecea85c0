/*
 * Drives a screen for narrowing an electricity plan search by monthly consumption, plan type,
 * premise and contract period, using a view model shared across the activity. onCreateView binds
 * the views and sets up two clickable link texts. onViewModelInitialized then attaches observers
 * that copy view model state into the views and open dialogs. Both selection dialogs return
 * through fragment result listeners that wrap the result Bundle in an Intent and pass it to
 * onActivityResult. There, the request code decides whether the plan types or the current premise
 * change.
 */
package sg.com.brilalor.spservices.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.ToggleButton

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick

import java.util.LinkedList

import kotlinx.android.synthetic.main.fragment_oem_customize.*

import sg.com.brilalor.spservices.R
import app.event.EventObserver
import app.event.ContentEvent
import app.model.Label
import app.analytics.TrackingEvent
import tracking.Analytics
import sg.com.brilalor.spservices.model.CheckBoxSelectionItem
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.oem.PricePlanResponseModel
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.util.AnalyticsEvent
import sg.com.brilalor.spservices.util.AppLinks
import sg.com.brilalor.spservices.util.ErrorDialogObserver
import app.util.AddressFormatter
import sg.com.brilalor.spservices.util.text.LinkTextHelper
import sg.com.brilalor.spservices.util.text.StringUtils
import sg.com.brilalor.spservices.viewmodel.OemListViewModel

class OemCustomizeFragment : ButterKnifeHandleBaseFragment() {

    /**
     * Plan type items shown in the plan dialog. Each price plan emission or dialog result replaces
     * the contents in place, so the display count check in getSelectedPlanTypesDisplay always
     * compares against the latest full list.
     */
    val planTypes = ArrayList<CheckBoxSelectionItem>()

    /**
     * View ids of the contract period toggles that are currently checked. A set, so repeated check
     * events for the same button leave one entry.
     */
    val selectedPeriodIdCache = mutableSetOf<Int>()

    @BindView(R.id.textViewInputError)
    lateinit var textViewInputError: TextView

    @BindView(R.id.textViewPlans)
    lateinit var textViewPlans: TextView

    @BindView(R.id.textViewLogin)
    lateinit var textViewLogin: TextView

    /**
     * Nullable rather than lateinit, but updateFormState dereferences it with !!, so it must be
     * bound before any form state arrives.
     */
    @BindView(R.id.buttonUpdate)
    @JvmField
    var buttonUpdate: Button? = null

    @BindView(R.id.textViewCustomizeInfo)
    lateinit var textViewCustomizeInfo: TextView

    /**
     * Holds the last non-null premise from currentPremise. When the premise becomes null it is
     * left as it was.
     */
    var selectedPremise: PremiseResponseModel? = null

    override val containerLayoutId: Int = R.layout.fragment_oem_customize

    /**
     * Scoped to the activity, so other fragments in the same activity see the same user, premises
     * and selections.
     */
    override val viewModel: OemListViewModel by activityViewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_oem_customize, container, false)

        setTitle(R.string.electricity_plan)

        // Binding must come before the two setUp calls, because they use the bound text views. The
        // unbinder is kept for the base class.
        unbinder = ButterKnife.bind(this, view)

        // Using the Context as receiver lets the Context extension setup functions run. Both are
        // skipped if the fragment has no context yet.
        context?.let {
            it.apply {
                setUpCustomizeInfoTextView()
                setUpLoginTextView()
            }
        }

        return view
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewData.Builder("Electricity Market Customise Plan Screen", "Electricity Market").build()
    }

    private fun Context.setUpCustomizeInfoTextView() {
        textViewCustomizeInfo.apply {
            val resId = R.string.oem_customize_placeholder

            // Turns the placeholder string into clickable text. A tap logs the click under the
            // text view's id, hides the keyboard and opens the customise info link.
            LinkTextHelper.setClickableText(
                this@setUpCustomizeInfoTextView,
                this,
                resId,
                R.color.turquoise_blue,
                object :
                    LinkTextHelper.OnClickListener() {
                    override fun onClick(view: View) {
                        Analytics.log(
                            "OemCustomizeFragment",
                            AnalyticsEvent.build(R.id.textViewCustomizeInfo)
                        )

                        baseActivity?.hideKeyboardFromFocus()

                        baseActivity?.navigateTo(
                                Label(
                                    AppLinks.customizeInfoUrl
                                )
                            )
                    }
                })
        }
    }

    private fun Context.setUpLoginTextView() {
        textViewLogin.apply {
            val resId = R.string.oem_customize_login

            LinkTextHelper.setClickableText(
                this@setUpLoginTextView,
                this,
                resId,
                R.color.turquoise_blue,
                object :
                    LinkTextHelper.OnClickListener() {
                    override fun onClick(view: View) {
                        Analytics.log(
                            "OemCustomizeFragment",
                            AnalyticsEvent.build(R.id.textViewLogin)
                        )

                        // Checks baseActivity once and then uses !!. This assumes it does not
                        // become null between the check and the calls.
                        if (baseActivity != null) {
                            baseActivity!!.hideKeyboardFromFocus()

                            baseActivity!!.navigateTo(
                                Label(
                                    AppLinks.loginUrl
                                )
                                )
                        }
                    }
                })
        }
    }

    /**
     * A period's id is in the cache exactly while its toggle is checked: checking adds it and
     * unchecking removes it.
     */
    @OnCheckedChanged
    fun onContractPeriodChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            selectedPeriodIdCache.add(buttonView.id)
        } else {
            selectedPeriodIdCache.remove(buttonView.id)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // The login prompt shows only while no user is known.
        viewModel.user.observe(viewLifecycleOwner, Observer { user: User? ->
            textViewLogin.visibility = if (user != null) View.GONE else View.VISIBLE
        })

        // An empty premise list opens nothing. Otherwise each premise becomes one address line,
        // and the dialog's chosen index maps back into the same list.
        viewModel.premiseSelectionEvent.observe(viewLifecycleOwner, EventObserver { premiseResponseModels: List<PremiseResponseModel> ->
            if (premiseResponseModels.isNotEmpty()) {
                val premises = premisesToBottomSheetItems(premiseResponseModels)

                activity?.apply {
                    val fragment = ListSelectionDialogFragment.newInstance(premises, PREMISE_SELECTION_REQUEST_CODE.toString())

                    // The result key is the premise request code as a string. The listener
                    // rebuilds an Intent so this path shares onActivityResult with the plan
                    // dialog.
                    supportFragmentManager.setFragmentResultListener(PREMISE_SELECTION_REQUEST_CODE.toString(), viewLifecycleOwner) { _, result ->
                        this@OemCustomizeFragment.onActivityResult(PREMISE_SELECTION_REQUEST_CODE, Activity.RESULT_OK, Intent().putExtras(result))
                    }

                    fragment.show(requireActivity().supportFragmentManager, "")
                }
            }
        })

        viewModel.pricePlan.observe(viewLifecycleOwner, Observer { pricePlanResponseModel: PricePlanResponseModel? ->
            pricePlanResponseModel?.let {
                // A consumption that is null or that throws NumberFormatException becomes 0, so
                // the field never stays stale on bad input.
                val consumption = try {
                    it.consumption?.toInt() ?: 0
                } catch (ex: NumberFormatException) {
                    0
                }

                // Plan consumption overwrites the field only in plan consumption mode, or when the
                // user has entered no consumption yet.
                if (viewModel.isUsingPlanConsumption() || viewModel.consumption.value == null) {
                    editTextConsumption.setText(consumption.toString())
                }

                // A HashSet merges items that compare equal, so a tariff repeated across plans
                // appears once. The set's iteration order, not the response order, fixes the list
                // order.
                val planTypes = HashSet<CheckBoxSelectionItem>()

                (it.pricePlans ?: emptyList()).forEach {
                    // The sixth component of each plan is used as its tariff. A null tariff
                    // becomes an empty string.
                    val tariff = it.component6() ?: ""

                    // No saved selection means every type starts checked. Example: saved {"A"}
                    // with tariffs A and B gives A checked and B unchecked.
                    val checked = viewModel.selectedPlanTypes.isEmpty() || viewModel.selectedPlanTypes.contains(tariff)

                    planTypes.add(
                        CheckBoxSelectionItem(
                            tariff,
                            checked
                        )
                    )
                }

                // The list is cleared and refilled rather than replaced, so the same instance
                // stays the one passed to the plan dialog.
                this.planTypes.clear()
                this.planTypes.addAll(planTypes)

                textViewPlans.text = getSelectedPlanTypesDisplay(this.planTypes)
            }
        })

        // No current premise puts the select premise prompt back in place of the address.
        viewModel.currentPremise.observe(viewLifecycleOwner, Observer { premiseResponseModel: PremiseResponseModel? ->
            premiseResponseModel?.let {
                selectedPremise = it
                textViewPremises.text = formatPremiseAddress(it)
            } ?: textViewPremises.setText(R.string.select_premise)
        })

        viewModel.consumption.observe(viewLifecycleOwner, Observer { consumption: Int? ->
            consumption?.let {
                if (!viewModel.isUsingPlanConsumption()) {
                    // Only in user consumption mode. A value of 0 shows an empty field instead of
                    // "0".
                    editTextConsumption.setText(if (it == 0) "" else it.toString())
                }
            } ?: textViewPremises.setText(R.string.select_premise)
        })

        viewModel.formState.observe(viewLifecycleOwner, Observer { formState: Int ->
            updateFormState(formState)
        })

        // Clears the consumption and premise label first, so the form does not keep showing data
        // from the failed request.
        viewModel.errorMessage.observe(viewLifecycleOwner, ErrorDialogObserver(context) {
            editTextConsumption.setText("")
            textViewPremises.setText(R.string.select_premise)

            showDialog(
                getString(R.string.oops),
                it,
                positiveText = getString(R.string.ok),
                onPositive = null
            )
        })

        viewModel.historyUnavailableEvent.observe(viewLifecycleOwner, EventObserver {
            val activity = baseActivity

            // No dialog is shown once the activity is finishing. Closing the dialog acts as a back
            // press and leaves the screen.
            if (activity != null && !activity.isFinishing) {
                showDialog(
                    getString(R.string.consumption_history_unavailable_title),
                    getString(R.string.consumption_history_unavailable_desc),
                    positiveText = getString(R.string.close),
                    onPositive = { requireActivity().onBackPressed() }
                )
            }
        })

        viewModel.networkErrorEvent.observe(viewLifecycleOwner, EventObserver {
            editTextConsumption.setText("")
            textViewPremises.setText(R.string.select_premise)

            showDialog(
                getString(R.string.title_network_error),
                getString(R.string.oem_network_error),
                positiveText = getString(R.string.ok),
                onPositive = null
            )
        })

        // Re-checks the toggles saved in the view model, iterating over a copy. Each stored value
        // is turned into a view id, and an id with no matching ToggleButton is skipped by the safe
        // call.
        if (view != null) {
            val tempTagCache = HashSet(viewModel.selectedPeriodIds)

            tempTagCache.forEach {
                val checkedId = it.toInt()
                requireView().findViewById<ToggleButton>(checkedId)?.isChecked = true
            }
        }

        // Cleared once all observers are attached and the saved toggles are restored.
        viewModel.reloadPending = false
    }

    @OnClick()
    fun onViewClicked(view: View) {
        when (view.id) {
            // Opens the plan dialog on the current items. Its result comes back through
            // onActivityResult under PLAN_SELECTION_REQUEST_CODE.
            R.id.textViewPlans -> {
                val planTypes = planTypes

                activity?.apply {
                    val fragment = CheckBoxesDialogFragment.newInstance(planTypes)

                    // The dialog hands the checked plan types back under its one result key.
                    supportFragmentManager.setFragmentResultListener("premise_selection", viewLifecycleOwner) { _, result ->
                        this@OemCustomizeFragment.onActivityResult(PLAN_SELECTION_REQUEST_CODE, Activity.RESULT_OK, Intent().putExtras(result))
                    }

                    fragment.show(requireActivity().supportFragmentManager, "")
                }
            }
            R.id.textViewPremises -> {
                viewModel.apply {
                    // Three outcomes: no user goes to login; a user without the portal scope goes
                    // to premise access; a user with it emits the premises, which the
                    // premiseSelectionEvent observer turns into the selection dialog. A null scope
                    // result counts as no scope.
                    if (user.value != null) {
                        if (user.value.hasUportalScope() == true) {
                            premiseSelectionEvent.value = ContentEvent(premises)
                        } else {
                            navigate(Label(AppLinks.premiseAccessUrl))
                        }
                    } else {
                        navigate(Label(AppLinks.loginUrl))
                    }
                }
            }
            R.id.textViewMonthlyConsumption -> {
                // Only explains the average monthly consumption field. Nothing in the form
                // changes.
                showDialog(
                    getString(R.string.avg_monthly_dialog_title),
                    getString(R.string.avg_monthly_dialog_desc),
                    positiveText = getString(R.string.close),
                    onPositive = null
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val extras = data!!.extras

        // Results that are not OK, or that carry no extras, are ignored.
        if (resultCode == Activity.RESULT_OK && extras != null) {
            if (requestCode == PLAN_SELECTION_REQUEST_CODE) {
                val selection = extras.getParcelableArrayList<CheckBoxSelectionItem>(EXTRA_SELECTION)

                if (selection != null) {
                    val selected = getCheckedPlanTypesCount(selection)

                    // Unchecking everything is treated as choosing all types, the same rule the
                    // price plan observer uses when nothing was saved.
                    if (selected == 0) {
                        selection.forEach { it.isChecked = true }
                    }

                    this.planTypes.clear()
                    this.planTypes.addAll(selection)

                    textViewPlans.text = getSelectedPlanTypesDisplay(this.planTypes)
                }
            } else if (requestCode == PREMISE_SELECTION_REQUEST_CODE) {
                // The index points into viewModel.premises, the same list the dialog's address
                // lines were built from. A missing index reads as 0.
                val selectedIndex = extras.getInt(EXTRA_SELECTION, 0)

                viewModel.run {
                    // A new selection starts the retry count from zero.
                    retryCount = 0

                    val selectedPremise = premises[selectedIndex]

                    reloadPending = false

                    // Switch premise only when the chosen one differs from the current one
                    if (selectedPremise != null &&
                        (currentPremise.value == null || selectedPremise.id != currentPremise.value!!.id)
                    ) {
                        Analytics.log(
                            "OemListViewModel",
                            TrackingEvent.fromPremiseResponse(selectedPremise)
                        )

                        premiseManager.updatePremise(selectedPremise)

                        load(selectedPremise)
                    } else {
                        // Picking the premise that is already current reloads its data instead of
                        // switching.
                        reload()
                    }
                }
            }
        }
    }

    /**
     * Example with 4 types: 0 or 4 checked shows the "all" text, 1 shows the single prompt, and 2
     * shows the selected plans text with "2". The total is taken from the planTypes field, not
     * from the argument.
     */
    private fun getSelectedPlanTypesDisplay(planTypes: List<CheckBoxSelectionItem>): String {
        val checkedPlanTypesCount = getCheckedPlanTypesCount(planTypes)

        return if (checkedPlanTypesCount == 0 || checkedPlanTypesCount == this.planTypes.count()) {
            getString(R.string.plan_type_all)
        } else {
            if (checkedPlanTypesCount == 1) {
                getString(R.string.prompt_choose_plans_single)
            } else {
                getString(R.string.selected_plans, checkedPlanTypesCount.toString())
            }
        }
    }

    /**
     * One address line per premise, in input order, so a dialog index maps straight back to a
     * premise.
     */
    private fun premisesToBottomSheetItems(premiseResponseModels: List<PremiseResponseModel>): List<String> {
        val items = LinkedList<String>()

        premiseResponseModels.forEach {
            items.add(formatPremiseAddress(it))
        }

        return items
    }

    fun formatPremiseAddress(premise: PremiseResponseModel): String {
        val address = AddressFormatter.formatFullAddress(premise.addressDetails)

        // Requires oemEligible to be non-null. True picks the active wording, false picks the
        // current wording, and the formatted address is filled into the chosen string.
        val oemEligibility = when (premise.oemEligible!!) {
            true -> R.string.oem_eligibility_active
            else -> R.string.oem_eligibility_current
        }

        return getString(oemEligibility, address)
    }

    private fun getCheckedPlanTypesCount(planTypes: List<CheckBoxSelectionItem>): Int {
        return planTypes.count { it.isChecked }
    }

    /**
     * A state outside the three constants leaves the error text, button and field border
     * unchanged.
     */
    private fun updateFormState(formState: Int) {
        when (formState) {
            STATE_INVALID -> {
                textViewInputError.visibility = View.VISIBLE
                // Invalid input shows the error text, disables the update button and gives the
                // field a red border.
                buttonUpdate!!.isEnabled = false

                editTextConsumption.setBackgroundResource(R.drawable.red_rounded_border_edittext)
            }
            STATE_INCOMPLETE -> {
                textViewInputError.visibility = View.GONE
                buttonUpdate!!.isEnabled = false

                editTextConsumption.setBackgroundResource(R.drawable.sp_lumi_edittext)
            }
            STATE_VALID -> {
                textViewInputError.visibility = View.GONE
                buttonUpdate!!.isEnabled = true

                editTextConsumption.setBackgroundResource(R.drawable.sp_lumi_edittext)
            }
        }
    }

    companion object {
        /**
         * The two codes tell apart the results that reach onActivityResult. The premise code, as a
         * string, is also the fragment result key for the premise dialog.
         */
        const val PLAN_SELECTION_REQUEST_CODE = 100
        const val PREMISE_SELECTION_REQUEST_CODE = 200

        /**
         * The key under which both dialogs return their selection: a list of items for plans, an
         * index for premises.
         */
        const val EXTRA_SELECTION = "sg.com.brilalor.spservices.selection"

        // Form states emitted by the view model
        private const val STATE_INVALID = 1
        private const val STATE_INCOMPLETE = 2
        private const val STATE_VALID = 3
    }
}
