/*
 * Shows a swipeable pager of plant tier cards to logged-in users and a login prompt to everyone
 * else. Data comes from the activity-scoped CommunityLevelsViewModel: each login-state change
 * triggers loadData, each plantsStateLiveData event refills ContentAdapter and moves to the
 * current page, and levelsStateLiveData events go to changedLeafDataCallback. Arrow buttons and
 * swipes move between pages, and a looping hint plays on the right arrow until the user first
 * navigates. Tapping a card opens the tier screen if all tiers are unlocked or the user's cached
 * tier level has reached that card's tier. The adapter and page callback are created in
 * onViewCreated and released in onDestroyView.
 */
package sg.com.brilalor.spservices.fragment.community

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import app.greenup.GreenUpQuestMapper
import app.community.ui.AlertDialogData
import app.event.ContentEvent
import app.event.EventObserver
import app.signals.BooleanFlagKey
import app.model.Label
import app.model.BundleData
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.LoginActivity
import sg.com.brilalor.spservices.databinding.FragmentLevelsBinding
import sg.com.brilalor.spservices.model.community.PlantAdapterData
import sg.com.brilalor.spservices.model.community.PlantLevelView
import sg.com.brilalor.spservices.viewmodel.CommunityLevelsViewModel
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

@AndroidEntryPoint
class LevelsFragment : Hilt_LevelsFragment() {

    /**
     * Scoped to the host activity, so its state is shared with the activity and outlives this
     * fragment's view.
     */
    override val viewModel: CommunityLevelsViewModel by activityViewModels()

    private val binding: FragmentLevelsBinding by GreenUpQuestMapper.createBinding(this, FragmentLevelsBinding::bind)

    /**
     * Nullable because onDestroyView drops it, and callers use ?. so calls after that do nothing.
     */
    private var adapter: ContentAdapter? = null

    /**
     * Kept so the same instance registered in onViewCreated can be unregistered in onDestroyView.
     */
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Receives every AlertDialogData event from levelsStateLiveData; set by newInstance and
     * replaced by fetchPlantTreeLevel.
     */
    private var changedLeafDataCallback: ((AlertDialogData) -> Unit)? = null

    /**
     * Invoked when any plant page fires its tutorial action.
     */
    internal var seeTutorialCallback: (() -> Unit)? = null

    override val containerLayoutId: Int = R.layout.fragment_levels

    /**
     * Gives view models scoped to this fragment no creation extras; the activityViewModels
     * property above takes its extras from the activity instead.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Passing no callback clears any earlier one, including one set by newInstance.
     */
    fun fetchPlantTreeLevel(refresh: Boolean = false, changedLeafDataCallback: ((AlertDialogData) -> Unit)? = null) {
        viewModel.loadData(refresh)
        this.changedLeafDataCallback = changedLeafDataCallback
    }

    /**
     * Once the flag is stored, updateArrowDisplay stops restarting the hint animation on later
     * page changes.
     */
    private fun setHasSeenAnim() {
        // Add the flag when the first time the user has interacted with directional arrows
        if (!viewModel.userAccessHelper.appDataStore.getHasSeenCommunityNextLevelAnim()) {
            viewModel.userAccessHelper.appDataStore.markCommunityNextLevelAnimSeen()
        }
    }

    private fun showNextPlant() {
        adapter?.let {
            // Upper bound: with 3 pages and currentItem 2, the check 2 < 2 fails, so nothing moves
            // and the flag is not set.
            if (binding.viewPagerPlant.currentItem < it.itemCount - 1) {
                // Changing currentItem fires onPageSelected, which refreshes both arrows.
                binding.viewPagerPlant.currentItem += 1
                setHasSeenAnim()
            }
        }
    }

    private fun showPrevPlant() {
        // Lower bound at the first page; it reads the pager directly, so no adapter check is
        // needed.
        if (binding.viewPagerPlant.currentItem > 0) {
            binding.viewPagerPlant.currentItem -= 1
            setHasSeenAnim()
        }
    }

    /**
     * Loops a hint on the right arrow. It fades in while sliding from -10 to +10 px over 520 ms,
     * then waits 715 ms and fades out over 65 ms, a 1300 ms cycle. Each end listener starts the
     * other half again, but only while the arrow is visible.
     */
    private fun startAnimation() {
        // Fade out the text
        val textStartAlphaAnim =
            AlphaAnimation(ALPHA_HIGH, ALPHA_MEDIUM)
        textStartAlphaAnim.duration = TEXT_ANIM_DURATION
        textStartAlphaAnim.repeatMode = AlphaAnimation.REVERSE

        // Fade in the image
        val imageAlphaAnim =
            AlphaAnimation(ALPHA_LOW, ALPHA_HIGH)
        imageAlphaAnim.duration = IMAGE_IN_ANIM_DURATION

        // Push the image left to right
        val tranlateAnimation =
            TranslateAnimation(-TRANSLATION_MOVEMENT, TRANSLATION_MOVEMENT, 0f, 0f)
        tranlateAnimation.duration = IMAGE_IN_ANIM_DURATION

        // false means each child animation keeps its own interpolator instead of sharing one from
        // the set.
        val imageAnimIn = AnimationSet(false)
        imageAnimIn.addAnimation(imageAlphaAnim)
        imageAnimIn.addAnimation(tranlateAnimation)

        val imageAnimOut =
            AlphaAnimation(ALPHA_HIGH, ALPHA_LOW)
        imageAnimOut.duration = IMAGE_OUT_ANIM_DURATION
        imageAnimOut.startOffset = IMAGE_OUT_ANIM_OFFSET

        imageAnimIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {}
            override fun onAnimationEnd(p0: Animation?) {
                // Stops the loop once the arrow is hidden on the last page.
                if (binding.imageViewRight.visibility == View.VISIBLE) {
                    binding.imageViewRight.startAnimation(imageAnimOut)
                }
            }

            override fun onAnimationRepeat(p0: Animation?) {}
        })

        imageAnimOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {}
            override fun onAnimationEnd(p0: Animation?) {
                if (binding.imageViewRight.visibility == View.VISIBLE) {
                    binding.imageViewRight.startAnimation(imageAnimIn)
                }
            }

            override fun onAnimationRepeat(p0: Animation?) {}
        })

        binding.imageViewRight.startAnimation(imageAnimIn)
    }

    private fun stopAnimation() {
        binding.imageViewRight.clearAnimation()
    }

    /**
     * With 4 pages, position 0 hides the left arrow and position 3 hides the right one. While the
     * adapter is null, itemCount is null and never equals position + 1, so the right arrow stays
     * visible.
     */
    private fun updateArrowDisplay(position: Int) {
        binding.imageViewLeft.visibility =
            if (position == 0) View.INVISIBLE else View.VISIBLE
        binding.imageViewRight.visibility =
            if (position + 1 == adapter?.itemCount) View.INVISIBLE else View.VISIBLE

        // Visibility is set above before this check, so if a listener fires during stopAnimation
        // its guard already sees INVISIBLE and does not restart the loop.
        if (position + 1 == adapter?.itemCount) {
            stopAnimation()
        } else if (!viewModel.userAccessHelper.appDataStore.getHasSeenCommunityNextLevelAnim()) {
            startAnimation()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onDestroyView() {
        // Released before super.onDestroyView() while the binding still points at the current
        // view, so the pager keeps no references to this fragment's listeners.
        adapter = null
        binding.viewPagerPlant.setOnTouchListener(null)
        onPageChangeCallback?.let {
            binding.viewPagerPlant.unregisterOnPageChangeCallback(it)
        }
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter for each view; it stays empty until plantsStateLiveData delivers data.
        adapter = ContentAdapter(this)
        binding.viewPagerPlant.adapter = adapter

        binding.imageViewLeft.setOnClick {
            showPrevPlant()
        }

        binding.imageViewRight.setOnClick {
            showNextPlant()
        }

        // Returning false lets ViewPager2 still handle the drag; a drag counts as navigation for
        // the hint flag, just like the arrows.
        binding.viewPagerPlant.setOnTouchListener { _, p1 ->
            if (p1?.action == MotionEvent.ACTION_MOVE) {
                setHasSeenAnim()
            }
            false
        }

        // Runs for every selected page, whether chosen by swipe, arrow or setCurrentItem.
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateArrowDisplay(position)
            }
        }
        binding.viewPagerPlant.registerOnPageChangeCallback(onPageChangeCallback!!)

        binding.textViewLogIn.setOnClick {
            viewModel.trackClickEvent(CLICK_CATEGORY, CLICK_LABEL)
            val intent = Intent(context, LoginActivity::class.java)
            // These extras tell LoginActivity how this launch should be treated.
            intent.putExtra("sg.com.brilalor.spservices.UnauthorizedRedirect", false)
            intent.putExtra("sg.com.brilalor.spservices.SkipLoginCheck", true)
            startActivity(intent)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Every emission reloads without forcing a refresh and switches between the pager
        // container and the login prompt.
        viewModel.isUserLoggedIn.observe(viewLifecycleOwner) { userLoggedIn ->
            viewModel.loadData(false)
            binding.containerViewPager.setVisible(userLoggedIn)
            binding.containerNonLogin.setVisible(!userLoggedIn)
        }

        viewModel.errorEventsLiveData.observe(viewLifecycleOwner, defaultErrorHandler)

        viewModel.plantsStateLiveData.observe(
            viewLifecycleOwner,
            EventObserver { plantAdapterData ->
                // Initially hide then show again
                binding.imageViewLeft.visibility = View.INVISIBLE
                binding.imageViewRight.visibility = View.INVISIBLE

                // A limit equal to the page count keeps every page alive. It is skipped for an
                // empty list because ViewPager2 does not accept a limit of 0.
                if (plantAdapterData.plantLevelView.isNotEmpty()) {
                    binding.viewPagerPlant.offscreenPageLimit =
                        plantAdapterData.plantLevelView.size
                }
                // The trailing lambda receives the tapped card's page index.
                adapter?.updatePlants(
                    plantData = plantAdapterData.plantLevelView,
                    position = plantAdapterData.currentPosition,
                    displayPlantAnimation = true,
                    seeTutorialCallback = {
                        seeTutorialCallback?.invoke()
                    }
                ) { position ->
                    viewModel.trackClickEvent("GreenUP Challenges", "Plant Card Button")
                    val extras = mutableMapOf<String, Int>()
                    extras["sg.com.brilalor.spservices.ScreenIndex"] = 2
                    // With all tiers unlocked, any card opens. The tier index falls back to -1
                    // when position has no tier.
                    if (viewModel.greenUpConfig.isAllTiersUnlocked()) {
                        extras["sg.com.brilalor.spservices.GreenUpTierIndex"] =
                            viewModel.tiers.getOrNull(position)?.level ?: -1
                        viewModel.navigate(
                            Label(
                                ScreenRoutes.greenUpTier,
                                BundleData(0, 0, false, false, 0, -1, -1, -1, -1, null, null, extras, null)
                            )
                        )
                    } else {
                        // Without a user id or a cached green account, the tap does nothing.
                        val userId = viewModel.userProvider.observeUser().value?.id
                        if (userId != null) {
                            val userLevel = viewModel.communityProvider.getGreenAccountCached(userId)?.tier?.level
                            // Example: cached user level 2 with a card tier of 3 does nothing,
                            // while a card tier of 2 navigates. A missing tier counts as 0 and so
                            // always passes.
                            val tierLevel = viewModel.tiers.getOrNull(position)?.level ?: 0
                            // Only open tiers the user has already reached
                            if (userLevel != null && userLevel >= tierLevel) {
                                extras["sg.com.brilalor.spservices.GreenUpTierIndex"] =
                                    viewModel.tiers.getOrNull(position)?.level ?: -1
                                viewModel.navigate(
                                    Label(
                                        ScreenRoutes.greenUpTier,
                                        BundleData(0, 0, false, false, 0, -1, -1, -1, -1, null, null, extras, null)
                                    )
                                )
                            }
                        }
                    }
                }
                // Called directly because setCurrentItem to the page already shown does not fire
                // onPageSelected.
                updateArrowDisplay(plantAdapterData.currentPosition)
                binding.viewPagerPlant.setCurrentItem(plantAdapterData.currentPosition, true)
            }
        )

        // Each event is handed to whatever callback is set at that moment, or dropped if it is
        // null.
        viewModel.levelsStateLiveData.observe(
            viewLifecycleOwner,
            EventObserver<AlertDialogData> {
                changedLeafDataCallback?.invoke(it)
            }
        )

        // Rebuilds the cached adapter data with the tutorial flag applied. Setting
        // plantsState.value then runs the plants observer above, which repopulates the pages. With
        // no cached data it publishes an empty list at position 0.
        BooleanFlagKey.observe(viewLifecycleOwner, EventObserver { showTutorial ->
            val updatedPlants = viewModel.plantAdapterData?.plantLevelView?.map {
                it.showTutorial = showTutorial
                it
            } ?: emptyList()
            val currentPosition = viewModel.plantAdapterData?.currentPosition ?: 0
            val updatedPlantAdapterData = PlantAdapterData(updatedPlants, currentPosition)
            viewModel.plantsState.value = ContentEvent(updatedPlantAdapterData)
        })
    }

    /**
     * Re-publishes the cached data with postValue, which can be called off the main thread. The
     * plants observer then rebuilds the pages with displayPlantAnimation true. Nothing happens
     * when there is no cached data.
     */
    fun showLeafAnimation() {
        viewModel.plantAdapterData?.let {
            viewModel.plantsState.postValue(ContentEvent(it))
        }
    }

    /**
     * Creates one PlantFragment per PlantLevelView. Callbacks are read from fields when invoked,
     * so pages created earlier still reach the latest callbacks passed to updatePlants.
     */
    class ContentAdapter(manager: Fragment) : FragmentStateAdapter(manager) {

        private var displayPlantAnimation = false

        private var plants: List<PlantLevelView> = emptyList()
        private var seeTutorialCallback: (() -> Unit)? = null
        private var plantCardCallback: ((Int) -> Unit)? = null

        override fun getItemCount(): Int = plants.size

        /**
         * Each page captures its own position, which is what plantCardCallback receives on a card
         * tap.
         */
        override fun createFragment(position: Int): Fragment =
            PlantFragment.newInstance(plants[position], displayPlantAnimation, {
                seeTutorialCallback?.invoke()
            }) {
                plantCardCallback?.invoke(position)
            }

        /**
         * Item IDs come from each plant's hashCode, and containsItem applies the same rule. A
         * plant whose hash changes gets a new ID, so its page fragment is recreated instead of
         * reused.
         */
        override fun getItemId(position: Int) = plants[position].hashCode().toLong()

        override fun containsItem(itemId: Long) = plants.any { it.hashCode().toLong() == itemId }

        @SuppressLint("NotifyDataSetChanged")
        fun updatePlants(
            plantData: List<PlantLevelView>,
            position: Int = 0,
            displayPlantAnimation: Boolean,
            seeTutorialCallback: (() -> Unit)? = null,
            plantCardCallback: ((Int) -> Unit)? = null
        ) {
            this.displayPlantAnimation = displayPlantAnimation
            this.plants = plantData
            this.seeTutorialCallback = seeTutorialCallback
            this.plantCardCallback = plantCardCallback
            // Rebinds every page because the whole list and all callbacks may have changed.
            notifyDataSetChanged()
        }
    }

    companion object {
        const val TAG = "LevelsFragment"

        /**
         * Timing for the hint loop: 520 ms in, a 715 ms delay, then 65 ms out.
         */
        private const val IMAGE_OUT_ANIM_OFFSET = 715L
        private const val IMAGE_IN_ANIM_DURATION = 520L
        private const val TRANSLATION_MOVEMENT = 10f
        private const val IMAGE_OUT_ANIM_DURATION = 65L
        private const val TEXT_ANIM_DURATION = 325L
        private const val ALPHA_HIGH = 1f
        private const val ALPHA_LOW = 0f
        private const val ALPHA_MEDIUM = 0.5f

        private const val CLICK_CATEGORY = "GreenUP Challenges - Log In"
        private const val CLICK_LABEL = "Log In Button"

        /**
         * The callbacks are stored in fields rather than in fragment arguments.
         */
        fun newInstance(
            changedLeafDataCallback: ((AlertDialogData) -> Unit)? = null,
            seeTutorialCallback: (() -> Unit)? = null
        ) =
            LevelsFragment().also {
                it.changedLeafDataCallback = changedLeafDataCallback
                it.seeTutorialCallback = seeTutorialCallback
            }
    }
}
