/*
 * Lets the user pay a chosen top-up amount and then shows the outcome. The amount lives only in
 * the fragment arguments. Pay calls viewModel.topUp with it, and once topupResult holds a value
 * the column swaps the pay button for the status row, the new balance and Done.
 */
package sg.com.brilalor.spservices.fragment.ppms

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.components.Button
import app.ui.components.ItemText
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.ppms.PpmsTopupViewModel
import ui.theme.getColors
import ui.theme.getTypography

/**
 * The top-up to confirm (PpmsTopupFragment's Next): its amount and Pay with PayNow; once the
 * server has taken it, the PayNow row marked successful and the new balance, and Done goes back
 * to the prepaid screen.
 */
@AndroidEntryPoint
class PpmsTopupVerifyFragment : Hilt_PpmsTopupVerifyFragment() {

    companion object {
        private const val ARG_AMOUNT = "arg_amount"

        /**
         * Keeping the amount in arguments lets it survive recreation. Without arguments,
         * requireArguments throws, and arguments that lack the key read as 0.
         */
        fun newInstance(amount: Int) = PpmsTopupVerifyFragment().apply {
            arguments = Bundle().apply { putInt(ARG_AMOUNT, amount) }
        }
    }

    /**
     * Scoped to this fragment, so a top-up result is not shared with the activity's other screens.
     */
    override val viewModel: PpmsTopupViewModel by viewModels()

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    @Composable
    override fun ContainerContent() {
        val amount = requireArguments().getInt(ARG_AMOUNT)
        // Null until the view model posts a result, and each new value recomposes the column.
        val balance by viewModel.topupResult.observeAsState()
        // One padding value is shared by every row, so all rows keep the same horizontal margin.
        val margin = Modifier.padding(dimensionResource(R.dimen.activity_horizontal_margin))
        Column {
            ItemText(
                text = stringResource(R.string.ppms_topup_verify_amount, amount),
                modifier = margin.fillMaxWidth(),
                color = getColors().text,
                style = getTypography().title
            )
            // Copied to a local so the null check can smart-cast it, since a delegated property
            // cannot be smart-cast.
            val paid = balance
            if (paid == null) {
                Button(
                    text = stringResource(R.string.ppms_topup_pay_now),
                    modifier = margin.height(dimensionResource(R.dimen.bottom_button_height)).fillMaxWidth(),
                    onClick = { viewModel.topUp(amount) }
                )
            } else {
                payNowStatusRow()
                ItemText(
                    text = stringResource(R.string.ppms_topup_new_balance, paid.amount),
                    modifier = margin.fillMaxWidth(),
                    color = getColors().text,
                    style = getTypography().body
                )
                // Pops the entry named with PpmsTopupFragment's simple name and every entry above
                // it. If no entry carries that name, nothing is popped.
                Button(
                    text = stringResource(R.string.ppms_topup_done),
                    modifier = margin.height(dimensionResource(R.dimen.bottom_button_height)).fillMaxWidth(),
                    onClick = { parentFragmentManager.popBackStack(PpmsTopupFragment::class.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE) }
                )
            }
        }
    }
}
