package sg.com.brilalor.spservices.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.event.EventObserver
import app.injection.GreenUpQuestDetailsHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.fragment.community.EbillActivityFragment
import sg.com.brilalor.spservices.fragment.community.LinkUtilitiesActivityFragment
import sg.com.brilalor.spservices.fragment.community.MiniGameDetailFragment
import sg.com.brilalor.spservices.fragment.community.OpenWebviewDetailFragment
import sg.com.brilalor.spservices.fragment.community.PersonaChallengeDetailFragment
import sg.com.brilalor.spservices.fragment.community.PledgeUtilitiesDetailsFragment
import sg.com.brilalor.spservices.fragment.community.PromocodeChallengeDetailFragment
import sg.com.brilalor.spservices.fragment.community.QuizDetailFragment
import sg.com.brilalor.spservices.fragment.community.RecChallengeActivityFragment
import sg.com.brilalor.spservices.fragment.community.StampChallengeDetailFragment
import sg.com.brilalor.spservices.fragment.community.SubscribeMailActivityFragment
import sg.com.brilalor.spservices.fragment.community.PayBillsActivityFragment
import sg.com.brilalor.spservices.fragment.community.InviteFamilyActivityFragment
import sg.com.brilalor.spservices.fragment.community.SubmitMeterDetailFragment
import sg.com.brilalor.spservices.fragment.community.UnlockChallengeDetailFragment
import sg.com.brilalor.spservices.model.community.QuestId
import sg.com.brilalor.spservices.viewmodel.GreenUpQuestDetailsViewModel

/**
 * The details of one GreenUP quest (ScreenRoutes.GREEN_UP_QUEST_DETAILS_ACTIVITY), in the fragment
 * of its kind. The quest comes whole from the GreenUP tab (extra Quest) or by its id (extra QuestID:
 * deep links, notifications, tasks), in which case it is read from the server first.
 */
@ScreenAnnotations.OverlayScreen
class GreenUpQuestDetailsActivity : GreenUpQuestDetailsHiltActivity() {

    private val viewModel: GreenUpQuestDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val quest = intent.getParcelableExtra<GreenUpQuest>("sg.com.brilalor.spservices.Quest")
        if (quest == null) {
            viewModel.quest.observe(this, EventObserver(::showQuest))
        }
        // After recreation the fragment is restored by the system.
        if (savedInstanceState == null) {
            if (quest != null) {
                showQuest(quest)
            } else {
                viewModel.loadQuest(intent.getStringExtra("sg.com.brilalor.spservices.QuestID").orEmpty())
            }
        }
    }

    /** The fragment of the quest's kind; a quest of a kind this screen does not show closes it. */
    private fun showQuest(quest: GreenUpQuest) {
        val fragment: Fragment? = when (quest.id) {
            QuestId.SWITCH_E_BILL -> EbillActivityFragment.newInstance(quest)
            QuestId.LINK_UTILITIES -> LinkUtilitiesActivityFragment.newInstance(quest)
            QuestId.SUBSCRIBE_MAILING -> SubscribeMailActivityFragment.newInstance(quest)
            QuestId.MGC_PURCHASE -> RecChallengeActivityFragment.newInstance(quest)
            QuestId.PERSONA -> PersonaChallengeDetailFragment.newInstance(quest)
            QuestId.PLEDGE_UTILITIES -> PledgeUtilitiesDetailsFragment.newInstance(quest, true)
            QuestId.PAY_UTILITIES -> PayBillsActivityFragment.newInstance(quest)
            QuestId.INVITE_MEMBERS -> InviteFamilyActivityFragment.newInstance(quest)
            QuestId.SUBMIT_METER -> SubmitMeterDetailFragment.newInstance(quest)
            else -> when (quest.type) {
                "STAMP" -> StampChallengeDetailFragment.newInstance(quest)
                "PROMOCODE" -> PromocodeChallengeDetailFragment.newInstance(quest)
                "QUIZ" -> QuizDetailFragment.newInstance(quest, fromDeepLink = false, hasScanned = false)
                "UNLOCK" -> UnlockChallengeDetailFragment.newInstance(quest)
                "OPEN-WEBVIEW" -> OpenWebviewDetailFragment.newInstance(quest)
                "MINIGAME-V2" -> MiniGameDetailFragment.newInstance(quest)
                else -> null
            }
        }
        if (fragment == null) {
            finish()
        } else {
            showFragment(this, fragment)
        }
    }
}
