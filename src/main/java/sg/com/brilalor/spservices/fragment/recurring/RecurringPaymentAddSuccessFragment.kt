/*
 * Result screen for a recurring payment setup. It inflates its own summary layout into a
 * ContentHolderBinding and shows a success image plus a message built from the formatted accounts
 * and card number passed to newInstance. Its single button returns the user according to the host:
 * SetupRecurringPayActivity goes to MainActivity on the bill tab, and any other host navigates to
 * the manage payment route. doBindings wires the button and then calls setSummaryMessage, which is
 * open so a subclass can replace the texts. The action bar up arrow is hidden from onStart until
 * onDestroyView.
 */
package sg.com.brilalor.spservices.fragment.recurring

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.databinding.ContentHolderBinding
import app.databinding.StatusCardBinding
import app.model.BundleData
import app.model.Label
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.activity.SetupRecurringPayActivity
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.RecurringSetupViewModel
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import app.util.ViewUtils

open class RecurringPaymentAddSuccessFragment :
    Hilt_RecurringPaymentAddSuccessFragment<ContentHolderBinding>() {

    companion object {
        private const val ARGUMENT_PREMISES_LIST = "argument_premises_list"
        private const val ARGUMENT_CARD_NUMBER = "argument_card_number"

        fun newInstance(listFormattedAccount: String, formattedCardNo: String) =
            RecurringPaymentAddSuccessFragment().apply {
                arguments = bundleOf(
                    ARGUMENT_PREMISES_LIST to listFormattedAccount,
                    ARGUMENT_CARD_NUMBER to formattedCardNo,
                )
            }
    }

    override val viewModel by viewModels<RecurringSetupViewModel>()

    /**
     * Both fields start empty, so the message is still formatted if arguments or keys are missing.
     */
    private var premisesList: String = ""
    private var cardNo: String = ""


    /**
     * Inflates with attachToParent false whatever flag is passed, then binds the dialogBase child
     * as the status card.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ContentHolderBinding get() {
        return { inflater, parent, attachToParent ->
            val root = inflater.inflate(R.layout.fragment_recurring_payment_summary_result, parent, false)
            // If the layout lacks dialogBase, a NullPointerException is thrown naming the missing
            // resource id.
            val dialogBase = ViewBindings.findChildViewById<View>(root, R.id.dialogBase)
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.dialogBase)}")

            val status = StatusCardBinding.bind(dialogBase)
            // The layout root must be a ConstraintLayout, otherwise this cast throws.
            ContentHolderBinding(root as ConstraintLayout, status)
        }
    }

    override fun doBindings() {
        super.doBindings()

        setTitle(R.string.recurring_payment)
        ViewUtils.setVisible(binding.contentBinding.secondaryView as ImageView, true)

        ViewUtils.setOnClick(binding.contentBinding.secondaryButton as SpButton) {
            viewModel.trackClickEvent("Recurring Payment Summary", "Ok Button")
            // If the fragment has no base activity at click time, the click does nothing.
            val baseActivity = baseActivity ?: return@setOnClick
            if (baseActivity is SetupRecurringPayActivity) {
                val intent = Intent()
                intent.setClass(requireContext(), MainActivity::class.java)
                // CLEAR_TOP finishes activities above an existing MainActivity. The extra selects
                // the bill tab by its menu item id.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("sg.com.brilalor.spservices.StartTab", R.id.action_bill)
                baseActivity.startActivity(intent)
            } else {
                // These fixed options are passed unchanged with the manage payment route.
                val options = BundleData(8, 0, false, false, 0, -1, -1, -1, -1, null, null, null, null)
                baseActivity.navigateTo(Label(ScreenRoutes.MANAGE_PAYMENT_ACTIVITY, options))
            }
        }
        (binding.contentBinding.secondaryButton as SpButton).contentDescription = getString(R.string.backbtn_TTS)
        // Called last, after the button is wired, so an override only has to set the image and
        // texts.
        setSummaryMessage()
    }


    override fun onInterceptBackPress(): Boolean {
        // Returns true for every back press, whatever the screen state.
        return true
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView("Recurring Payment Summary Screen", "Bill and Payment")
    }

    override fun onStart() {
        super.onStart()
        // Paired with onDestroyView, which turns the up arrow back on when this view goes away.
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    open fun setSummaryMessage() {
        (binding.contentBinding.secondaryView as ImageView).setImageResource(R.drawable.success_2_240_px)
        (binding.contentBinding.titleText as SpTextView).text = getString(R.string.you_have_successfully_add_it)
        (binding.contentBinding.titleText as SpTextView).contentDescription = getString(R.string.you_have_successfully_add_it_tts)
        // A null arguments bundle leaves both fields unchanged, and a missing key yields "".
        arguments?.run {
            premisesList = getString(ARGUMENT_PREMISES_LIST) ?: ""
            cardNo = getString(ARGUMENT_CARD_NUMBER) ?: ""
        }
        // Premises list and card number fill the string's format arguments in that order. For
        // example, "A1, B2" and "**** 1234" are both inserted as given.
        binding.contentBinding.messageText.text = getString(R.string.you_will_receive_a_confirmation, premisesList, cardNo)
    }
}
