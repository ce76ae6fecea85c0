/*
 * Gson maps the name, outlets and url JSON keys onto these fields, and any of them is null when
 * its key is absent.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

data class Merchant(
    @SerializedName("name") val name: String?,
    @SerializedName("outlets") val outlets: List<String>?,
    @SerializedName("url") val url: String?
)
