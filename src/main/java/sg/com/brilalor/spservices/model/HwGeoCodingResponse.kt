/*
 * Gson fills these from the returnCode, returnDesc and sites keys; each is nullable, so an absent
 * key leaves null.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

data class HwGeoCodingResponse(
        @SerializedName("returnCode")
        val returnCode: String?,
        @SerializedName("returnDesc")
        val returnDesc: String?,
        @SerializedName("sites")
        val sites: List<HwSite>?
)
