/*
 * Fragment for the detail screen of unlock-type quests, backed by UnlockChallengeDetailViewModel.
 * It replaces the options menu with a single always-shown "how it works" item, which navigates to
 * the how-it-works route with the current quest packed into the bundle data. After the view is
 * created, it reads the quest from the arguments. When the type matches and the id is the
 * friend's-code sign-up quest, it hides the progress, image and button areas and shows the
 * refer-a-friend panel instead. newInstance packs the quest and three flags into the arguments.
 */
package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.analytics.ScreenRoutes
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.model.BundleData
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.viewmodel.UnlockChallengeDetailViewModel
import app.util.toSpannedHtml

@AndroidEntryPoint
class UnlockChallengeDetailFragment : Hilt_UnlockChallengeDetailFragment() {

    override val viewModel: UnlockChallengeDetailViewModel by viewModels()

    /**
     * The quest's type is compared with this value in onViewCreated, and a quest of any other type
     * gets none of the friend's-code layout.
     */
    override fun expectedQuestType() = "UNLOCK"

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after the super call drops any items added earlier, so the "how it works" entry
        // is the only one shown.
        menu.clear()
        menu.add(
            Menu.NONE,
            HOW_IT_WORKS_MENU_ITEM_ID,
            Menu.NONE,
            getString(R.string.quest_description_how_it_works_button_label).toSpannedHtml()
        ).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            HOW_IT_WORKS_MENU_ITEM_ID -> {
                // If the view model has no quest yet, nothing is navigated, but the selection is
                // still reported as handled.
                viewModel.quest.value?.let { quest ->
                    val map = HashMap<String, Parcelable>()
                    // The how-it-works screen gets the quest under the same "arg_quest" key this
                    // fragment uses for its own arguments.
                    map["arg_quest"] = quest
                    viewModel.navigate(
                        Label(
                            ScreenRoutes.howItWorks,
                            BundleData(0, 0, false, false, 0, -1, -1, -1, -1, null, map, null, null)
                        )
                    )
                }
                return true
            }
        }
        // Any other item id is left to the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no quest under "arg_quest", the default layout is kept unchanged.
        arguments?.getParcelable<GreenUpQuest>("arg_quest")?.let { quest ->
            // Make sure the quest passed in is the right type
            val questWithTypeCheck = if (expectedQuestType() == quest.type) quest else null

            // Apply UI of "Enter friend's code" if it is that quest
            questWithTypeCheck?.takeIf { it.id == "SIGN-UP-USING-FRIENDS-CODE" }?.also {
                binding.containerHeader.binding.progressReward.visibility = View.GONE
                binding.containerHeader.binding.containerProgressInfo.visibility = View.GONE
                binding.containerHeader.binding.progressIndicator.visibility = View.GONE
                binding.activityImageContainer.visibility = View.GONE
                binding.containerButtons.visibility = View.GONE
                binding.referFriendParent.visibility = View.VISIBLE
                binding.title.text = getString(R.string.quest_free_unlock_enter_code)
                // The leaf count comes from the "community_config_refer_a_friend_points" config
                // key and is formatted into the appraisal string.
                binding.tvRewardLeaves.text = getString(
                    R.string.quest_leaves_appraisal,
                    viewModel.appConfigManager.getConfig().readInt("community_config_refer_a_friend_points")
                )
            }
        }
    }

    companion object {
        const val HOW_IT_WORKS_MENU_ITEM_ID = 0

        fun newInstance(
            quest: GreenUpQuest,
            hasScanned: Boolean = false,
            fromDeeplink: Boolean = false,
            stayInDetails: Boolean = false,
            refreshCallback: (() -> Unit)? = null,

        ) = UnlockChallengeDetailFragment().apply {
            // The three flags are stored as booleans beside the quest. They default to false when
            // the caller omits them.
            arguments = Bundle().apply {
                putParcelable("arg_quest", quest)
                putBoolean("arg_has_scanned", hasScanned)
                putBoolean("arg_from_deeplink", fromDeeplink)
                putBoolean("arg_stay_in_details", stayInDetails)
            }
            // The callback is held on the instance and not in the arguments, so it is lost if the
            // fragment is recreated.
            this.refreshCallback = refreshCallback
        }
    }
}
