package sg.com.brilalor.spservices.fragment

import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ScreenRoutes
import app.payment.model.BillHistoryItem
import app.payment.model.HistoryListItem
import app.payment.model.PayablesHeaderItem
import app.payment.model.HistoryHeaderModel
import app.payment.model.HistoryYearItem
import app.payment.model.HistoryYearModel
import app.payment.model.BillLinkItem
import app.payment.model.PayTabLineItem
import app.payment.model.PayablesItem
import app.payment.model.PayablesUIModel
import app.payment.model.PaymentSettledItem
import app.payment.model.PaymentSettledUiModel
import app.payment.model.HistoryEmptyItem
import app.payment.model.PobItem
import app.payment.model.PobUiModel
import app.payment.model.HistoryHeaderItem
import app.payment.model.PayNowItem
import app.payment.ui.PayTabAdapter
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.PdfViewActivity
import sg.com.brilalor.spservices.domain.model.payment.ServiceType
import sg.com.brilalor.spservices.model.bill.BillHistoryDisplayModel
import sg.com.brilalor.spservices.viewmodel.payment.PayTabViewModelV2

/**
 * The bill tab: what the user's premises owe (with the pay button), then the payment history of
 * the chosen premise or service type under a header that switches between them.
 */
@AndroidEntryPoint
class PayTabFragmentV2 : Hilt_PayTabFragmentV2() {

    override val viewModel: PayTabViewModelV2 by viewModels()

    override val containerLayoutId: Int = R.layout.fragment_pay_tab_v2

    private lateinit var adapter: PayTabAdapter

    /** The rows above the history header: payables, notices and the pay button. */
    private var payableRows: List<HistoryListItem> = emptyList()

    /** The history rows under the header; null until the first history arrives. */
    private var historyRows: List<HistoryListItem>? = null

    private var header: HistoryHeaderModel? = null

    override fun doBindings() {
        adapter = PayTabAdapter(viewLifecycleOwner, ::onItemClick)
        val list = requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.history.observe(viewLifecycleOwner, Observer { lines ->
            payableRows = lines.mapNotNull(::toRow)
            showRows()
        })
        viewModel.paymentType.observe(viewLifecycleOwner, Observer { (type, premiseName) ->
            header = HistoryHeaderModel(type, premiseName, ::showPremises, ::onTypeChange)
            showRows()
        })
        viewModel.items.observe(viewLifecycleOwner, Observer { lines ->
            historyRows = if (lines.isEmpty()) {
                listOf(HistoryEmptyItem(viewModel.paymentType.value?.first ?: ServiceType.UTILITIES))
            } else {
                lines.mapNotNull(::toRow)
            }
            showRows()
        })
    }

    private fun showRows() {
        val rows = payableRows.toMutableList()
        header?.let { rows.add(HistoryHeaderItem(it)) }
        historyRows?.let { rows.addAll(it) }
        adapter.updateItems(rows)
    }

    /**
     * One row for one line item of the view model, by its type (the adapter's view types).
     */
    private fun toRow(line: PayTabLineItem): HistoryListItem? = when (line.type) {
        3 -> (line.data as? PaymentSettledUiModel)?.let { PaymentSettledItem(it) }
        4 -> PayablesHeaderItem()
        5 -> BillLinkItem()
        6 -> (line.data as? PayablesUIModel)?.let { PayablesItem(it) }
        7 -> PayNowItem()
        8 -> (line.data as? PobUiModel)?.let { PobItem(it) }
        10 -> (line.data as? HistoryYearModel)?.let { HistoryYearItem(it) }
        11 -> (line.data as? BillHistoryDisplayModel)?.let { BillHistoryItem(it) }
        else -> null
    }

    private fun onTypeChange(type: ServiceType) {
        viewModel.loadPremisesForType(type)
    }

    /**
     * The premise choice of the history header: PremiseSelectionPayTabFragment, the user's own and
     * shared premises, then Others (every account that is not one of them).
     */
    private fun showPremises() {
        val selected = viewModel.selectedPremise
        PremiseSelectionPayTabFragment.newInstance(
            selected?.id,
            selected?.sharedResourceDetails?.owner,
            { viewModel.onPremiseSelected(it.id.orEmpty()) },
            { viewModel.onPremiseSelected("") }
        ).show(childFragmentManager, PremiseSelectionPayTabFragment.TAG)
    }

    /**
     * Row clicks: a payable or the pay button opens the checkout of what is owed, the shared
     * premises' row the premises that the user may pay for (pay on behalf), a payment row of
     * the history the details of that payment, a bill row the bill's PDF.
     */
    private fun onItemClick(type: Int, data: Any?) {
        when (type) {
            6, 7 -> startActivity(Intent().setClassName(requireContext(), ScreenRoutes.CHECKOUT_ACTIVITY))
            8 -> navigateTo(PobFragment.newInstance())
            11 -> (data as? BillHistoryDisplayModel)?.let {
                if (it.orderId.isNotBlank()) {
                    startActivity(
                        Intent().setClassName(requireContext(), ScreenRoutes.TRANSACTION_DETAILS_ACTIVITY)
                            .putExtra(EXTRA_ORDER_ID, it.orderId)
                    )
                } else if (!it.pdfUrl.isNullOrBlank()) {
                    // A bill row (its chevron shows when it has a PDF) opens the bill.
                    PdfViewActivity.start(requireContext(), it.pdfUrl, it.title)
                }
            }
        }
    }

    companion object {
        /** The order whose details TransactionDetailsActivity shows (as its deep link passes it). */
        const val EXTRA_ORDER_ID = "sg.com.brilalor.spservices.OrderId"
    }
}
