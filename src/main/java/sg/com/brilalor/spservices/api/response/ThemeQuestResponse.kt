/*
 * Gson maps a theme payload built from node and edges wrappers into nested nullable classes.
 * isValid checks that the header, max count, main quest id and current quests are usable.
 * toGreenUpThemeData flattens the wrappers into GreenUpThemeData and replaces missing values with
 * zero, empty strings or Quest("") placeholders. QuestResponse nodes are converted through
 * toQuest, while completed quest logs are passed on unchanged.
 */
package sg.com.brilalor.spservices.api.response

import sg.com.brilalor.spservices.model.community.GreenUpThemeData
import sg.com.brilalor.spservices.model.community.Quest
import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.Validity
import sg.com.brilalor.spservices.model.community.QuestLog

data class ThemeQuestResponse(
        @SerializedName("themeInfo") val themeInfo: ThemeInfoNode?,
        @SerializedName("mainQuest") val mainQuest: MainQuest?,
        @SerializedName("currentQuest") val currentQuest: CurrentQuest?,
        @SerializedName("clearedQuestsNumber") val clearedQuestsNumber: Int?,
        @SerializedName("currentQuests") val currentQuests: CurrentQuests?,
        @SerializedName("completedQuestLogs") val completedQuestLogs: CompletedQuestLogs?
) : Validity {

    // Valid when a header is set, the max count is not zero, a main quest id exists
    // and at least one current quest has a node.
    override fun isValid(): Boolean
        = themeInfo?.node?.moreHeader.isNullOrEmpty().not()
                && themeInfo?.node?.maxCount != 0
                && mainQuest?.node?.id.isNullOrEmpty().not()
                && currentQuests?.edges.orEmpty().mapNotNull {
                    // Edges with a null node are dropped, so a list holding only null nodes still
                    // fails; a null maxCount passes because null is not equal to 0.
                    it.node
                }.isNotEmpty()

    data class ThemeInfoNode(
            @SerializedName("node") val node: ThemeInfo?
    )

    /**
     * toGreenUpThemeData turns a null maxCount into 0, although isValid rejects only an explicit 0
     * from the payload.
     */
    data class ThemeInfo(
            @SerializedName("maxCount") val maxCount: Int?,
            @SerializedName("moreHeader") val moreHeader: String?,
            @SerializedName("moreDescription") val moreDescription: String?
    )

    data class MainQuest(
            @SerializedName("node") val node: QuestResponse?
    )

    data class CurrentQuest(
            @SerializedName("node") val node: QuestResponse?
    )

    data class CurrentQuests(
            @SerializedName("edges") val edges: List<CurrentQuestsEdges>?
    )

    /**
     * In toGreenUpThemeData, edges whose node is null are skipped rather than turned into
     * placeholder quests.
     */
    data class CurrentQuestsEdges(
            @SerializedName("node") val node: QuestResponse?
    )

    data class CompletedQuestLogs(
            @SerializedName("edges") val edges: List<CompletedQuestLogEdges>?
    )

    /**
     * Completed logs go to GreenUpThemeData without conversion, and a missing edges list yields
     * null there instead of the empty list used for current quests.
     */
    data class CompletedQuestLogEdges(
            @SerializedName("node") val node: QuestLog?
    )
}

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
