/*
 * Shows the detail screen for a GreenUp theme challenge, or for a single quest when no theme data
 * is passed in. onViewCreated reads the fragment arguments and seeds the view model. The fragment
 * then observes three view model LiveData values: theme data updates re-post the current quest, a
 * pending notice launches login, and a theme state change shows a success dialog.
 * displaySuccessDialog builds that theme state after a claim, and a successful login reloads
 * either the theme or the quest.
 */
package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.ScreenRoutes
import app.community.ui.CompletingThemeData
import app.viewmodel.coroutines.ThemeDataLoader
import app.viewmodel.coroutines.themeQuestDetailJob
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ChallengeDetailBinding
import app.event.ConsumableEvent
import app.greenup.GreenUpQuestMapper
import app.contract.RouteForResultContract
import app.model.RouteRequest
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.GreenUpThemeData
import sg.com.brilalor.spservices.model.community.PlantLevelView
import sg.com.brilalor.spservices.model.community.ThemeHeaderDetails
import sg.com.brilalor.spservices.model.community.getCurrentQuestPosition
import sg.com.brilalor.spservices.viewmodel.ThemeChallengeDetailViewModel
import app.ui.GreenUpPointsDialog
import app.ui.ThemeQuestDialog

@AndroidEntryPoint
class ThemeChallengeDetailFragment : Hilt_ThemeChallengeDetailFragment() {

    override val viewModel: ThemeChallengeDetailViewModel by viewModels()

    /**
     * Set from the arguments and from every theme data update. When null, the header is bound
     * without theme details, login reloads the single quest, and success falls back to the base
     * dialog.
     */
    private var themeData: GreenUpThemeData? = null
    /**
     * Read from ARG_FROM_GREEN_GOALS. It picks the back button label and makes navigateBack finish
     * the hosting activity.
     */
    private var fromRenteBex = false
    /**
     * Holds the "arg_quest" argument only when its type matches expectedQuestType(), which is
     * "THEME"; any other type leaves it null.
     */
    private var quest: GreenUpQuest? = null

    // Reloads the theme or the quest once the user has logged in
    private val loginLauncher =
        registerForActivityResult(RouteForResultContract()) {
            // If the user is still logged out, for example after cancelling login, nothing is
            // reloaded.
            if (!viewModel.isLoggedIn()) {
                return@registerForActivityResult
            }
            if (themeData != null) {
                viewModel.onMain { ThemeDataLoader(viewModel).load() }
            } else {
                viewModel.onMain { viewModel.themeQuestDetailJob() }
            }
        }

    @StringRes
    private fun getBackButtonLabel(): Int = when (fromRenteBex) {
        true -> R.string.action_back_to_rentebex
        false -> R.string.action_back_to_themes
    }

    private fun handleIncompleteSuccessDialogCta() {
        // A missing state or header counts as zero remaining, so the CTA navigates back instead of
        // reloading.
        if ((viewModel.mutableThemeState.value?.themeHeaderDetails?.currentRemainingCount ?: 0) > 0) {
            viewModel.onMain { ThemeDataLoader(viewModel).load() }
        } else {
            navigateBack()
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return super.defaultViewModelCreationExtras
    }

    override fun expectedQuestType(): String {
        return "THEME"
    }

    override fun displaySuccessDialog(plant: PlantLevelView) {
        // Both the claimed gift content and theme data are required. If either is missing, the
        // base dialog is shown and the method returns right after it.
        val anchor = viewModel.giftClaimed.value?.content
            ?: super.displaySuccessDialog(plant).let { return }
        val themeData = this.themeData ?: super.displaySuccessDialog(plant).let { return }
        // The claimed quest is not yet counted in clearedQuests, hence the +1; for example, 2
        // cleared of 5 displays 3 and 5.
        val displayText = getString(
            R.string.greenup_theme_completed,
            themeData.clearedQuests + 1,
            themeData.themeMaxCount
        )
        viewModel.trackCustomResultEvent(
            "Result",
            "GreenUP Challenge Details",
            displayText,
            "challenge_id" to (themeData.currentQuest.id ?: ""),
        )
        val points = anchor.first
        // The theme is complete when this claim clears the last quest, for example 4 cleared with
        // a max of 5.
        val isThemeCompleted = themeData.clearedQuests == themeData.themeMaxCount - 1

        // Active quests minus the one just claimed, floored at zero: 3 active gives 2, and 0
        // active gives 0 rather than -1.
        val remainingCount = themeData.currentQuests.filter {
            it.status == "ACTIVE"
        }.run {
            (this.size - 1).coerceAtLeast(0)
        }

        val updatedThemeHeaderDetails = ThemeHeaderDetails(
            dayCount = themeData.clearedQuests + 1,
            maxCount = themeData.themeMaxCount,
            completedCount = themeData.clearedQuests,
            currentRemainingCount = remainingCount
        )

        // The observer on this value calls onClaimStateChanged, which opens the complete or
        // incomplete dialog. It is set before the theme data below is updated.
        viewModel.mutableThemeState.value = CompletingThemeData(
            completed = isThemeCompleted,
            claimables = points,
            themeHeaderDetails = updatedThemeHeaderDetails
        )

        if (isThemeCompleted) {
            val completedThemeMaxCount = themeData.themeMaxCount
            // Marks every quest and the current quest COMPLETED. Publishing this copy fires
            // onThemeDataUpdated, which re-posts the now completed current quest.
            val completedThemeData = themeData.copy(
                currentQuests = themeData.currentQuests.map {
                    it.copy(
                        status = "COMPLETED"
                    )
                },
                themeMaxCount = completedThemeMaxCount,
                currentQuest = themeData.currentQuest.copy(
                    status = "COMPLETED"
                )
            )

            viewModel.mutableThemeData.value = completedThemeData
        }
    }

    override fun handleAfterClaimedSuccess() {
        // The view model is notified before the base handling runs.
        viewModel.onClaimedSuccess()
        super.handleAfterClaimedSuccess()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All arguments are read before super.onViewCreated, so themeData, quest and fromRenteBex
        // are set by the time the base implementation runs. Theme data also seeds the view model's
        // quest and theme data right away.
        themeData = arguments?.run { getParcelable(ARG_THEME_DATA) as GreenUpThemeData? }
            ?.also {
                viewModel.postQuest(GreenUpQuestMapper.toGreenUpQuest(it.currentQuest))
                viewModel.mutableThemeData.value = it
            }
        quest = arguments?.getParcelable<GreenUpQuest?>("arg_quest")?.takeIf {
            it.type == expectedQuestType()
        }
        fromRenteBex = arguments?.getBoolean(ARG_FROM_GREEN_GOALS) ?: false

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        viewModel.mutableThemeData.observe(viewLifecycleOwner, ::onThemeDataUpdated)
        viewModel.mutableNotice.observe(viewLifecycleOwner, ::onLaunchLogin)
        viewModel.mutableThemeState.observe(viewLifecycleOwner, ::onClaimStateChanged)
    }

    private fun onThemeDataUpdated(themeData: GreenUpThemeData) {
        this.themeData = themeData
        viewModel.postQuest(GreenUpQuestMapper.toGreenUpQuest(themeData.currentQuest))
    }

    private fun onClaimStateChanged(completingThemeData: CompletingThemeData) {
        // The flag is set before either dialog is chosen, whatever the completion state.
        isClaimedLeaves = true
        if (completingThemeData.completed) {
            showCompleteSuccessDialog(completingThemeData.claimables)
        } else {
            showIncompleteSuccessDialog(
                completingThemeData.claimables,
                completingThemeData.themeHeaderDetails
            )
        }
    }

    /**
     * Only a notice not yet consumed launches login, so a replay to a recreated view does not.
     */
    private fun onLaunchLogin(consumable: ConsumableEvent) {
        if (!consumable.isPending) return
        consumable.consume()
        val loginRequest = RouteRequest(ScreenRoutes.LOGIN_ACTIVITY, null)
        loginLauncher.launch(loginRequest)
    }

    override fun setQuest(quest: GreenUpQuest) {
        super.setQuest(quest)
        // Each newly set quest starts at the top of the scroll view.
        binding.scrollViewParent.scrollTo(0, 0)

        if (themeData != null) {
            binding.containerHeader.bindQuest(
                quest = quest,
                assetUrlBuilder = assetUrlBuilder,
                themeHeaderDetails = ThemeHeaderDetails(
                    dayCount = themeData!!.getCurrentQuestPosition(quest.id),
                    maxCount = themeData!!.themeMaxCount,
                    completedCount = themeData!!.clearedQuests,
                    headeTitle = themeData!!.mainQuest.name ?: ""
                )
            )
        } else {
            binding.containerHeader.bindQuest(
                quest = quest,
                assetUrlBuilder = assetUrlBuilder,
            )
        }
    }

    override fun showStickyBottomButtons(): Boolean {
        // Buttons are sticky unless the non-sticky CTA feature toggle is enabled.
        return !viewModel.vmInjectionWrapper.featureToggleManager.isThemeChallengeNonStickyCtaEnabled()
    }

    override fun navigateBack() {
        if (fromRenteBex) {
            // When opened from RenteBex, back closes the whole activity instead of using base
            // navigation.
            baseActivity?.finish()
        } else {
            super.navigateBack()
        }
    }

    override fun trackUrlLink(url: String) {
        super.trackUrlLink(url)
        // A click is only tracked when the theme has a current quest with a non-null id.
        themeData?.currentQuest?.id?.let {
            viewModel.trackClickEvent(
                "GreenUP Challenge Details",
                url,
                "challenge_id" to it,
            )
        }
    }

    private fun showCompleteSuccessDialog(points: Int) {
        // Without theme data no completion dialog is shown.
        val data = themeData ?: return
        getContextForDialog {
            GreenUpPointsDialog(
                context = it,
                title = data.mainQuest.name ?: "",
                thumbnailName = data.mainQuest.assetID,
                assetUrlBuilder = assetUrlBuilder,
                totalCount = points,
                completedCount = data.currentQuest.points ?: 0,
                onPositiveCta = {
                    getContextForDialog {
                        // If an app review is due, it is shown first, and declining it navigates
                        // back; otherwise the CTA navigates back directly.
                        if (viewModel.isAppReviewDue()) {
                            displayAppReviewDialog(
                                negativeButtonListener = {
                                    navigateBack()
                                },
                                markShown = {
                                    viewModel.appReviewProvider.markAppReviewShown()
                                }
                            )
                        } else {
                            navigateBack()
                        }
                    }
                },
                onNegativeCTA = {
                    // nothing to do
                },
                playSound = viewModel.isQuestFlagged(),
                titleRange = Pair(
                    getString(getBackButtonLabel()),
                    getString(R.string.green_theme_up_check_achievements)
                )
            ).show()
        }
    }

    private fun showIncompleteSuccessDialog(points: Int, themeHeaderDetails: ThemeHeaderDetails) {
        getContextForDialog {
            ThemeQuestDialog(
                context = it,
                totalCount = points,
                themeHeaderDetails = themeHeaderDetails,
                onActionCta = {
                    handleIncompleteSuccessDialogCta()
                },
                onCloseCta = {
                    navigateBack()
                },
                buttonLabelRes = getBackButtonLabel(),
                playSound = viewModel.isQuestFlagged()
            ).show()
        }
    }

    companion object {

        const val ARG_THEME_DATA = "arg_theme_data"
        const val ARG_FROM_GREEN_GOALS = "arg_from_green_goals"

        /**
         * Null theme data or quest is stored as null and read back as null in onViewCreated.
         * refreshCallback is set on the instance only, not in the argument bundle.
         */
        fun newInstance(
            themeData: GreenUpThemeData? = null,
            quest: GreenUpQuest? = null,
            fromRenteBex: Boolean = false,
            refreshCallback: (() -> Unit)? = null
        ) =
            ThemeChallengeDetailFragment()
                .apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_THEME_DATA, themeData)
                        // This key must match the literal read in onViewCreated, since it has no
                        // constant.
                        putParcelable("arg_quest", quest)
                        putBoolean(ARG_FROM_GREEN_GOALS, fromRenteBex)
                    }
                }
                .apply {
                    this.refreshCallback = refreshCallback
                }

        const val OFFSET_COMPLETED_THEME_QUEST = 1
    }

}
