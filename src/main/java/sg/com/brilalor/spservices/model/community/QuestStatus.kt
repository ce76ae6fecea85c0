/*
 * These String constants name quest states, and the source-only StringDef lets lint check that
 * QuestStatus-annotated strings take one of these five values.
 */
package sg.com.brilalor.spservices.model.community

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(QuestStatus.ACTIVE, QuestStatus.PENDING, QuestStatus.COMPLETED, QuestStatus.INPROGRESS, QuestStatus.CLAIMED)
annotation class QuestStatus {
    companion object {
        const val ACTIVE = "ACTIVE"
        const val COMPLETED = "COMPLETED"
        const val PENDING = "PENDING"
        const val INPROGRESS = "INPROGRESS"
        const val CLAIMED = "CLAIMED"
    }
}
