/*
 * Request body that Gson serializes with the placement names under "named_placements".
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

data class PlacementRequest(
    @SerializedName("named_placements")
    val namedPlacements: List<String>
)
