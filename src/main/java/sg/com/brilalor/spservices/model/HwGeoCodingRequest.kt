package sg.com.brilalor.spservices.model

import com.huawei.hms.site.api.model.Coordinate

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Language falls back to "en" when omitted; location itself may be null.
 */
data class HwGeoCodingRequest(
        @JsonFieldName("location")
        val location: Coordinate?,
        @JsonFieldName("language")
        val language: String = "en"
)
