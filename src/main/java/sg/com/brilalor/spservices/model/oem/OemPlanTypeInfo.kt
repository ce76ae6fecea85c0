package sg.com.brilalor.spservices.model.oem

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Not Parcelable, so it cannot travel in an Intent or Bundle.
 */
class OemPlanTypeInfo(
        @field:JsonFieldName("type")
        val type: String,
        @field:JsonFieldName("info")
        val info: String
)
