package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Entries are plain strings, so names are not checked against any set here.
 */
data class PlacementRequest(
    @b_2("named_placements")
    val namedPlacements: List<String>
)
