/*
 * Shows one recurring-payment premise passed in as a parcelable argument and lets the user remove
 * it from recurring payments. newInstance stores the premise in the arguments, and doBindings
 * reads it back into recurringPremise, fills the name and type texts with string fallbacks, and
 * leaves the screen when no premise is found. The remove button opens a confirmation dialog whose
 * positive action starts either a terminate or a delete coroutine, chosen by a feature toggle. The
 * view model is shared with the host activity; its success and error streams are observed after it
 * is initialized, and each shows a result dialog that leads to the manage payment screen.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import app.analytics.ScreenRoutes
import app.analytics.TextContentObserver
import app.databinding.RecurringPremiseDetailBinding
import app.event.EventObserver
import app.model.BundleData
import app.model.Label
import app.util.ViewUtils.setOnClick
import app.viewmodel.coroutines.DeleteRecurringAccountsCoroutine
import app.viewmodel.coroutines.TerminateRecurringAccountCoroutine
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.payment.RecurringPremise
import sg.com.brilalor.spservices.viewmodel.ManagePaymentViewModel
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

class PremiseRecurringPaymentFragment : Hilt_PremiseRecurringPaymentFragment<RecurringPremiseDetailBinding>() {

    /**
     * activityViewModels returns the instance scoped to the host activity, so the coroutines
     * started here and the result streams observed below go through that shared instance.
     */
    override val viewModel: ManagePaymentViewModel by activityViewModels()

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    /**
     * Builds the binding by hand: the layout is inflated without attaching it, then the required
     * children are checked in a fixed order.
     */
    override val bindingInflater
        get() = inflate@{ layoutInflater: LayoutInflater, viewGroup: ViewGroup?, _: Boolean ->
            val view = layoutInflater.inflate(R.layout.fragment_recurring_premise_detail, viewGroup, false)
            // Each required child is looked up in turn; the id last tried is reported if one is missing
            var missingId = R.id.buttonRemovePremise
            val buttonRemovePremise = ViewBindings.findChildViewById<SpButton>(view, R.id.buttonRemovePremise)
            if (buttonRemovePremise != null) {
                missingId = R.id.textViewPremiseName
                val textViewPremiseName = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewPremiseName)
                if (textViewPremiseName != null) {
                    missingId = R.id.textViewType
                    val textViewType = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewType)
                    if (textViewType != null) {
                        // All three children were found; the root is cast to ConstraintLayout, so
                        // a layout with another root type fails here with a ClassCastException.
                        return@inflate RecurringPremiseDetailBinding(
                            view as ConstraintLayout,
                            buttonRemovePremise,
                            textViewPremiseName,
                            textViewType
                        )
                    }
                }
            }
            // Reached only when a lookup returned null, for example a missing textViewType leaves
            // missingId at R.id.textViewType, so that resource name goes into the exception
            // message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    /**
     * Stays null until doBindings reads the arguments; showConfirmDialog reads it later when the
     * user taps remove.
     */
    private var recurringPremise : RecurringPremise? = null

    companion object {
        private const val ARGUMENTS_RECURRING_PREMISE = "arguments_recurring_premise";

        fun newInstance(premise: RecurringPremise): PremiseRecurringPaymentFragment =
            PremiseRecurringPaymentFragment()
                .apply {
                    // Keeping the premise in the arguments Bundle lets the fragment read it again
                    // after the system recreates it.
                    arguments = Bundle().apply { putParcelable(ARGUMENTS_RECURRING_PREMISE, premise) }
                }
    }

    override fun doBindings() {
        setTitle(R.string.premise_recurring_payment_setup)
        binding.buttonRemovePremise.setOnClick{
            showConfirmDialog()
        }
        // With no arguments this block is skipped, recurringPremise stays null and the check below
        // closes the screen.
        arguments?.let {
            recurringPremise = it.getParcelable(ARGUMENTS_RECURRING_PREMISE)
            // The header prefers fullAddress; when that is null the account header string is
            // formatted with the account number, which may itself be null.
            binding.textViewPremiseName.text =
                recurringPremise?.fullAddress
                    ?: getString(R.string.account_detail_header, recurringPremise?.accountNumber)

            binding.textViewType.text = (recurringPremise?.utilitiesType
                ?: getString(R.string.recurring_payment_account_subtitle))
        }
        // Covers both a missing arguments Bundle and a Bundle without the premise; popping the
        // back stack leaves the screen instead of showing an empty detail.
        if (recurringPremise == null) {
            baseActivity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed;
        // success and error both end in handleRemovePremise.
        viewModel.removeRecurringPaymentSuccess.observe(viewLifecycleOwner, EventObserver { handleRemovePremise(true); })
        viewModel.removeRecurringPaymentError.observe(viewLifecycleOwner, TextContentObserver(context){ handleRemovePremise(false) })
    }

    /**
     * Both branches differ only in title, message and icon; in either case the dialog's button
     * navigates to the manage payment screen.
     */
    private fun handleRemovePremise(success: Boolean = false){
        if(success){
            val title= getString(R.string.removing_premise_completed)
            val message= getString(R.string.remove_recurring_payment_success)
            val label= getString(R.string.ok)
            showDialog(title,message,R.drawable.success_2_240_px, label, {
                navigateToManageCards()
            })
        }else{
            val title= getString(R.string.fail)
            val message= getString(R.string.remove_recurring_payment_failed)
            val label= getString(R.string.ok)
            showDialog(title,message,R.drawable.fail_2_240_px, label, {
                navigateToManageCards()
            })
        }
    }
    /**
     * Opens the manage payment activity route with a fixed BundleData built from literal values.
     */
    private fun navigateToManageCards() {
        baseActivity?.navigateTo(
            Label(
                ScreenRoutes.MANAGE_PAYMENT_ACTIVITY,
                BundleData(8, 0, false, false, 0, -1, -1, -1, -1, null, null, null, null)
            )
        )
    }

    private fun showConfirmDialog() {
        // The dialog text uses address rather than the fullAddress shown in the header, with the
        // same account number fallback; a utilitiesType of "Water" becomes "(Water)" and the
        // message receives "address (Water)".
        val address = recurringPremise?.address ?: getString(R.string.account_detail_header, recurringPremise?.accountNumber)
        val utilitiesType= recurringPremise?.utilitiesType ?.let { "($it)"} ?:getString(R.string.recurring_payment_account_subtitle)
        val message= getString(R.string.msg_remove_premise, "$address $utilitiesType")
        val negativeButtonText= getString(R.string.cancel)
        val positiveButtonText= getString(R.string.button_continue)
        val title= getString(R.string.remove_recurring_payment_title)
        // The premise is read when the positive button is tapped, not when the dialog is built.
        showDialog(title,message, positiveText = positiveButtonText, onPositive = {
            val premise = recurringPremise
            // The flag decides between terminating the setup and deleting it by its id
            if (viewModel.featureToggles.isRecurringTerminationEnabled())
                viewModel.onMain(
                    block = TerminateRecurringAccountCoroutine(viewModel, premise, null)
                )
            else {
                // orEmpty turns a null premise or id into an empty value and takeIf then drops it,
                // so the delete runs on the IO dispatcher only with a one-element list holding a
                // non-empty id; otherwise tapping continue does nothing.
                val ids = premise?.recurringSetupId.orEmpty()
                ids.takeIf { it.isNotEmpty() }?.let { listOf(it) }?.let { accountList ->
                    viewModel.onIO(
                        block = DeleteRecurringAccountsCoroutine(viewModel, accountList, null)
                    )
                }
            }
        }, negativeText = negativeButtonText)
    }
}
