package app.repository

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import retrofit2.http.Body
import retrofit2.http.POST
import sg.com.brilalor.spservices.api.MuleSoftRetrofitBuilder
import sg.com.brilalor.spservices.api.queries.QueryRequest
import sg.com.brilalor.spservices.api.queries.TengahQueryConstants
import sg.com.brilalor.spservices.api.request.tengah.UtilityAccountNumberRequest
import sg.com.brilalor.spservices.api.response.tengah.CurrentUserResponse
import sg.com.brilalor.spservices.api.response.tengah.GetPairedFCUsResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * MyTengah's indoor cooling units (FCUs) of the signed-in user, from the cooling service's GraphQL
 * endpoint (`/ccs/graphql`, authenticated). The paired units of each utility account are kept
 * once read, so that the landing checks know whether the user has paired any.
 */
class FcuRepository(retrofitBuilder: MuleSoftRetrofitBuilder) {

    private val service: CcsGraphQlService =
        retrofitBuilder.buildAuthEndpoint().create(CcsGraphQlService::class.java)

    /** The paired units last read per utility account number. */
    private val pairedFcus = ConcurrentHashMap<String, List<GetPairedFCUsResponse.FcuInfo>>()

    /**
     * The units paired under [accountNumber]; the kept list unless [forceRefresh] or none is kept.
     * A missing list in the answer counts as none paired.
     */
    fun getPairedFcus(accountNumber: String, forceRefresh: Boolean): Flow<ResourceV2<List<GetPairedFCUsResponse.FcuInfo>>> {
        val kept = pairedFcus[accountNumber]
        if (!forceRefresh && kept != null) {
            return kotlinx.coroutines.flow.flowOf(ResourceV2.Success(kept))
        }
        return service.getPairedFcus(
            QueryRequest(TengahQueryConstants.QUERY_TENGAH_PAIRED_FCUS, UtilityAccountNumberRequest(accountNumber))
        ).map { result ->
            when (result) {
                is ResourceV2.Success -> {
                    val list = result.data?.data?.getPairedFCUs.orEmpty()
                    pairedFcus[accountNumber] = list
                    ResourceV2.Success(list)
                }
                is ResourceV2.Error -> result
            }
        }
    }

    /** Whether any account read so far has a paired unit. */
    suspend fun hasPairedFcus(): Boolean = pairedFcus.values.any { it.isNotEmpty() }

    /**
     * Whether the user has been onboarded to MyTengah under [accountNumber]: Success(false) means
     * the onboarding is still to be shown. A missing user or flag counts as not onboarded.
     */
    fun checkEligibility(accountNumber: String): Flow<ResourceV2<Boolean>> =
        service.getCurrentUser(
            QueryRequest(TengahQueryConstants.QUERY_TENGAH_ONBOARDING, UtilityAccountNumberRequest(accountNumber))
        ).map { result ->
            when (result) {
                is ResourceV2.Success -> ResourceV2.Success(result.data?.data?.user?.isOnboarded == true)
                is ResourceV2.Error -> result
            }
        }

    /** The cooling service's GraphQL operations that this repository sends. */
    interface CcsGraphQlService {
        @POST(GRAPHQL)
        fun getPairedFcus(@Body request: QueryRequest): Flow<ResourceV2<GetPairedFCUsResponse>>

        @POST(GRAPHQL)
        fun getCurrentUser(@Body request: QueryRequest): Flow<ResourceV2<CurrentUserResponse>>
    }

    companion object {
        const val GRAPHQL: String = "/ccs/graphql"
    }
}
