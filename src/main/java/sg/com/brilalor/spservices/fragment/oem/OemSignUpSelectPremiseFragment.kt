/*
 * Lets the user choose which premise to use for an OEM sign up, taking the premises from an
 * activity-scoped OemRetailerPlanViewModel. When the view model publishes a premise list,
 * loadBottomSheet formats each address, marks which entries are eligible and shows a
 * PremiseSelectionBottomSheet with the current selection highlighted. The chosen row comes back
 * through onActivityResult under request code 200. That method stores the premise in the view
 * model only when the position is in range and the premise is eligible. The selectedPremise
 * observer then updates the premise text and the next button, both of which are views bound in
 * onCreateView.
 */
package sg.com.brilalor.spservices.fragment.oem

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer

import butterknife.BindView
import butterknife.ButterKnife

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.ButterKnifeHandleBaseFragment
import sg.com.brilalor.spservices.fragment.dialog.PremiseSelectionBottomSheet
import app.event.EventObserver
import app.util.AddressFormatter
import app.util.capitalizeWords
import app.logging.AppLogger
import sg.com.brilalor.spservices.viewmodel.OemRetailerPlanViewModel

import java.util.ArrayList
import java.util.LinkedList

import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

class OemSignUpSelectPremiseFragment : ButterKnifeHandleBaseFragment() {

    companion object {
        @JvmStatic
        fun loadBottomSheet(fragment: OemSignUpSelectPremiseFragment, premises: Array<PremiseResponseModel>) {
            fragment.activity?.let { activity ->
                var itemList = LinkedList<String>()
                var selectableItems = BooleanArray(premises.size)

                for (index in premises.indices) {
                    itemList.add(fragment.formatPremiseAddress(premises[index]))
                    selectableItems[index] = premises[index].isEligibleForSignUp()
                }

                // The second value of the selected pair is used as the list position, so a pair of
                // (premise, 2) highlights the third row; with no selection, -1 is passed.
                val selectedPair = fragment.viewModel.selectedPremise.value
                val selectedPosition: Int = selectedPair?.second ?: -1
                if (premises.size != itemList.size) {
                    AppLogger.log(
                        "OemPremiseSelectionD",
                        "Item list and selectable items list do not match in size"
                    )
                }

                val premiseSelectionBottomSheet = PremiseSelectionBottomSheet()
                val args = Bundle()
                args.putStringArrayList("ITEM_LIST", ArrayList(itemList))
                args.putBooleanArray("SELECTABLE_ITEMS", selectableItems)
                args.putInt("SELECTED_POSITION", selectedPosition)
                premiseSelectionBottomSheet.arguments = args
                // the result comes back through onActivityResult with this request code
                premiseSelectionBottomSheet.setTargetFragment(
                    fragment,
                    200
                )
                premiseSelectionBottomSheet.show(
                    activity.supportFragmentManager,
                    ""
                )
            }
        }
    }

    override val containerLayoutId: Int
        get() = R.layout.fragment_oem_sign_up_select_premise

    /**
     * The view model comes from the activity's ViewModelStore, so any fragment of the same
     * activity that requests this class from that store gets the same instance, along with its
     * premises and selection.
     */
    override val viewModel: OemRetailerPlanViewModel by createViewModelLazy(
        OemRetailerPlanViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { viewModelFactory }
    )

    @BindView(R.id.textViewPremises)
    lateinit var textViewPremises: TextView

    /**
     * Both of these views are dereferenced with !! in the selectedPremise observer.
     */
    @BindView(R.id.buttonNext)
    @JvmField
    var mButtonNext: View? = null

    @BindView(R.id.checkboxTncClause)
    @JvmField
    var mCheckboxTncClause: CheckBox? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val extras = data!!.extras
        if (resultCode == Activity.RESULT_OK
            && extras != null
            && requestCode == 200) {
            // A missing key defaults to 0, the first premise. The position is checked against
            // viewModel.premises rather than the array the sheet was built from, so both must list
            // premises in the same order. For example, position 3 with three premises fails the
            // range check and is logged.
            val position = extras.getInt("sg.com.brilalor.spservices.selection", 0)
            val premises = viewModel.premises
            if (premises != null) {
                if (position > -1
                    && position < premises.size
                    && premises[position].first.isEligibleForSignUp()) {
                    // The whole pair from viewModel.premises is stored; the return skips the
                    // invalid-position log below.
                    viewModel.premiseSelection.value = premises[position]
                    return
                }
                AppLogger.log("OemRetailerPlanVM", "Invalid position for Sign Up premise selection: $position")
            } else {
                AppLogger.log("OemRetailerPlanVM", "Set premise selection for Sign Up: No premises available")
            }
        }
    }

    fun formatPremiseAddress(premiseResponseModel: PremiseResponseModel): String {
        // Chooses the eligible or not-eligible format string and fills it with the full address,
        // with each word capitalized.
        return getString(
            if (premiseResponseModel.isEligibleForSignUp()) R.string.premises_format_eligible_for_sign_up
            else R.string.premises_format_not_eligible_for_sign_up,
            AddressFormatter.formatFullAddress(premiseResponseModel.addressDetails).capitalizeWords()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_oem_sign_up_select_premise, container, false)
        unbinder = ButterKnife.bind(this, view)
        setTitle(R.string.oem_signup_select_premise_title)
        return view
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Errors are observed with the fragment as lifecycle owner, while the premise observers
        // use viewLifecycleOwner and so stop when the view is destroyed.
        viewModel.error.observe(this, defaultErrorHandler)
        // Each premise list delivered here opens a bottom sheet built from that list.
        viewModel.premisesLiveData.observe(viewLifecycleOwner, EventObserver { premises: Array<PremiseResponseModel> ->
            loadBottomSheet(
                this@OemSignUpSelectPremiseFragment,
                premises
            )
        })
        viewModel.selectedPremise.observe(viewLifecycleOwner, androidx.lifecycle.Observer { premiseResponseModelIntegerPair ->
            if (premiseResponseModelIntegerPair != null) {
                textViewPremises.text = formatPremiseAddress(premiseResponseModelIntegerPair.first)
                // The next button takes the checkbox state at the moment the selection changes; a
                // null selection always disables it and shows the select-premise prompt.
                mButtonNext!!.isEnabled = mCheckboxTncClause!!.isChecked
            } else {
                textViewPremises.setText(R.string.premises_select_premise)
                mButtonNext!!.isEnabled = false
            }
        })
    }

    /**
     * The selected plan's code is sent as plan_id, or an empty string if no plan is selected.
     */
    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewData
            .Builder("Electricity Market Plan Signup Select Premise Screen", "Electricity Market")
            .setExtraValues(
                "plan_id",
                viewModel.selectedPlan?.planCode ?: ""
            )
            .build()
    }
}
