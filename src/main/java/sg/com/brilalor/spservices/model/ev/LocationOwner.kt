package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Falls back to "SPM" when type is not supplied at construction.
 */
data class LocationOwner(
    @JsonFieldName("type")
    val type: String = "SPM"
)
