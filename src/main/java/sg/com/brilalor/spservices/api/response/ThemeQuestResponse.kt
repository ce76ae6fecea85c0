package sg.com.brilalor.spservices.api.response

import sg.com.brilalor.spservices.model.community.GreenUpThemeData
import sg.com.brilalor.spservices.model.community.Quest

/**
 * Converts this theme response to [GreenUpThemeData], falling back to empty values for missing parts.
 */
fun ThemeQuestResponse.toGreenUpThemeData(): GreenUpThemeData =
    GreenUpThemeData(
        this.themeInfo?.node?.maxCount ?: 0,
        this.themeInfo?.node?.moreHeader ?: "",
        this.themeInfo?.node?.moreDescription ?: "",
        this.mainQuest?.node?.toQuest() ?: Quest(""),
        this.currentQuest?.node?.toQuest() ?: Quest(""),
        this.clearedQuestsNumber ?: 0,
        this.currentQuests?.edges?.mapNotNull { it.node?.toQuest() }
            ?: emptyList(),
        this.completedQuestLogs
            ?.edges
            ?.mapNotNull { it.node }
    )
