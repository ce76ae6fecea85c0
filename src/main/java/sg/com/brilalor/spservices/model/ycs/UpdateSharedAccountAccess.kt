/*
 * Query input pairing a nullable account number with a list of SharedUserAccessYcs entries, under
 * the key accesses.
 */
package sg.com.brilalor.spservices.model.ycs

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryData

data class UpdateSharedAccountAccess(
    @SerializedName("accountNo")
    val accountNo: String?,
    @SerializedName("accesses")
    val accesses: List<SharedUserAccessYcs>
) : QueryData
