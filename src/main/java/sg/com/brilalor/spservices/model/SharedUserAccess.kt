package sg.com.brilalor.spservices.model

import hi.b

data class SharedUserAccess(
    @b("shared_user_iam_id") val id: String,
    @b("fullAccess") val fullAccess: Boolean
)
