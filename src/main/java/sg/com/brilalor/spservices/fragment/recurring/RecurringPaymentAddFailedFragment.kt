/*
 * Failure screen for adding a recurring payment. It puts a fail image, title and retry message
 * into the inherited content binding and adds a Help action bar item that opens the FAQ through
 * the view model. The SpApiError given to newInstance travels in the arguments bundle.
 * handleCustomError reads it back from onViewCreated, after super, and shows a maintenance dialog
 * only for one specific error code.
 */
package sg.com.brilalor.spservices.fragment.recurring

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.SpApiError
import sg.com.brilalor.spservices.widget.SpTextView

open class RecurringPaymentAddFailedFragment : Hilt_RecurringPaymentAddFailedFragment() {

    companion object {
        private const val HELP_MENU_ITEM_ID = 102
        private const val EXTRA_SP_API_ERROR = "arg_sp_api_error"

        /**
         * The error may be null. It is stored under EXTRA_SP_API_ERROR either way, and a null
         * error later means no dialog.
         */
        fun newInstance(error: SpApiError?) =
            RecurringPaymentAddFailedFragment().apply {
                arguments = bundleOf(EXTRA_SP_API_ERROR to error)
            }
    }

    private fun handleCustomError() {
        val spApiError = arguments?.getParcelable<SpApiError>(EXTRA_SP_API_ERROR)
        // The dialog appears only when the code matches exactly and the description is non-null. A
        // null error, any other code or a missing description does nothing.
        spApiError?.takeIf { it.error == "v8_recurring_api_deprecated" }?.errorDescription?.let {
            showUnderMaintenanceDialog(it)
        }
    }

    private fun showUnderMaintenanceDialog(errorMessage: String) {
        showDialog(
            title = getString(R.string.maintenance),
            positiveText = getString(R.string.ok),
            message = errorMessage,
            icon = R.drawable.error_lightbulb
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the Help item never appears.
        setHasOptionsMenu(true)
        handleCustomError()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The item is built in code under id 102, and onOptionsItemSelected matches that same id.
        // The menu is not cleared first, so any items already present stay.
        menu.add(Menu.NONE, HELP_MENU_ITEM_ID, Menu.NONE, getString(R.string.help))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == HELP_MENU_ITEM_ID) {
            viewModel.openFaq()
            return true
        }

        // Any other item, such as home, is left to the superclass.
        return super.onOptionsItemSelected(item)
    }


    /**
     * Sets the failure image, title and message. Unlike the success screen, it reads no premises
     * or card arguments.
     */
    override fun setSummaryMessage() {
        (binding.contentBinding.secondaryView as ImageView).setImageResource(R.drawable.fail_2_240_px)
        (binding.contentBinding.titleText as SpTextView).text = getString(R.string.your_request_was_unsuccessful)
        binding.contentBinding.messageText.text = getString(R.string.please_try_again_later_you_may_contact_us_for_assistance)
    }
}
