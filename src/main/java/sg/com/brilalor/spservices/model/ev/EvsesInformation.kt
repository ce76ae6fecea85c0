package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Either list may be null as well as empty.
 */
class EvsesInformation(
  @JsonFieldName("charging_filters") val chargingFilters: List<ChargingFilter>?,
  @JsonFieldName("charging_points") val chargingPoints: List<ChargingPoint>?
)
