/*
 * Pending screen shown after adding a recurring payment. It swaps in a pending icon and texts
 * about CDF validation, and offers a Help item that opens the FAQ through the view model.
 * newInstance takes no arguments, so nothing about the request is shown.
 */
package sg.com.brilalor.spservices.fragment.recurring

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView

open class RecurringPaymentAddPendingFragment : Hilt_RecurringPaymentAddPendingFragment() {

    companion object {
        fun newInstance() = RecurringPaymentAddPendingFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes any items already in the menu, so only the entries from help_menu remain.
        menu.clear()
        inflater.inflate(R.menu.help_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This id comes from help_menu, inflated in onCreateOptionsMenu.
            R.id.action_help-> {
                viewModel.openFaq()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun setSummaryMessage() {
        (binding.contentBinding.secondaryView as ImageView).setImageResource(R.drawable.ic_pending)
        (binding.contentBinding.titleText as SpTextView).text = getString(R.string.send_for_cdf_pending)
        binding.contentBinding.messageText.text = getString(R.string.once_we_validate_us_with_cdf)
    }
}
