/*
 * Every field is nullable, so callers must handle a missing value for each key of a deal.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

data class HotDeal (
        val id: String?,
        val title: String?,
        val desc: String?,
        @SerializedName("imageUrl") val imageUrl: String?,
        val percentage: String?
)
