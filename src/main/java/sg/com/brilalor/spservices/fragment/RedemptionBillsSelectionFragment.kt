/*
 * Shows the user's cart items for UNI$ redemption, lets one be picked, and then opens
 * UniBalanceOptionsFragment. Cart items come in through the arguments built by newInstance and are
 * copied in onCreate. onViewModelInitialized keeps only items for the user's own accounts, splits
 * them into qualifying and non-qualifying groups, and publishes them to cartItemPairs. The
 * observer on cartItemPairs then rebuilds the adapter rows. A tap on a row sends its position to
 * the view model, and the select button falls back to position 0 if nothing was picked.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RedemptionBillsSelectionBinding
import app.payment.ui.TriItemSelectionAdapter
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.bill.CartItem
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.CheckoutUndViewModel
import ui.ListDividerDecoration
import app.util.ViewUtils.setOnClick

/**
 * Fragment responsible for allowing redemption bills selection before navigating to
 * [sg.com.brilalor.spservices.fragment.UniBalanceOptionsFragment].
 */
@AndroidEntryPoint
class RedemptionBillsSelectionFragment : Hilt_RedemptionBillsSelectionFragment<RedemptionBillsSelectionBinding>() {

    /**
     * activityViewModels scopes the view model to the host activity, so its selection is shared
     * with any fragment of that activity that gets the same view model this way.
     */
    override val viewModel by activityViewModels<CheckoutUndViewModel>()
    /**
     * Holds the unfiltered items from the arguments. It stays empty if no list was passed.
     */
    private val cartItems = mutableListOf<CartItem>()
    private val billsAdapter = TriItemSelectionAdapter(onCardItemSelected = ::onItemSelected)

    private fun onItemSelected(position: Int) {
        // The old position is read before it is overwritten so that both the new row and the
        // previous row get redrawn.
        val currentPosition = billsAdapter.selectedPosition
        billsAdapter.selectedPosition = position
        billsAdapter.notifyItemChanged(position)
        billsAdapter.notifyItemChanged(currentPosition)
        viewModel.selectCartItem(position)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RedemptionBillsSelectionBinding =
        { inflater, container, _ -> RedemptionBillsSelectionBinding.inflate(inflater, container, false) }

    override val scrollingView: ViewGroup get() = binding.scrollView

    /**
     * Returning Empty means the fragment's arguments are not passed to the view model factory as
     * default extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView(
            "UOB Redeem UNI\$ Screen - Select Account",
            "Bill and Payment"
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, the list is left unchanged.
        arguments?.getParcelableArrayList<CartItem>(ARG_CART_ITEMS)?.let {
            cartItems.clear()
            cartItems.addAll(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateActionBarStyle(titleRes = R.string.spsg_gpa_unis_redemption)
        context?.let { context ->
            binding.recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                adapter = billsAdapter
                addItemDecoration(
                    ListDividerDecoration(
                        ContextCompat.getDrawable(context, R.drawable.list_item_divider),
                        false,
                        true
                    )
                )
                (itemAnimator as? SimpleItemAnimator)?.run {
                    // Turning off change animations stops the crossfade on the two rows redrawn by
                    // each selection.
                    supportsChangeAnimations = false
                }
            }
        }

        binding.buttonSelect.setOnClick {
            /* The first item is selected by default if user did not manually select one. */
            if (viewModel.selectedCartItem == null) {
                viewModel.selectCartItem(0)
            }
            // The click is tracked before navigating away.
            viewModel.trackClickEvent("UOB Redeem UNI\$ - Select Account", "Select Button")
            navigateTo(UniBalanceOptionsFragment.newInstance())
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // If there is no account info, the account list is empty and the filter below drops every
        // cart item.
        val premises = viewModel.utilityAccountInfo.value?.premises ?: emptyArray()
        val accountNumbers = premises.flatMap { premise ->
            premise.accounts?.flatMap { account -> listOf(account.accountNumber ?: "") } ?: emptyList()
        }.distinct()
        /* Only cart items of the user's own accounts are shown, split by whether they qualify for redemption. */
        viewModel.cartItemPairs.value = cartItems
            .filter { accountNumbers.contains(it.payable.utilities?.accountNumber) }
            .partition { cartItem ->
                (cartItem.payable.amount?.compareTo(1000) ?: -1) >= 0 &&
                    (cartItem.payable.amount?.compareTo(cartItem.payingAmount) ?: -1) >= 0 &&
                    cartItem.payingAmount >= 1000
            }
        // The value is set before observing, so LiveData hands the latest value to this observer
        // once the view lifecycle is active.
        viewModel.cartItemPairs.observe(viewLifecycleOwner, ::onSelectionUpdated)
    }

    /**
     * Rebuilds the list of items to be shown to the user.
     */
    private fun onSelectionUpdated(pair: Pair<List<CartItem>, List<CartItem>>) {
        val updatedItems = mutableListOf<Any>()
        // Qualifying items are built with true and come first, followed by the rest with false.
        // Adapter positions therefore index this combined list.
        updatedItems.addAll(viewModel.buildSummaryItems(pair.first, true))
        updatedItems.addAll(viewModel.buildSummaryItems(pair.second, false))
        billsAdapter.items.clear()
        billsAdapter.items.addAll(updatedItems)
        // The whole list is replaced, so a full rebind is used instead of per-item notifications.
        billsAdapter.notifyDataSetChanged()
    }

    companion object {
        private const val ARG_CART_ITEMS = "arg_cart_items"

        /**
         * Creates a new instance of this [Fragment].
         * @param cartItems The list of available cart items to choose.
         */
        fun newInstance(cartItems: List<CartItem>): RedemptionBillsSelectionFragment {
            val fragment = RedemptionBillsSelectionFragment()
            val args =  Bundle().apply {
                // The list is copied into an ArrayList because putParcelableArrayList only accepts
                // that type.
                putParcelableArrayList(ARG_CART_ITEMS, ArrayList(cartItems))
            }
            fragment.arguments = args
            return fragment
        }
    }
}
