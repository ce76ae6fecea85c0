package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class StandardWarrantyResponse(
    @b_2("data") override val data: ResponseData,
    @b_2("errors") override val errors: List<QueryError>
) : QueryResponse<StandardWarrantyResponse.ResponseData> {

    /**
     * standardWarranty is a nullable list, so null and empty must both be handled.
     */
    data class ResponseData(
        @b_2("getStandardWarranty") val standardWarranty: List<StandardWarranty>?
    )
}
