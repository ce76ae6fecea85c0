package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with no default, so each must be passed, even as null.
 */
data class Metadata(
    @JsonFieldName("plan_name")
    val planName: String?,
    @JsonFieldName("quota")
    val quota: Int?,
    @JsonFieldName("unit")
    val unit: String?,
    @JsonFieldName("is_skip_cycle")
    val isSkipCycle: Boolean?
)
