package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b

data class SharedUserAccess(
    @b("shared_user_iam_id") val id: String,
    @b("fullAccess") val fullAccess: Boolean
)
