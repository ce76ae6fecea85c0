package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b

/**
 * users may be empty; nothing here requires at least one entry.
 */
data class SharedResourceAccessDetail(
    @b("id") val id: String,
    @b("users") val users: List<SharedUserAccess>
)
