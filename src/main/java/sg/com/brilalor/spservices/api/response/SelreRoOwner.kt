package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so callers must handle any of them missing.
 */
data class SelreRoOwner(
        @JsonFieldName("address") val address: String?,
        @JsonFieldName("gst_number") val gstNumber: String?,
        @JsonFieldName("name") val name: String?
)
