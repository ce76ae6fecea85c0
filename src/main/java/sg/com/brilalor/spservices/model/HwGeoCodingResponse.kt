package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable; sites may be null, not just empty.
 */
data class HwGeoCodingResponse(
        @JsonFieldName("returnCode")
        val returnCode: String?,
        @JsonFieldName("returnDesc")
        val returnDesc: String?,
        @JsonFieldName("sites")
        val sites: List<HwSite>?
)
