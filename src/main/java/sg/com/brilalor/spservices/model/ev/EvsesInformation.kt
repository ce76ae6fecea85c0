/*
 * Gson model bundling optional lists of charging filters and charging points.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

class EvsesInformation(
  @SerializedName("charging_filters") val chargingFilters: List<ChargingFilter>?,
  @SerializedName("charging_points") val chargingPoints: List<ChargingPoint>?
)
