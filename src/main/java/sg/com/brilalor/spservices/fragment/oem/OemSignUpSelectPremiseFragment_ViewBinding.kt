/*
 * Binds the premise-selection screen's views to its fragment: it finds the premises label, the
 * terms checkbox and the Next button, stores them on the target, and attaches listeners. Tapping
 * the label asks the view model to show the account's premises. Checking the box enables Next only
 * when a premise is also selected. Next records an analytics event and then navigates to the
 * confirmation screen. unbind undoes this once, clearing the target's fields and the listeners;
 * calling it a second time throws.
 */
package sg.com.brilalor.spservices.fragment.oem

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import butterknife.Unbinder

import tracking.Analytics
import app.event.ContentEvent
import sg.com.brilalor.spservices.util.AnalyticsEvent
import app.logging.AppLogger
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import java.util.HashMap

import sg.com.brilalor.spservices.R

class OemSignUpSelectPremiseFragment_ViewBinding(target: OemSignUpSelectPremiseFragment, source: View) : Unbinder {
    var target: OemSignUpSelectPremiseFragment? = target
    var textViewPremisesView: View? = null
    var tncCheckboxView: View? = null
    var nextButtonView: View? = null

    init {
        // findRequiredView throws when the id is not in the layout, and the description string
        // names the field and method in that error.
        val textViewPremises = Utils.findRequiredView(source, R.id.textViewPremises, "field 'textViewPremises' and method 'onPremisesClicked'")
        target.textViewPremises = Utils.castView(textViewPremises, R.id.textViewPremises, "field 'textViewPremises'", TextView::class.java)
        textViewPremisesView = textViewPremises
        textViewPremises.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                // Shows the premises picker when the selected account has premises, otherwise logs the failure
                val viewModel = target.viewModel
                val account = viewModel.utilityAccount
                // Any gap falls through to the log below. A null account, null premises or an
                // empty list all skip the event; only a list with at least one entry is shown.
                if (account != null && account.premises != null) {
                    val premises = viewModel.utilityAccount!!.premises!!
                    if (premises.isNotEmpty()) {
                        // Assigning the value hands the premises to whatever observes
                        // showPremisesEvent, and the return skips the error log.
                        viewModel.showPremisesEvent.value = ContentEvent(viewModel.utilityAccount!!.premises!!)
                        return
                    }
                }
                AppLogger.error("OemRetailerPlanVM", "Show premises for Sign Up failed: ${viewModel.utilityAccount}")
            }
        })

        val tncCheckbox = Utils.findRequiredView(source, R.id.checkboxTncClause, "method 'onTncClauseChecked'")
        target.mCheckboxTncClause = Utils.castView(tncCheckbox, R.id.checkboxTncClause, "field 'mCheckboxTncClause'", CheckBox::class.java)
        tncCheckboxView = tncCheckbox
        (tncCheckbox as CompoundButton).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                // Next is only enabled once the terms are accepted and a premise is selected
                val fragment = target
                val mButtonNext = fragment.mButtonNext!!
                // For example, checking the box with no premise selected leaves Next disabled, and
                // unchecking always disables it.
                mButtonNext.isEnabled = isChecked && fragment.viewModel.selectedPremise.value != null
            }
        })

        val nextButton = Utils.findRequiredView(source, R.id.buttonNext, "method 'onNextClicked'")
        // The checkbox listener reads this field with !!, so it has to be set before any check
        // change arrives.
        target.mButtonNext = nextButton
        nextButtonView = nextButton
        // The debouncing listener ignores repeated taps that arrive while one is being handled, so
        // a double tap does not navigate twice.
        nextButton.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                val fragment = target
                val map = HashMap<String, String>()
                map["event_category"] = "Electricity Market - Plan Signup Select Premise"
                map["event_label"] = "Next Button"
                Analytics.track("OemSignUpSelectPremiseFragment", AnalyticsEvent.create(R.id.buttonNext, map))
                fragment.navigateTo(OemSignUpConfirmationFragment())
            }
        })
    }

    override fun unbind() {
        // Clearing target first makes any later unbind call fail here instead of touching views
        // that are already released.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.apply {
            mCheckboxTncClause = null
            mButtonNext = null
        }

        // Removing the listeners drops the anonymous objects that capture target, so the views no
        // longer refer to the fragment.
        textViewPremisesView!!.setOnClickListener(null)
        textViewPremisesView = null

        (tncCheckboxView as CompoundButton).setOnCheckedChangeListener(null)
        tncCheckboxView = null

        nextButtonView!!.setOnClickListener(null)
        nextButtonView = null
    }
}
