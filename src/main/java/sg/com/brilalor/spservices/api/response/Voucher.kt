/*
 * Gson model of a voucher as a type string and a value string.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

data class Voucher(
    @field:SerializedName("type")
    val type:String?,
    @field:SerializedName("value")
    val value:String?
)
