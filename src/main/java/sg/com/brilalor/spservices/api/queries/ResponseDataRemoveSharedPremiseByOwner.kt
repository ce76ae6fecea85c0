package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds the deleteSharedResourceUsersByOwner result as a non-nullable Boolean.
 */
data class ResponseDataRemoveSharedPremiseByOwner(
    @b_2("deleteSharedResourceUsersByOwner")
    val deleteSharedResourceUsersByOwner: Boolean
)
