package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

/**
 * List of charging filter options.
 */
class ChargingFilters(
    @SerializedName("filters")
    val filters: MutableList<ChargingFilter>? = mutableListOf()
)
