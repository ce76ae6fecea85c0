/*
 * Pairs a numeric id with a name that Gson reads from the JSON key category.
 */
package sg.com.brilalor.spservices.api.response.greenup

import com.google.gson.annotations.SerializedName

data class MerchantCategory(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("category")
        val name: String? = null
)
