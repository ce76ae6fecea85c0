package greenup

import androidx.annotation.StringRes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

/**
 * How often [quest] may be done, as the quest detail header words it (the same words as
 * Quest.frequencyStringRes): once when it may be done one time, else its frequency.
 */
@StringRes
fun getQuestLabelRes(quest: GreenUpQuest): Int = when {
    quest.maxCount == 1 -> R.string.tr_common_once
    else -> when (quest.frequency) {
        "ONE_TIME" -> if (quest.maxCount > 1) R.string.tr_remind_me_set_reminder_option_once else R.string.tr_common_once
        "DAILY" -> R.string.tr_remind_me_set_reminder_option_daily
        "WEEKLY" -> R.string.tr_remind_me_set_reminder_option_weekly
        "MONTHLY" -> R.string.tr_remind_me_set_reminder_option_monthly
        else -> R.string.tr_common_month
    }
}
