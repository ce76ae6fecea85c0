package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Response shape holding the non-null Boolean result of deleteSharedResourceUser.
 */
data class ResponseDataRemoveSharedPremise(
    @JsonFieldName("deleteSharedResourceUser")
    val deleteSharedResourceUser: Boolean
)
