/*
 * Holds a Gson-mapped reply pairing a numeric id with a status string.
 */
package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName

data class UpdateStatusResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("status")
    val status: String
)
