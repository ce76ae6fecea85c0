/*
 * Holds a location owner's type for JSON, which defaults to SPM when not given.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class LocationOwner(
    @SerializedName("type")
    val type: String = "SPM"
)
