/*
 * One access entry keyed by id; fullAccess and status default to null and may be left unset.
 */
package sg.com.brilalor.spservices.model.ycs

import com.google.gson.annotations.SerializedName

data class SharedUserAccessYcs(
    @SerializedName("id")
    val id: String,
    @SerializedName("fullAccess")
    val fullAccess: Boolean? = null,
    @SerializedName("status")
    val status: String? = null
)
