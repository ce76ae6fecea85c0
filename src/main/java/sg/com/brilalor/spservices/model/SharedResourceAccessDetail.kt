package sg.com.brilalor.spservices.model

import hi.b

/**
 * users may be empty; nothing here requires at least one entry.
 */
data class SharedResourceAccessDetail(
    @b("id") val id: String,
    @b("users") val users: List<SharedUserAccess>
)
