package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b
import sg.com.brilalor.spservices.model.account.Extras

data class UserMetadata(
    @b("extras")
    val extras: Extras? = null
)
