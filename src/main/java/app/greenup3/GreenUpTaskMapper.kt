package app.greenup3

import app.analytics.StringResolver
import app.model2.PendingTask2
import app.model2.PendingTaskType
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

class GreenUpTaskMapper(private val resources: StringResolver) {

    fun formatQuestSubtitle(quest: GreenUpQuest): String {
        // The first argument adds claimed and claimable together: 3 claimed and 1 claimable with
        // max 5 pass 4 and 5.
        return resources.getStringFormatted(R.string.ratio_fraction, quest.totalClaimed + quest.claimables, quest.maxCount)
    }

    /**
     * leaves is used only by the utility-link, share, referral and claim tasks.
     * isPrimaryActionEnable is used only by the utility-link and share-event tasks. The other task
     * types ignore these values.
     */
    fun createTask(
        taskId: PendingTaskType,
        leaves: Int? = null,
        isPrimaryActionEnable: Boolean = false,
        subTitle: String? = null
    ): PendingTask2 {
        // This when has no else, so it must cover every PendingTaskType; adding a new type fails
        // to compile until a branch is added here.
        return when (taskId) {
            PendingTaskType.VERIFY_GREENUP2_ACCOUNT -> {
                PendingTask2(
                    taskId = taskId,
                    title = resources.getString(R.string.verify_mobile_number),
                    subTitle = resources.getString(R.string.verify_mobile_number_description),
                    image = R.drawable.ic_task_verify_reminder
                )
            }
            PendingTaskType.LINK_UTILITY_ACCOUNT -> {
                PendingTask2(
                    taskId = taskId,
                    title = resources.getString(R.string.add_an_sp_account_alt),
                    subTitle = resources.getString(R.string.link_utility_account_to_eco2),
                    leaves = leaves,
                    image = R.drawable.ic_task_link_utility,
                    isPrimaryActionEnable = isPrimaryActionEnable
                )
            }
            PendingTaskType.SUBMIT_METER_READING -> {
                PendingTask2(
                    taskId = taskId,
                    title = resources.getString(R.string.submit_meter_reading),
                    subTitle = resources.getString(R.string.submit_meter_reading_description),
                    image = R.drawable.ic_task_submit_reading
                )
            }
            PendingTaskType.LINK_IRAS_ACCOUNT -> {
                PendingTask2(
                    taskId = taskId,
                    title = resources.getString(R.string.pending_quest_link_iras_title),
                    subTitle = resources.getString(R.string.pending_quest_link_iras_description),
                    image = R.drawable.ic_task_bill
                )
            }
            PendingTaskType.LINK_NEW_IRAS_ACCOUNT -> {
                PendingTask2(
                    taskId = taskId,
                    title = resources.getString(R.string.pending_quest_link_new_iras_title),
                    subTitle = resources.getString(R.string.pending_quest_link_new_iras_description),
                    image = R.drawable.ic_task_bill
                )
            }
            PendingTaskType.SHARE_EVENT -> {
                PendingTask2(
                    taskId = taskId,
                    title = resources.getString(R.string.pending_quest_invite_member),
                    subTitle = resources.getString(R.string.pending_quest_invite_member_description),
                    subTitle2 = subTitle,
                    leaves = leaves,
                    image = R.drawable.ic_task_invite_member,
                    isPrimaryActionEnable = isPrimaryActionEnable
                )
            }
            PendingTaskType.SHARE_REFERRAL_CODE -> {
                PendingTask2(
                    taskId = taskId,
                    title = resources.getString(R.string.pending_quest_refer_friends),
                    subTitle = resources.getString(R.string.pending_quest_refer_friends_description),
                    subTitle2 = subTitle,
                    leaves = leaves,
                    image = R.drawable.ic_task_refer_friend
                )
            }
            PendingTaskType.CLAIM_COLLECTIVE_LEAVES -> {
                PendingTask2(
                    taskId = taskId,
                    title = resources.getString(R.string.claim_your_collective_gains),
                    subTitle = resources.getString(R.string.click_on_confirm_to_claim_leaves),
                    leaves = leaves,
                    image = R.drawable.ic_task_claim_leaves
                )
            }
        }
    }

    /**
     * Both conditions must hold: the ids must match, and the status must not be exactly "CLAIMED".
     * Any other status counts as claimable, and the check is case-sensitive.
     */
    fun isTaskClaimable(quest: GreenUpQuest, questId: String): Boolean {
        return quest.id == questId && quest.status != "CLAIMED"
    }
}
