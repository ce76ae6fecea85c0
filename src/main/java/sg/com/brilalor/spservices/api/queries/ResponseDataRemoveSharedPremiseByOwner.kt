/*
 * Gson reads the Boolean result of deleteSharedResourceUsersByOwner into this field.
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class ResponseDataRemoveSharedPremiseByOwner(
    @SerializedName("deleteSharedResourceUsersByOwner")
    val deleteSharedResourceUsersByOwner: Boolean
)
