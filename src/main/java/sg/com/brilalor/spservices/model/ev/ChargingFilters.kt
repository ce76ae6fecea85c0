package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * List of charging filter options.
 */
class ChargingFilters(
    @b_2("filters")
    val filters: MutableList<ChargingFilter>? = mutableListOf()
)
