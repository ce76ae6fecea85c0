/*
 * Shows green-up challenges filtered by merchant-category tabs, under a toolbar overlay, with
 * pull-to-refresh. On start it asks the activity-scoped view model to load challenges for the
 * category id given in the arguments. It then renders the tabs emitted by the view model, and each
 * tab selection sends the tab position back to narrow the list. Selecting a challenge launches the
 * quest screen for a result. An OK result refreshes the data and makes the next back press finish
 * the activity with RESULT_OK.
 */
package sg.com.brilalor.spservices.fragment.community

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayout
import app.contract.RouteForResultContract
import app.databinding.FragmentMoreGreenChallengeV2Binding
import app.databinding.ProductCategoryItemBinding
import app.event.EventObserver
import java.lang.ref.WeakReference
import app.model.ParamMaps
import app.model.RouteRequest
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.response.greenup.MerchantCategory
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.viewmodel.MoreGreenChallengeViewModelV2
import sg.com.brilalor.spservices.widget.SpTextView
import app.ui.GridSpacingItemDecoration

class MoreGreenChallengeFragmentV2 :
    Hilt_MoreGreenChallengeFragmentV2<FragmentMoreGreenChallengeV2Binding>() {

    override val containerLayoutId = R.layout.fragment_more_green_challenge_v2
    override val viewModel: MoreGreenChallengeViewModelV2 by activityViewModels()

    override val scrollingView: ViewGroup
        get() = binding.recyclerView

    /**
     * Set once a quest screen returns OK and never cleared, so it changes back-press handling for
     * the rest of this fragment's life.
     */
    private var isRefreshGreenUpLevel = false
    /**
     * Holds the listener from the last render so a later render can detach it, instead of stacking
     * a new listener on every emission.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private val questActivityResult = registerForActivityResult(RouteForResultContract()) {
        handleQuestActivityResult(it)
    }

    private fun handleQuestActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Uses refresh, the same call as pull-to-refresh, so the list and the tabs reload as
            // they would on a manual refresh.
            viewModel.refresh()
            isRefreshGreenUpLevel = true
        }
    }

    /**
     * Yields null when there are no arguments or no category id was stored, for example when
     * newInstance got null.
     */
    private fun Bundle?.getCategoryId() = this?.getString(ARG_QUEST_CATEGORY_ID)

    private fun gotoQuestDetails(quest: GreenUpQuest) {
        val urlParameters: HashMap<String, String> = HashMap()
        val dataMap: HashMap<String, Parcelable> = HashMap()
        dataMap["sg.com.brilalor.spservices.Quest"] = quest
        urlParameters["sg.com.brilalor.spservices.QuestID"] = quest.id

        val params = ParamMaps(urlParameters, dataMap, null, null)
        questActivityResult.launch(RouteRequest(ScreenRoutes.GREEN_UP_QUEST, params))
    }

    /**
     * Rebuilds the tab row from scratch on each emission. Tabs are added unselected and start in
     * the regular font, and the stored selection is applied afterwards.
     */
    private fun renderMerchantCategories(merchantCategories: List<MerchantCategory>) {
        binding.tabLayout.removeAllTabs()
        // Returns after clearing the old tabs if the fragment is detached, so the row is left
        // empty rather than stale.
        val context = context ?: return
        merchantCategories.forEach {
            val itemBinding = ProductCategoryItemBinding.inflate(LayoutInflater.from(context))
            itemBinding.contentText.text = it.name
            setTabViewState(itemBinding.contentText, false)
            binding.tabLayout.addTab(
                binding.tabLayout.newTab()
                    .setCustomView(itemBinding.root),
                false
            )
        }

        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab position is the filter index, so the tab order must match the order of
                // merchantCategories.
                viewModel.updateChallengeItems(tab.position)
                setTabViewState(tab.customView as? SpTextView, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabViewState(tab.customView as? SpTextView, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        }.also { tabSelectedListener = it })

        // Select the stored tab once the new tabs have been laid out
        val weakTabCategory = WeakReference(binding.tabLayout)
        // Selects selectedFilterIndex after 200 ms. The weak reference lets the tab layout be
        // collected if the view is destroyed during the delay, and the null-safe calls skip
        // selection when the tab is gone or the index is out of range.
        binding.tabLayout.postDelayed({
            weakTabCategory.get()?.getTabAt(viewModel.selectedFilterIndex)?.select()
        }, DELAY_TIME)
    }

    private fun setUpAlphaToolbar() {
        // The overlay covers the toolbar plus the filter row. If, say, they are 56 and 48 pixels,
        // the spinner's end offset and the overlay height are 104.
        val toolbarHeight = resources.getDimension(R.dimen.toolbar_height).plus(
            resources.getDimension(R.dimen.height_filter_layout)
        )
        binding.swipeRefreshLayout.setProgressViewOffset(false, 0, toolbarHeight.toInt())
        createToolbarOverlayEffect(toolbarHeight)

        // Applies the top window inset as the fragment view's top margin each time insets are
        // delivered.
        baseActivity?.applyWindowInsets { top ->
            view?.let { fragmentView ->
                val params = view?.layoutParams as FrameLayout.LayoutParams
                params.topMargin = top
                fragmentView.layoutParams = params
            }
        }
    }

    override fun onInterceptBackPress(): Boolean {
        return if (isRefreshGreenUpLevel) {
            activity?.let {
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
            true
        } else {
            super.onInterceptBackPress()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createFakeToolbarOverlayEffect(R.string.green_up_challenges)
        setUpAlphaToolbar()

        with(binding.recyclerView) {
            setHasFixedSize(true)
            val itemDecoration = GridSpacingItemDecoration(
                resources.getDimension(R.dimen.horizontal_margin_small).toInt()
            )
            addItemDecoration(itemDecoration)
        }
        // A pull-to-refresh reloads through the view model and leaves the current view state
        // untouched.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // A stored id such as "12" becomes 12, and a missing id passes null to loadChallenges.
        viewModel.loadChallenges(arguments.getCategoryId()?.toInt())
        viewModel.selectedChallenge.observe(viewLifecycleOwner, EventObserver(::gotoQuestDetails))
        viewModel.merchantCategoriesLiveData.observe(
            viewLifecycleOwner,
            EventObserver(::renderMerchantCategories)
        )
    }

    /**
     * A null view is ignored. Active tabs use the medium font and inactive ones the regular font.
     */
    fun setTabViewState(view: SpTextView?, isActive: Boolean = false) {
        view?.setFont(
            if (isActive) R.font.geomanist_medium
            else R.font.geomanist_regular
        )
    }

    companion object {

        private const val ARG_QUEST_CATEGORY_ID = "arg_quest_category_id"
        private const val DELAY_TIME = 200L

        /**
         * The id is stored as a String and parsed to an Int only when the challenges are loaded.
         */
        fun newInstance(categoryId: String?) = MoreGreenChallengeFragmentV2().apply {
            val bundle = Bundle()
            bundle.putString(ARG_QUEST_CATEGORY_ID, categoryId)
            this.arguments = bundle
        }


    }

}
