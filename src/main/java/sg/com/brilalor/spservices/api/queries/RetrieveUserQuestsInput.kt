package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as b_2

/**
 * ongoing defaults to true, so callers that omit it request ongoing quests.
 */
data class RetrieveUserQuestsInput(
    @b_2("ongoing")
    val ongoing: Boolean = true
) : QueryData
