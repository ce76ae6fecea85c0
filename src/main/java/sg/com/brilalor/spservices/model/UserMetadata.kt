/*
 * Gson wrapper; extras is null when the JSON omits it.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.model.account.Extras

data class UserMetadata(
    @SerializedName("extras")
    val extras: Extras? = null
)
