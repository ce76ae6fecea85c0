package sg.com.brilalor.spservices.model.ycs

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryData

/**
 * Both fields are nullable; status is a plain String, not UpdateAccountStatus.
 */
data class UpdateSharedAccountStatusModel(
    @b_2("id")
    val id: String?,
    @b_2("status")
    val status: String?
) : QueryData
