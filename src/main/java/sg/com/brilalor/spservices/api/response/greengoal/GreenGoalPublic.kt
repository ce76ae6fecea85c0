package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * id is an Int, unlike the Long in GreenGoalAuth; greenPlan reads the green_plan_derived key.
 */
data class GreenGoalPublic(
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("title")
    val title: String? = null,
    @JsonFieldName("description")
    val description: String? = null,
    @JsonFieldName("overall")
    val overall: Overall? = null,
    @JsonFieldName("type")
    val type: String? = null,
    @JsonFieldName("green_plan_derived")
    val greenPlan: GreenPlan? = null
)
