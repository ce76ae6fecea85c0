/*
 * Lets the user review a chosen UNI$ redemption and submit it. onViewCreated wires the redeem
 * button and the summary list. onViewModelInitialized then fills the list from the activity-scoped
 * CheckoutUndViewModel's selected cart item and selected redemption option, and stores that
 * option's cents in undCents. It also observes the payment result, order status and error events.
 * Either success event navigates to UniCheckoutSummaryFragment, passing the undCents value held
 * when the event arrives.
 */
package sg.com.brilalor.spservices.fragment

import app.payment.ui.TriItemSelectionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.coroutines.PayBillsWithUniDollar
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentUniRedeemOverviewBinding
import app.event.EventObserver
import app.analytics.TextContentObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.CheckoutUndViewModel
import ui.ListDividerDecoration
import app.util.formatCentsAsCurrency
import app.util.formatInteger
import app.util.ViewUtils.setOnClick

/**
 * Review screen for und redemption.
 * Users can see the conversion of UND to $ off
 */
@AndroidEntryPoint class UniRedeemOverviewFragment : Hilt_UniRedeemOverviewFragment<FragmentUniRedeemOverviewBinding>() {

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUniRedeemOverviewBinding
		get() = { inflater, container, _ ->
				FragmentUniRedeemOverviewBinding.bind(inflater.inflate(R.layout.fragment_uni_redeem_overview, container, false))
		}

	/**
	 * activityViewModels scopes this to the host activity, so it outlives this fragment and is
	 * shared with any fragment of that activity that requests it the same way.
	 */
	override val viewModel: CheckoutUndViewModel by activityViewModels()

	/**
	 * Stays 0 when no option is selected, and is then reported as "0" in navigation and failure
	 * tracking.
	 */
	private var undCents = 0
	/**
	 * Its rows are replaced as a whole in onViewModelInitialized.
	 */
	private val summaryAdapter = TriItemSelectionAdapter(false) {}

	override fun screenViewTrackData(): TrackData {
		return TrackScreenViewHelper.buildScreenView("UOB Redeem UNI$ Screen - Redeem UNI$", "Bill and Payment")
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		updateActionBarStyle(ActivityOverlayStyle.TRANSPARENT_WITHOUT_OVERLAY)

		binding.buttonCta.setOnClick {
			viewModel.trackClickEvent("UOB Redeem UNI$ - Redeem UNI$", "Redeem Button")

			val options = viewModel.redemptionOptions.value
			// selectedIndex must lie within the options list, because get on a list throws when
			// the index is out of range.
			val selectedOption = options?.options?.get(viewModel.selectedIndex)

			val account = viewModel.utilityAccountInfo.value
			val cartItem = viewModel.selectedCartItem

			// The payment starts only when account, cart item and option are all present.
			// Otherwise the tap is tracked and nothing else happens.
			if (account != null && cartItem != null && selectedOption != null) {
				viewModel.onIO(block = PayBillsWithUniDollar(viewModel, cartItem, selectedOption, account))
			}
		}

		// Without a context, the list is left without a layout manager or adapter.
		context?.let {
			with(binding.recyclerViewRedemptionSummary) {
				layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
				adapter = summaryAdapter
				addItemDecoration(ListDividerDecoration(
					ContextCompat.getDrawable(it, R.drawable.list_item_divider),
					drawableOnLeft = false,
					drawableOnRight = true
				))
			}
		}
	}

	override fun onViewModelInitialized() {
		super.onViewModelInitialized()

		// Rows are collected here first and then swapped into the adapter in one step.
		val displayItems = mutableListOf<TriItemSelectionAdapter.TriItemDisplay>()

		// Populate summary of items with selected cart item and redemption amount
		// Add selected cart item to list
		viewModel.selectedCartItem?.let { cartItem ->
			val items = viewModel.buildSummaryItems(listOf(cartItem), true)
			// Cart item rows come first, so the redemption row always ends the list.
			displayItems.addAll(items)
		}

		// Add selected und redemption option to list
		viewModel.redemptionOptions.value?.let { redemptionOptions ->
			redemptionOptions.options?.let { optionsList ->
				val option = optionsList[viewModel.selectedIndex]
				if (option != null) {
					// For example, an option with cents 500 gives undCents 500, a right title
					// built from 500 formatted as currency, and 500 sent on to the summary screen.
					undCents = option.cents ?: 0

					val title = getString(R.string.uni_redeem_overview_item_title)
					val subtitle = getString(2131891704, (option.und ?: 0).formatInteger())
					val rightTitle = getString(2131891703, (option.cents ?: 0).formatCentsAsCurrency())
					displayItems.add(TriItemSelectionAdapter.TriItemDisplay(title, subtitle, rightTitle, R.color.turquoise_blue))
				}
			}
		}

		// Clearing before adding means a repeat call replaces the rows instead of duplicating
		// them. notifyDataSetChanged redraws the whole list.
		summaryAdapter.dataSet.clear()
		summaryAdapter.dataSet.addAll(displayItems)
		summaryAdapter.notifyDataSetChanged()

		// A null amount is passed as 0, and fullAmount keeps its default of -1.
		viewModel.paymentResult.observe(viewLifecycleOwner, EventObserver { it ->
			navigateTo(UniCheckoutSummaryFragment.newInstance(it.status, it.amount ?: 0, undCents = undCents))
		})

		// A null status becomes an empty string, because newInstance needs a non-null String.
		viewModel.orderStatus.observe(viewLifecycleOwner, EventObserver { it ->
			navigateTo(UniCheckoutSummaryFragment.newInstance(it.status.orEmpty(), it.amount ?: 0, undCents = undCents))
		})

		viewModel.genericErrorMessage.observe(viewLifecycleOwner, TextContentObserver(context) {
			// Uses the same payment_amount key and cents string as the summary screen's status
			// extras, so failure events line up with status events.
			viewModel.trackFailureResultEvent("UOB Redeem UNI$ - Redeem UNI$", Pair("payment_amount", undCents.toString()))
			showDefaultErrorDialog(it)
		})
	}

	companion object {
		fun newInstance(): UniRedeemOverviewFragment {
			return UniRedeemOverviewFragment()
		}
	}
}
