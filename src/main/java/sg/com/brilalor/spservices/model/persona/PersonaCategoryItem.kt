/*
 * Holds one persona category's name, user count and percentage as read by Gson; a missing JSON key
 * leaves its field null.
 */
package sg.com.brilalor.spservices.model.persona

import com.google.gson.annotations.SerializedName

class PersonaCategoryItem(
    @SerializedName("category")
    val category: String?,
    @SerializedName("total_users")
    val totalUsers: Int?,
    @SerializedName("percent")
    val percent: Float?
)
