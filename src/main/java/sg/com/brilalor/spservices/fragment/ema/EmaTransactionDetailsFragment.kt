/*
 * Shows the details of one EMA payout as a Compose list: a header card with the payout id and a
 * status tag, rows for transfer date, payout mode and account number, one statement row per
 * transaction, the amount paid and, for a nonzero total, a settlement disclaimer. The list is
 * driven by transactionDetailsLiveData of an activity-scoped view model, and nothing is drawn
 * while that value is null. newInstance stores the payout id in the arguments, and onCreate
 * finishes the host activity when that id is missing or blank.
 */
package sg.com.brilalor.spservices.fragment.ema

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.components.ItemText
import app.ui.components.StatusTag
import app.ui.components.TransactionCards.amountCard
import app.ui.components.TransactionCards.paymentHeaderCard
import app.ui.components.TransactionCards.transactionItem
import dagger.hilt.android.AndroidEntryPoint
import app.util.DateTextUtils
import app.history.StatementRow
import app.ui.theme.ColorPalette
import payouts.EmaTransactionDetails
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.model.ui.TransactionInfoItem
import sg.com.brilalor.spservices.viewmodel.ema.EmaTransactionDetailsViewModel
import ui.theme.AppTheme
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

@AndroidEntryPoint
class EmaTransactionDetailsFragment : Hilt_EmaTransactionDetailsFragment() {

    /**
     * Scoped to the host activity, so the same view model instance and its data are shared with
     * the activity and any other fragment using activityViewModels.
     */
    override val viewModel: EmaTransactionDetailsViewModel by activityViewModels()

    companion object {

        private const val ARG_PAYOUT_ID = "args_payout_id"

        private const val DATE_INPUT_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        private const val DATE_FORMAT_DATE_WITH_TIME = "d MMM yyyy, h:mma"

        const val PAYOUT_STATUS_PAID = "paid"
        const val PAYOUT_STATUS_PENDING = "pending"
        const val PAYOUT_STATUS_FAILED = "failed"

        fun newInstance(payoutId: String): EmaTransactionDetailsFragment {
            return EmaTransactionDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PAYOUT_ID, payoutId)
                }
            }
        }
    }

    /**
     * Reports an empty set of view-model creation extras in place of the fragment's defaults.
     */
    override val defaultViewModelCreationExtras get() = CreationExtras.Empty

    @Composable
    private fun ContainerPreview() {
        super.ContainerContentPreview()
    }

    @Composable
    override fun ContainerContent() {
        // Recomposes whenever the LiveData emits; a null value leaves the screen empty.
        val transactionDetails by viewModel.transactionDetailsLiveData.observeAsState()
        transactionDetails?.let {
            LazyColumn(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.activity_vertical_margin),
                        top = dimensionResource(R.dimen.activity_vertical_margin),
                        end = dimensionResource(R.dimen.activity_vertical_margin),
                    )
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
            ) {
                item {
                    // Any status other than the exact lowercase paid or failed strings is shown as
                    // pending.
                    paymentHeaderCard(it.payoutId, it.payoutStatus.mapToStatusTag())
                }
                // Built once per composition of the list; a divider is added only when at least
                // one info row exists, so an empty section leaves no stray divider.
                val paymentInfoList = paymentInfoList(it)
                if (paymentInfoList.isNotEmpty()) {
                    item {
                        Divider()
                    }
                }
                // The lambda's it shadows the outer details object and refers to the current info
                // item.
                itemsIndexed(paymentInfoList) { _, it ->
                    transactionItem(it)
                }
                if (it.transactions.isNotEmpty()) {
                    item {
                        Divider()
                    }
                }
                // Here it again shadows the details object and is the current transaction.
                itemsIndexed(it.transactions) { _, it ->
                    StatementRow(item = it)
                }
                item {
                    Divider()
                }
                val amountTitle = buildAnnotatedString { append(getString(R.string.amount_paid)) }
                // The total is a double turned into a BigDecimal and formatted as US currency, so
                // 1234.5 becomes $1,234.50 and 0.0 becomes $0.00. The result is not blank in
                // practice, so the amount card is shown for every total.
                val amountText = NumberFormat.getCurrencyInstance(Locale.US).format(BigDecimal(it.total))
                if (!amountText.isNullOrBlank()) {
                    item {
                        amountCard(amountTitle, amountText)
                    }
                }
                // The disclaimer appears only when the total differs from exactly 0.0. Its text
                // fills the settlement description with the payment_config_mid_name_mgc value from
                // the app config.
                val disclaimer = if (it.total != 0.0) {
                    viewModel.stringProvider.getStringFormatted(
                        R.string.ema_settlement_desc,
                        viewModel.vmInjectionWrapper.appConfigManager.getConfig()
                            .getString("payment_config_mid_name_mgc"),
                    )
                } else {
                    ""
                }
                if (!disclaimer.isNullOrBlank()) {
                    item {
                        ItemText(
                            text = disclaimer,
                            modifier = Modifier
                                .padding(top = dimensionResource(R.dimen.activity_vertical_margin))
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = dimensionResource(R.dimen.activity_vertical_margin)),
                            color = AppTheme.colors.subtitle,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.subtitle2,
                        )
                    }
                }
                item {
                    Divider()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // A missing or blank payout id finishes the activity and returns before the view model is
        // touched.
        val args = arguments?.getString(ARG_PAYOUT_ID)
            ?.takeIf { it.isNotBlank() } ?: run {
            activity?.finish()
            return
        }
        with(viewModel) {
            // Because the view model outlives this fragment, this replaces any details left from
            // an earlier screen with an empty instance.
            transactionDetails.value = EmaTransactionDetails()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes items added by the activity or other fragments so only the FAQ menu remains;
        // setHasOptionsMenu in onCreate is what makes this callback run.
        menu.clear()
        inflater.inflate(R.menu.faq_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Selecting the FAQ item is consumed here, and every other item falls through to the base
        // handling.
        if (item.itemId == R.id.action_faq) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the payment history title is applied again whenever the screen
        // comes back to the front.
        createFakeToolbarOverlayEffect(R.string.payment_history)
    }

    /**
     * Comparison is case-sensitive and exact: paid maps to the primary colour, failed to the error
     * colour, and everything else, including unknown values, to the pending tag.
     */
    private fun String.mapToStatusTag(): StatusTag {
        return when {
            this == PAYOUT_STATUS_PAID -> StatusTag(
                name = getString(R.string.paid),
                color = ColorPalette.primary,
            )
            this == PAYOUT_STATUS_FAILED -> StatusTag(
                name = getString(R.string.ev_bill_failed),
                color = ColorPalette.error,
            )
            else -> StatusTag(
                name = getString(R.string.pending),
                color = ColorPalette.accent6,
            )
        }
    }

    /**
     * Rows are added in a fixed order of transfer date, payout mode and account number. Any field
     * that is null or blank after conversion is left out, so the list can hold zero to three
     * items.
     */
    private fun paymentInfoList(transactionDetails: EmaTransactionDetails): List<TransactionInfoItem> {
        val transactionInfoList = mutableListOf<TransactionInfoItem>()
        transactionDetails.payoutDate.let { payoutDate ->
            toTransactionInfoItem(
                labelResId = R.string.transfer_date,
                value = DateTextUtils.reformatUtcString(payoutDate, DATE_INPUT_FORMAT, DATE_FORMAT_DATE_WITH_TIME),
            )?.also { transactionInfoList.add(it) }
        }
        transactionDetails.payoutMode.let { payoutMode ->
            toTransactionInfoItem(
                labelResId = R.string.payout_mode,
                value = payoutMode,
            )?.also { transactionInfoList.add(it) }
        }
        transactionDetails.payoutAccountNumber.let { payoutAccountNumber ->
            toTransactionInfoItem(
                labelResId = R.string.payout_account_number,
                value = payoutAccountNumber,
            )?.also { transactionInfoList.add(it) }
        }
        return transactionInfoList
    }

    /**
     * Returns null when value is null or its string form is blank, for example a mode of a single
     * space. A positive labelResId wins over the plain label, so callers passing only a resource
     * id get the localized string.
     */
    private fun <T> toTransactionInfoItem(
        @StringRes labelResId: Int = 0,
        label: String = "",
        value: T? = null,
    ): TransactionInfoItem? {
        return value?.takeIf { it.toString().isNotBlank() }?.let {
            TransactionInfoItem(
                label = if (labelResId > 0) getString(labelResId) else label,
                value = value.toString(),
            )
        }
    }

}
