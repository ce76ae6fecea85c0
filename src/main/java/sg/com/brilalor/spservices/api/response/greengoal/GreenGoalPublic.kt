/*
 * Gson model for a goal with id, title, description, type, an Overall block and a GreenPlan block.
 */
package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null; greenPlan is filled from the JSON key
 * green_plan_derived.
 */
data class GreenGoalPublic(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("overall")
    val overall: Overall? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("green_plan_derived")
    val greenPlan: GreenPlan? = null
)
