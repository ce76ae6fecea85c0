package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are non-null and have no default, and kwh is held as a string, not a number.
 */
data class ChargingConnector(
    @JsonFieldName("power_type") val powerType: String,
    @JsonFieldName("kwh") val kwh: String
)
