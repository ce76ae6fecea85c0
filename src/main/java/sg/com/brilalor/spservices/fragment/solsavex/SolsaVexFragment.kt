/*
 * Shows a marketplace screen whose categories become tabs and whose products fill a grid, with a
 * promotion header above them. The activity-scoped SolsaVexViewModel publishes tabs, items,
 * placement, loading and error streams, and onViewModelInitialized routes each one to a render
 * method. Tab selection, swipe refresh and onStart send requests back into the view model.
 * renderProductsWhenAvailable and renderProductsWhenUnavailable are the two screen states; each
 * rewrites the constraints, texts and visibility the other sets, so either can follow the other.
 */
package sg.com.brilalor.spservices.fragment.solsavex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.tabs.TabLayout
import app.databinding.HomeFragmentBinding
import app.databinding.ProductCategoryItemBinding
import app.ui.GridSpacingItemDecoration
import app.dialog.GmpDisclaimerDialog
import app.event.EventObserver
import app.solsavex.flow.PlacementFetch
import app.solsavex.flow.ScreenStartFetch
import app.ui.items.CardItemViewModel
import java.lang.ref.WeakReference
import app.checkout.model.MarketplaceProductModel
import app.checkout.model.GmpCategoryModel
import app.model.BundleData
import app.model.Label
import app.binding.setItems
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexViewModel
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

class SolsaVexFragment : Hilt_SolsaVexFragment<HomeFragmentBinding>() {
    override val containerLayoutId: Int
        get() = R.layout.fragment_green_marketplace

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    /**
     * Scoped to the host activity, so its state, including the selected page, survives this
     * fragment's view being destroyed and recreated, and can be shared with other fragments of
     * that activity.
     */
    override val viewModel by activityViewModels<SolsaVexViewModel>()

    override val headerImage: ImageView
        get() = binding.coverImage

    override val scrollingView: ViewGroup
        get() = binding.scrollView

    companion object {
        /**
         * Milliseconds to wait before renderGmpCategories selects the stored tab.
         */
        private const val DELAY_TIME = 200L

        fun getInstance() = SolsaVexFragment()
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView(
            "Green Marketplace Screen",
            "Green Marketplace",
        )
    }

    /**
     * Rebuilds the tab strip from scratch with one tab per category in list order, so a tab's
     * position is its category index passed to updateItems. With no context no tabs are added, the
     * delayed lookup then finds no tab and nothing is selected. An empty list leaves a visible but
     * empty strip.
     */
    private fun renderGmpCategories(gmpCategories: List<GmpCategoryModel>) {
        binding.tabLayout.setVisible(true)
        binding.tabLayout.removeAllTabs()
        context?.let { context ->
            gmpCategories.forEach { gmpCategoryModel ->
                val tabItemLayoutBinding = ProductCategoryItemBinding.inflate(LayoutInflater.from(context))
                tabItemLayoutBinding.contentText.text = gmpCategoryModel.categoryDisplay
                binding.tabLayout.apply {
                    val viewCategory = binding.tabLayout.newTab().apply {
                        setCustomView(tabItemLayoutBinding.root)
                    }
                    // Added unselected, so building the tabs fires no selection callback; the
                    // delayed select below is what first calls updateItems.
                    addTab(viewCategory, false)

                    val listener = object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            viewModel.updateItems(tab.position)
                        }

                        override fun onTabReselected(tab: TabLayout.Tab) = Unit
                        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                    }
                    // One listener serves every tab (it reads the tab's position), so earlier ones go.
                    clearOnTabSelectedListeners()
                    addOnTabSelectedListener(listener)
                }
            }
        }

        // Selects the view model's page after a short delay, holding the tab layout only weakly
        val tabLayoutRef = WeakReference(binding.tabLayout)
        // If selectedPage is out of range, getTabAt returns null and no tab is selected. Selecting
        // a tab fires onTabSelected, which loads that page's items.
        binding.tabLayout.postDelayed({
            tabLayoutRef.get()
                ?.getTabAt(viewModel.selectedPage)
                ?.select()
        }, DELAY_TIME)
    }

    /**
     * Always hands the list to the grid, but switches between the two screen states only when no
     * filter is active, so a filter that matches nothing does not bring up the empty state.
     */
    private fun renderProductData(productData: List<CardItemViewModel>) {
        binding.recyclerView.setItems(productData)

        if (!viewModel.hasActiveFilter()) {
            if (productData.isNotEmpty()) {
                renderProductsWhenAvailable()
            } else {
                renderProductsWhenUnavailable()
            }
        }
    }

    /**
     * Lays out the screen for when products are available:
     * the screen title is cleared, the title and description texts change,
     * the placement and product group is shown and the action button is hidden.
     *
     * The disclaimer dialog is shown when the current user is not yet allowed.
     */
    private fun renderProductsWhenAvailable() {
        setTitle("")
        createToolbarOverlayEffect(elevation = 0f)

        // Each block edits the existing ConstraintLayout params and assigns them back; the
        // assignment is what makes the view lay out again with the changed constraints. The cast
        // throws if the view's params are not ConstraintLayout params.
        binding.coverImage.layoutParams =
            (binding.coverImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = binding.container.id
                topMargin = resources.getDimension(R.dimen.vertical_spacing_small).toInt()
            }

        binding.txtSubTitle.layoutParams =
            (binding.txtSubTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = binding.coverImage.id
                topMargin = resources.getDimension(R.dimen.vertical_spacing_small).toInt()
            }

        binding.title.layoutParams =
            (binding.title.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = binding.txtSubTitle.id
                topMargin = resources.getDimension(R.dimen.vertical_spacing_small).toInt()
                leftMargin = resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
                rightMargin = resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
            }

        // Runs every time this state is rendered, which happens on each tabs emission and each
        // non-empty unfiltered item list, so the placement can be fetched more than once.
        viewModel.onMain(block = PlacementFetch(viewModel, null))

        binding.groupContent.setVisible(true)
        binding.bottomLeftButton.setVisible(false)

        binding.txtSubTitle.text = getString(R.string.products)
        binding.title.text = getString(R.string.checkout_request_discount_title)

        // With no logged-in user the id passed here is null, and the seen id below is then stored
        // under the fallback "NonLoggedUser".
        if (!viewModel.userAccessHelper.isUserAllowed(viewModel.userProvider.userLiveData.value?.id)) {
            getContextForDialog { context ->
                GmpDisclaimerDialog(context) {
                    viewModel.trackClickGaDialog(
                        "Green Marketplace Disclaimer Dialog Screen",
                        "Green Marketplace Disclaimer Dialog",
                        "Proceed Button",
                    )
                }.show()
                // The seen id is stored as soon as the dialog is shown, not when Proceed is
                // tapped; the Proceed callback only sends the click event.
                viewModel.userAccessHelper.appDataStore.addGmpDisclaimerSeenId(
                    viewModel.userProvider.userLiveData.value?.id ?: "NonLoggedUser",
                )
                viewModel.trackCommonGaDialogScreen(
                    "Green Marketplace Disclaimer Dialog Screen",
                    "Green Marketplace",
                )
            }
        }
    }

    /**
     * Lays out the screen for when no products are available:
     * the screen title is set, the placement and product group is hidden,
     * the title and description texts change and the action button is shown.
     */
    private fun renderProductsWhenUnavailable() {
        // Keeps the default toolbar elevation, unlike the available state, which passes 0.
        this.setTitle(R.string.products)
        createToolbarOverlayEffect()
        binding.groupContent.setVisible(false)
        binding.bottomLeftButton.setVisible(true)

        binding.txtSubTitle.text = getString(R.string.home_empty_content)
        binding.title.text = getString(R.string.products_empty_title)

        // These margins use larger dimension resources than the available state. The title's top
        // margin is not set here, so it keeps the small spacing from the available state if that
        // ran first.
        binding.coverImage.layoutParams =
            (binding.coverImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = binding.container.id
                topMargin = resources.getDimension(R.dimen.cell_height).toInt()
            }

        binding.txtSubTitle.layoutParams =
            (binding.txtSubTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = binding.coverImage.id
                topMargin = resources.getDimension(R.dimen.general_dialog_image_size).toInt()
            }

        binding.title.layoutParams =
            (binding.title.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = binding.txtSubTitle.id
                leftMargin = resources.getDimension(R.dimen.horizontal_margin_large).toInt()
                rightMargin = resources.getDimension(R.dimen.horizontal_margin_large).toInt()
            }

        // Puts the button below the title; the available state leaves this constraint alone and
        // only hides the button.
        binding.bottomLeftButton.layoutParams = (binding.bottomLeftButton.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToBottom = binding.title.id
            topMargin = resources.getDimension(R.dimen.bottom_button_height).toInt()
        }
    }

    /**
     * Starts the screen-start fetch every time the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        viewModel.onMain(block = ScreenStartFetch(viewModel, null))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createToolbarOverlayEffect(elevation = 0f)

        // Refreshes the selected tab's page; TabLayout reports -1 when no tab is selected, and
        // that value is passed on unchanged.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refreshItems(binding.tabLayout.selectedTabPosition)
        }

        binding.recyclerView.apply {
            setHasFixedSize(true)

            addItemDecoration(
                GridSpacingItemDecoration(
                    resources.getDimension(R.dimen.horizontal_margin_small).toInt(),
                ),
            )
        }

        // Does nothing when there is no base activity; otherwise it opens the main activity with
        // the start-tab extra set to the home action.
        binding.bottomLeftButton.setOnClick {
            if (baseActivity != null) {
                val extras = HashMap<String, Int>()
                extras["sg.com.brilalor.spservices.StartTab"] = R.id.action_home
                val bundleData = BundleData(8, 0, false, false, 0, -1, -1, -1, -1, null, null, extras, null)
                baseActivity?.navigateTo(Label(ScreenRoutes.MAIN_ACTIVITY, bundleData))
            }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.placementLive.observe(viewLifecycleOwner) { placement ->
            val creatives = placement?.content?.takeIf { it.isNotEmpty() }
            if (creatives != null) {
                binding.headerView.setVisible(true)
                binding.headerView.bindCreatives(
                    creatives,
                    viewLifecycleOwner,
                    { intent, _, position ->
                        viewModel.trackCreativeClick("Green Marketplace - Promotions", creatives[position], position)
                        baseActivity?.openExternalIntent(intent)
                    },
                    { position ->
                        viewModel.trackCreativeImpression("Green Marketplace - Promotions", creatives[position], position)
                    },
                )
            } else {
                binding.headerView.setVisible(false)
            }
        }

        viewModel.itemClickLive.observe(
            viewLifecycleOwner,
            EventObserver<MarketplaceProductModel> {
                // Opens the product's detail screen on the back stack, so Back returns to this
                // list.
                navigateTo(SolsaVexDetailFragment.getInstance(it.productId), addToBackStack = true)
            },
        )

        viewModel.itemsLive.observe(
            viewLifecycleOwner,
        ) {
            renderProductData(it)
        }

        viewModel.tabsLive.observe(
            viewLifecycleOwner,
        ) {
            renderGmpCategories(it)
            // Receiving tabs also switches to the available state, even before any items arrive.
            renderProductsWhenAvailable()
        }

        viewModel.loadingLive.observe(
            viewLifecycleOwner,
        ) {
            // The emitted value is ignored: every loading emission switches to the empty state,
            // and a later tabs emission or unfiltered item list replaces it.
            renderProductsWhenUnavailable()
        }

        viewModel.errorLive.observe(
            viewLifecycleOwner,
        ) {
            // Any error emission reloads items for position 0, the first tab, whichever tab is
            // selected.
            viewModel.refreshItems(0)
        }
    }
}
