package sg.com.brilalor.spservices.model.ycs

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id is required; fullAccess and status default to null.
 */
data class SharedUserAccessYcs(
    @b_2("id")
    val id: String,
    @b_2("fullAccess")
    val fullAccess: Boolean? = null,
    @b_2("status")
    val status: String? = null
)
