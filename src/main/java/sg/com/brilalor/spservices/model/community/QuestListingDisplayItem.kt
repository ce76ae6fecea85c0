/*
 * Items shown in a quest listing expose an Int type, which the IntDef limits to five values: 0, 1,
 * 2, 4 and 5, with 3 unused.
 */
package sg.com.brilalor.spservices.model.community

import androidx.annotation.IntDef

interface QuestListingDisplayItem {

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(Type.LABEL, Type.THEME, Type.QUEST, Type.CAMPAIGN, Type.BANNER)
    annotation class Type {
        companion object {
            const val QUEST = 0
            const val LABEL = 1
            const val THEME = 2
            const val CAMPAIGN = 4
            const val BANNER = 5
        }
    }

    @Type
    val type: Int
}
