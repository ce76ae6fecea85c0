/*
 * Shows the green marketplace section of the home screen: a header with a "See All" link and a
 * horizontal list of products. The view model is shared with the host activity. Each emission of
 * its categoriesLive rebuilds the list. onStart and onRefresh both create a HomeMarketplaceFetch
 * inside viewModel.onMain(false). Clicks and list impressions are reported through the view
 * model's tracking calls.
 */
package sg.com.brilalor.spservices.fragment

import app.analytics.ScreenRoutes
import android.util.TypedValue
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentHomeGreenMarketplaceBinding
import app.solsavex.flow.HomeMarketplaceFetch
import app.ui.items.GreenProductListItem
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.interfaces.RefreshListener
import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexViewModel
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
class HomeSolsaVexFragment :
    BaseDataBindingFragment<FragmentHomeGreenMarketplaceBinding>(),
        RefreshListener {

    override val containerLayoutId = R.layout.fragment_home_green_marketplace

    /**
     * Scoped to the activity, so this fragment works on the same SolsaVexViewModel instance as the
     * host activity and any sibling fragment that uses activityViewModels.
     */
    override val viewModel: SolsaVexViewModel by activityViewModels()

    override fun doBindings() {
        super.doBindings()

        binding.marketplaceSection.titleText.text = getString(R.string.green_marketplace_header_title)

        binding.marketplaceSection.subtitleText.text = getString(R.string.green_marketplace_header_sub_title)

        binding.marketplaceSection.actionText.setOnClick {
            viewModel.trackClickEvent("Home - Green Marketplace", "See All Button")

            baseActivity?.navigateTo(Label(ScreenRoutes.GREEN_MARKETPLACE_ACTIVITY))
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Each emission replaces the whole list, and computeItemWidth runs once per item. The
        // impression callback looks up the position in this same emitted list, and getOrNull skips
        // any position outside it.
        viewModel.categoriesLive.observe(viewLifecycleOwner) { items ->
            binding.marketplaceSection.itemList.bind(
                items.map {
                    GreenProductListItem(
                        width = computeItemWidth(),
                        product = it.product,
                        label = it.label,
                        onClick = it.onClick
                    )
                },
                viewLifecycleOwner
            ) { pos ->
                items.getOrNull(pos)?.product?.let { product ->
                    viewModel.trackImpressionEvent("Home - Green Marketplace", "%s - %s".format(product.productId, product.productName))
                }
            }
        }
    }

    /**
     * Acts only while the list has not yet logged its first-item impression. After one second it
     * scrolls back to position 0 and tracks impressions, so the binding must still be valid when
     * this is called.
     */
    fun checkImpressionFirstItem() {
        binding.marketplaceSection.itemList.apply {
            if (!impressionFirstItem) {
                postDelayed({ scrollToPosition(0); trackImpressions() }, 1000)
            }
        }
    }

    /**
     * Returns 0 when the fragment has no context. For example, at density 2 the 148dp card is
     * 296px. With widthPixels 720, a parent margin of 32, elevation 4 and minMargin 16, the total
     * is 656 and the allowed width is 2*(8+296+16)+4 = 644, so 296 is kept. With widthPixels 700
     * the total is 636, which is 644 or less, so the width becomes 636/2.4 = 265.
     */
    private fun computeItemWidth(): Int {
        val context = context
        val defaultInDp = 148f //width of card
        val minMargin = resources.getDimension(R.dimen.horizontal_margin_small).toInt() // min margin on both sides of card
        val parentMarginHoriz = resources.getDimension(R.dimen.activity_horizontal_margin).toInt() // parent margin left and right
        val itemElevation = resources.getDimension(R.dimen.card_view_elevation_rewards).toInt() // view.elevation
        var itemSize = 0
        context?.run {
            itemSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                defaultInDp,
                this.resources.displayMetrics
            ).toInt()

            /**
             * if two full items and a partial third don't fit the available width,
             * the item is sized to 1/2.4 of that width instead
             */
            val displayWidth = this.resources.displayMetrics.widthPixels
            val totalWidth = displayWidth - parentMarginHoriz * 2
            val allowedShapeWidth = (
                2 * (itemElevation * 2 + itemSize + minMargin) + itemElevation
            )
            if (totalWidth <= allowedShapeWidth) {
                itemSize = ((totalWidth * (1 / 2.4f))).toInt()
            }
        }
        return itemSize
    }

    /**
     * Triggers the same fetch as onStart, for callers of RefreshListener.
     */
    override fun onRefresh() {
        viewModel.onMain(false) {
            HomeMarketplaceFetch(viewModel)
        }
    }

    /**
     * Runs on every start, including each return to the foreground, so the marketplace is fetched
     * again each time.
     */
    override fun onStart() {
        super.onStart()
        viewModel.onMain(false) {
            HomeMarketplaceFetch(viewModel)
        }
    }

    companion object {
        const val TAG = "HomeSolsaVexFragment"

        fun newInstance() = HomeSolsaVexFragment()
    }
}
