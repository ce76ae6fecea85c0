/*
 * Gson model pairing a resource id with its shared users.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

data class SharedResourceAccessDetail(
    @SerializedName("id") val id: String,
    @SerializedName("users") val users: List<SharedUserAccess>
)
