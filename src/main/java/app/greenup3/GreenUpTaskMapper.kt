/*
 * Builds pending-task display models, choosing the title, description and icon for each task type.
 * It also formats quest progress as a fraction string. All text comes through the injected string
 * resolver. createTask accepts optional leaves, a primary-action flag and a subtitle. Only some
 * task types read these, and the other types drop them.
 */
package app.greenup3

import app.analytics.StringResolver
import app.model2.PendingTask
import app.model2.PendingTaskType
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

class GreenUpTaskMapper(private val resources: StringResolver) {

    fun formatQuestSubtitle(quest: GreenUpQuest): String {
        // The numerator counts both claimed and claimable entries. Example: 2 claimed, 1 claimable
        // and a maxCount of 5 pass 3 and 5 to the ratio_fraction format.
        return resources.getStringFormatted(R.string.ratio_fraction, quest.totalClaimed + quest.claimables, quest.maxCount)
    }

    /**
     * Leaves are read by LINK_UTILITIES, INVITE_MEMBER, REFER_A_FRIEND and CLAIM_LEAVES. The flag
     * is read by LINK_UTILITIES and INVITE_MEMBER. The subtitle is read by INVITE_MEMBER and
     * REFER_A_FRIEND.
     */
    fun createTask(
        taskId: PendingTaskType,
        leaves: Int? = null,
        isPrimaryActionEnable: Boolean = false,
        subTitle: String? = null
    ): PendingTask {
        // The when is an expression with no else branch. Adding a PendingTaskType value without a
        // matching branch here stops the code from compiling.
        return when (taskId) {
            PendingTaskType.VERIFY_EMAIL -> {
                PendingTask(
                    taskId = taskId,
                    title = resources.getString(R.string.verify_email_reminder_dialog_title),
                    description = resources.getString(R.string.verify_mobile_number_description),
                    imageId = R.drawable.ic_task_verify_reminder
                )
            }
            // The caller's flag is stored as isMaintenanceEnable for this task type.
            PendingTaskType.LINK_UTILITIES -> {
                PendingTask(
                    taskId = taskId,
                    title = resources.getString(R.string.add_an_sp_account_alt),
                    description = resources.getString(R.string.link_utility_account_to_eco2),
                    leaves = leaves,
                    imageId = R.drawable.ic_task_link_utility,
                    isMaintenanceEnable = isPrimaryActionEnable
                )
            }
            PendingTaskType.SUBMIT_METER_READING -> {
                PendingTask(
                    taskId = taskId,
                    title = resources.getString(R.string.submit_meter_reading),
                    description = resources.getString(R.string.submit_meter_reading_description),
                    imageId = R.drawable.ic_task_submit_reading
                )
            }
            // OUTSTANDING_PAYMENT and OUTSTANDING_POB share the bill icon and differ only in their
            // strings.
            PendingTaskType.OUTSTANDING_PAYMENT -> {
                PendingTask(
                    taskId = taskId,
                    title = resources.getString(R.string.pending_quest_link_iras_title),
                    description = resources.getString(R.string.pending_quest_link_iras_description),
                    imageId = R.drawable.ic_task_bill
                )
            }
            PendingTaskType.OUTSTANDING_POB -> {
                PendingTask(
                    taskId = taskId,
                    title = resources.getString(R.string.pending_quest_link_new_iras_title),
                    description = resources.getString(R.string.pending_quest_link_new_iras_description),
                    imageId = R.drawable.ic_task_bill
                )
            }
            // The caller's subtitle becomes the completed-count text. The flag is carried as
            // isMaintenanceEnable.
            PendingTaskType.INVITE_MEMBER -> {
                PendingTask(
                    taskId = taskId,
                    title = resources.getString(R.string.pending_quest_invite_member),
                    description = resources.getString(R.string.pending_quest_invite_member_description),
                    numOfCompletedString = subTitle,
                    leaves = leaves,
                    imageId = R.drawable.ic_task_invite_member,
                    isMaintenanceEnable = isPrimaryActionEnable
                )
            }
            // Unlike INVITE_MEMBER, this type sets no isMaintenanceEnable, so that field keeps
            // PendingTask's default.
            PendingTaskType.REFER_A_FRIEND -> {
                PendingTask(
                    taskId = taskId,
                    title = resources.getString(R.string.pending_quest_refer_friends),
                    description = resources.getString(R.string.pending_quest_refer_friends_description),
                    numOfCompletedString = subTitle,
                    leaves = leaves,
                    imageId = R.drawable.ic_task_refer_friend
                )
            }
            // Carries only the leaves count beyond the fixed strings and icon.
            PendingTaskType.CLAIM_LEAVES -> {
                PendingTask(
                    taskId = taskId,
                    title = resources.getString(R.string.claim_your_collective_gains),
                    description = resources.getString(R.string.click_on_confirm_to_claim_leaves),
                    leaves = leaves,
                    imageId = R.drawable.ic_task_claim_leaves
                )
            }
        }
    }

    /**
     * True only when the ids match and the status is not exactly the string CLAIMED. The
     * comparison is case-sensitive, so a status written in any other case counts as claimable.
     */
    fun isTaskClaimable(quest: GreenUpQuest, questId: String): Boolean {
        return quest.id == questId && quest.status != "CLAIMED"
    }
}
