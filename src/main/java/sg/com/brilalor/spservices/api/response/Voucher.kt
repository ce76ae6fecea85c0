package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are nullable, so callers must handle a null type or value.
 */
data class Voucher(
    @field:JsonFieldName("type")
    val type:String?,
    @field:JsonFieldName("value")
    val value:String?
)
