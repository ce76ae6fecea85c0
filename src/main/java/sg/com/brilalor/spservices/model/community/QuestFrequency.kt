/*
 * Declares the quest frequency strings that lint accepts. ONCE carries the value ONE_TIME, so
 * compare against the constant, not its name.
 */
package sg.com.brilalor.spservices.model.community

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(QuestFrequency.ONCE, QuestFrequency.DAILY, QuestFrequency.WEEKLY, QuestFrequency.MONTHLY)
annotation class QuestFrequency {
    companion object {
        const val DAILY = "DAILY"
        const val ONCE = "ONE_TIME"
        const val MONTHLY = "MONTHLY"
        const val WEEKLY = "WEEKLY"
    }
}
