/*
 * Shows the user's reward vouchers in a two-column grid and reloads them each time the fragment
 * starts. The view model's gifts list arrives in onGiftsChanged, which either shows the empty
 * group or rebuilds the adapter's items, adding a full-width label before the first non-AVAILABLE
 * gift. A tap on an SPD gift that has a code posts a gift event. The gift observer turns that gift
 * into a Voucher and posts a voucher event, and the voucher observer then opens the detail screen.
 */
package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import helpers.TextLinkHelper
import decorations.RecyclerSpacingDecoration
import javax.inject.Inject
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.fragment.TrackDataFactory
import sg.com.brilalor.spservices.model.community.Voucher
import sg.com.brilalor.spservices.model.community.VoucherGiftLabel
import sg.com.brilalor.spservices.model.community.VoucherGifts
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.GiftsViewModel
import app.event.ContentEvent
import app.event.EventObserver
import databinding.FragmentGiftsV2Binding
import extensions.transparentStatusBar
import adapters.GiftsAdapter

@AndroidEntryPoint
class GiftsFragmentV2 : Hilt_GiftsFragmentV2<FragmentGiftsV2Binding>() {

    companion object {
        /**
         * Number of grid columns, and also the span a label takes so that it fills a whole row.
         */
        private const val ITEM_COUNT_PER_ROW = 2

        const val ASSET_SUFFIX_CAMPAIGN_PREVIEW = "preview"

        fun newInstance() = GiftsFragmentV2()
    }

    @Inject
    internal lateinit var assetUrlBuilder: AssetUrlBuilder

    override val viewModel: GiftsViewModel by viewModels()

    private lateinit var adapter: GiftsAdapter

    // The view is never attached to the parent here
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGiftsV2Binding =
        { inflater, container, _ -> FragmentGiftsV2Binding.inflate(inflater, container, false) }

    override val scrollingView: ViewGroup get() = binding.recyclerView

    override fun onResume() {
        super.onResume()
        createFakeToolbarOverlayEffect(R.string.greenup_rewards_vouchers)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only the first, so the list is fetched again when the user
        // comes back from a screen opened on top of it.
        viewModel.run { onMain { loadGifts() } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.greenup_rewards_vouchers)

        // Every tap is tracked, with an empty label when origin is null. Only a gift whose origin
        // is exactly "SPD" and whose code is not null or blank goes on toward the voucher detail
        // screen.
        adapter = GiftsAdapter(assetUrlBuilder) { gift ->
            viewModel.trackClickEvent("GreenUP Rewards Vouchers", gift.origin ?: "")
            if (gift.origin == "SPD" && !gift.code.isNullOrBlank()) {
                viewModel.mutableGiftSelected.value = ContentEvent(gift)
            }
        }

        binding.recyclerView.adapter = adapter

        //region recyclerView setup
        val layoutManager = GridLayoutManager(context, ITEM_COUNT_PER_ROW)
        // Reads adapter.items at layout time, so the spans always follow the adapter's current
        // list. A VoucherGiftLabel gets span 2 and sits alone on its row, while each gift gets
        // span 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                if (adapter.items[position] is VoucherGiftLabel) ITEM_COUNT_PER_ROW else 1
        }

        binding.recyclerView.layoutManager = layoutManager
        // Spacing between grid cells comes from the activity vertical margin dimension, rounded
        // down to whole pixels.
        binding.recyclerView.addItemDecoration(RecyclerSpacingDecoration(resources.getDimension(R.dimen.activity_vertical_margin).toInt()))
        //endregion

        baseActivity?.transparentStatusBar()

        // Without a context the link is not set up. When it is set up, tapping the link text in
        // the empty subtitle opens the all-instant-rewards screen.
        context?.let {
            TextLinkHelper.setLink(
                it, binding.textViewEmptySubtitle,
                R.string.empty_gifts_subtitle, R.color.chart_mint,
                object : TextLinkHelper.OnLinkClickListener {
                    override fun onClick(v: View) {
                        navigateTo(AllInstantRewardsFragment.newInstance())
                    }
                }
            )
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        viewModel.run {
            error.observe(viewLifecycleOwner, defaultErrorHandler)

            gifts.observe(viewLifecycleOwner) { onGiftsChanged(it) }

            // Copies the gift's fields into a Voucher and posts it as a second event. Only the
            // voucherSelected observer navigates, so any other code that posts a voucher leads to
            // the same screen.
            giftSelected.observe(viewLifecycleOwner, EventObserver { gift ->
                val voucher = Voucher(
                    gift.code, gift.giftCampaignName, gift.giftCampaignAssetId,
                    gift.expireAt, gift.merchantOutlets,
                    gift.giftCampaignDesc, gift.giftCampaignRemarks, gift.status
                )
                mutableVoucherSelected.value = ContentEvent(voucher)
            })

            voucherSelected.observe(viewLifecycleOwner, EventObserver { it ->
                navigateTo(VoucherDetailFragment.newInstance(it))
            })
        }
    }

    private fun onGiftsChanged(list: List<VoucherGifts>) {
        // An empty list leaves adapter.items as they were and only hides the grid.
        if (list.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.groupEmpty.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            // The items are cleared first so that a repeated emission of the same list does not
            // append duplicates.
            adapter.items.clear()

            // One "Redeemed and expired" label is inserted where the status first leaves AVAILABLE
            var currentStatus: String? = "AVAILABLE"
            list.forEach {
                // Because tracking starts at "AVAILABLE", leading AVAILABLE items get no label. A
                // null status never adds a label and keeps the previous status. For example,
                // statuses AVAILABLE, AVAILABLE, REDEEMED, EXPIRED produce A, A, label, R, E.
                if (currentStatus == "AVAILABLE" && it.status != currentStatus && it.status != null) {
                    currentStatus = it.status
                    adapter.items.add(VoucherGiftLabel.REDEEMED)
                }
                adapter.items.add(it)
            }
            // The whole list is rebuilt, labels included, so the adapter is told that all of its
            // data has changed.
            adapter.notifyDataSetChanged()
            binding.groupEmpty.visibility = View.GONE
        }
    }

    /**
     * The screen-view event uses the same "GreenUP Rewards Vouchers" name that the click tracking
     * above uses.
     */
    override fun screenViewTrackData(): TrackData = TrackDataFactory.create("GreenUP Rewards Vouchers Screen", "GreenUP")

}
