package sg.com.brilalor.spservices.model.ycs

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * accesses is non-null, but this type does not reject an empty list.
 */
data class UpdateSharedAccountAccess(
    @b_2("accountNo")
    val accountNo: String?,
    @b_2("accesses")
    val accesses: List<SharedUserAccessYcs>
) : QueryData
