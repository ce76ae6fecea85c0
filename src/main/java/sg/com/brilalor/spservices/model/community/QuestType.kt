/*
 * These String constants name the quest kinds, and a source-only StringDef checks them; the
 * companion also builds a list of all ten and offers two predicates that sort a type string into
 * challenge groups.
 */
package sg.com.brilalor.spservices.model.community

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(QuestType.ACTIVITY,
        QuestType.CHALLENGE,
        QuestType.QUIZ,
        QuestType.STAMP,
        QuestType.THEME,
        QuestType.THEME_MAIN,
        QuestType.PROMOCODE,
        QuestType.MINIGAME_V2,
        QuestType.OPEN_WEBVIEW,
        QuestType.UNLOCK)
annotation class QuestType {
    companion object {
        const val ACTIVITY = "ACTIVITY"
        const val CHALLENGE = "CHALLENGE"
        const val QUIZ = "QUIZ"
        const val STAMP = "STAMP"
        const val THEME = "THEME"
        const val THEME_MAIN = "THEME_MAIN"
        const val PROMOCODE = "PROMOCODE"
        /**
         * The string values for MINIGAME_V2 and OPEN_WEBVIEW use a hyphen, while the constant
         * names use an underscore.
         */
        const val MINIGAME_V2 = "MINIGAME-V2"
        const val OPEN_WEBVIEW = "OPEN-WEBVIEW"
        const val UNLOCK = "UNLOCK"

        /**
         * A new list is built on each access, so changes to it affect nobody else; OPEN_WEBVIEW
         * and MINIGAME_V2 come last, not in declaration order.
         */
        val all: ArrayList<String>
            get() {
                val allList = ArrayList<String>()
                allList.add(ACTIVITY)
                allList.add(CHALLENGE)
                allList.add(QUIZ)
                allList.add(STAMP)
                allList.add(THEME)
                allList.add(THEME_MAIN)
                allList.add(PROMOCODE)
                allList.add(QuestType.OPEN_WEBVIEW)
                allList.add(UNLOCK)
                allList.add(MINIGAME_V2)
                return allList
            }

        /**
         * The comparison is exact and case-sensitive; for example "QUIZ" gives true, while "quiz"
         * or STAMP gives false.
         */
        fun isMoreGreenChallenge(questType: String): Boolean {
            return questType == ACTIVITY || questType == CHALLENGE || questType == QUIZ || questType == MINIGAME_V2 || questType == OPEN_WEBVIEW
        }

        /**
         * This is true only for STAMP and PROMOCODE, so no type passes both predicates, and THEME,
         * THEME_MAIN and UNLOCK pass neither.
         */
        fun isStampChallenge(questType: String): Boolean {
            return questType == STAMP || questType == PROMOCODE
        }
    }
}
