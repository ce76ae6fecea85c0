/*
 * Holds one theme's quest progress as a Parcelable value; currentQuest alone is a var, so it can
 * be replaced without copying the object.
 */
package sg.com.brilalor.spservices.model.community

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GreenUpThemeData(
    val themeMaxCount: Int = 0,
    val themeMoreHeader: String,
    val themeMoreDesc: String,
    val mainQuest: Quest,
    var currentQuest: Quest,
    val clearedQuests: Int = 0,
    val currentQuests: List<Quest>,
    val completedLogs: List<QuestLog>? = null
) : Parcelable
