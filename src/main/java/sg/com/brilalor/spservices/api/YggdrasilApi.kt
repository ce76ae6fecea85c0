package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST
import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.queries.CreateSharedAccountInput
import sg.com.brilalor.spservices.api.queries.QueryRequest
import sg.com.brilalor.spservices.api.queries.UpdateSharedAccountAccessInput
import sg.com.brilalor.spservices.api.queries.UpdateSharedAccountStatusInput
import sg.com.brilalor.spservices.api.queries.YggdrasilConstants
import sg.com.brilalor.spservices.api.response.ycs.CreateSharedAccountYcsResponse
import sg.com.brilalor.spservices.api.response.ycs.ShareInvitesYcsResponse
import sg.com.brilalor.spservices.api.response.ycs.UpdateAccountBySharedUserResponse
import sg.com.brilalor.spservices.api.response.ycs.UpdateSharedAccountResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.ycs.ShareAddMemberYcs
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountAccess
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountStatusModel

/**
 * The Yggdrasil (shared accounts) GraphQL service: invites, members and their access, sent to
 * `/yggdrasil/graphql` on the authenticated endpoint with the documents in [YggdrasilConstants].
 */
class YggdrasilApi(
    muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder,
    val errorConverter: ErrorConverter
) {
    private val authApiService: YggdrasilApiService =
        muleSoftRetrofitBuilder.buildAuthEndpoint().create(YggdrasilApiService::class.java)

    fun getInvitesList(): Flow<ResourceV2<ShareInvitesYcsResponse>> =
        authApiService.getInvitesList(QueryRequest(YggdrasilConstants.QUERY_YCS_SHARED_GET_INVITE_LIST))

    fun updateStatusBySharedUser(model: UpdateSharedAccountStatusModel): Flow<ResourceV2<UpdateAccountBySharedUserResponse>> =
        authApiService.updateStatusBySharedUser(
            QueryRequest(YggdrasilConstants.QUERY_UPDATE_STATUS_BY_SHARED_USER, UpdateSharedAccountStatusInput(model))
        )

    fun updateMembersAccessByOwnerYcs(model: UpdateSharedAccountAccess): Flow<ResourceV2<UpdateSharedAccountResponse>> =
        authApiService.updateMembersAccessByOwner(
            QueryRequest(YggdrasilConstants.QUERY_UPDATE_STATUS_BY_OWNER, UpdateSharedAccountAccessInput(model))
        )

    fun postAddMember(model: ShareAddMemberYcs): Flow<ResourceV2<CreateSharedAccountYcsResponse>> =
        authApiService.postAddMember(
            QueryRequest(YggdrasilConstants.QUERY_YCS_ADD_MEMBER, CreateSharedAccountInput(model))
        )
}

interface YggdrasilApiService {

    @POST(GRAPHQL)
    fun getInvitesList(@Body request: QueryRequest): Flow<ResourceV2<ShareInvitesYcsResponse>>

    @POST(GRAPHQL)
    fun updateStatusBySharedUser(@Body request: QueryRequest): Flow<ResourceV2<UpdateAccountBySharedUserResponse>>

    @POST(GRAPHQL)
    fun updateMembersAccessByOwner(@Body request: QueryRequest): Flow<ResourceV2<UpdateSharedAccountResponse>>

    @POST(GRAPHQL)
    fun postAddMember(@Body request: QueryRequest): Flow<ResourceV2<CreateSharedAccountYcsResponse>>

    companion object {
        const val GRAPHQL: String = "/yggdrasil/graphql"
    }
}
