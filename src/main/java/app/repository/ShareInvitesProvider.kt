package app.repository

import androidx.lifecycle.LiveData
import app.model2.ShareInvitesData
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.api.ProfileApi
import sg.com.brilalor.spservices.api.ResponseObservable
import sg.com.brilalor.spservices.api.queries.QueryResponseRemoveSharedPremiseByOwner
import sg.com.brilalor.spservices.api.response.StatusResponse
import sg.com.brilalor.spservices.api.response.ycs.UpdateSharedAccountResponse
import sg.com.brilalor.spservices.model.MemberAccessRequest
import sg.com.brilalor.spservices.model.ReferralCode
import sg.com.brilalor.spservices.model.ShareAddMember
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.share.ShareAcceptInvite
import sg.com.brilalor.spservices.model.share.ShareInvites
import sg.com.brilalor.spservices.model.share.ShareRejectInvite
import sg.com.brilalor.spservices.model.ycs.ShareAddMemberYcs
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountAccess
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountStatusModel

/**
 * Account sharing as the screens see it (a repository they attach for refresh): the invites to the
 * user, accepting / rejecting one, adding, inviting and removing members and their access.
 * [ShareInvitesRepository] is the implementation.
 */
abstract class ShareInvitesProvider(api: ProfileApi) : BaseViewModel2<ProfileApi>(api) {
    abstract val invitesList: LiveData<Resource<ShareInvites>>
    abstract suspend fun loadInvites()
    abstract val addMemberResult: LiveData<Resource<ResponseBody>>
    abstract val rejectInviteResult: LiveData<Resource<ShareRejectInvite>>
    abstract val acceptInviteResult: LiveData<Resource<ShareAcceptInvite>>
    abstract val cancelInviteResult: LiveData<Resource<ShareInvitesData>>
    abstract fun postAddMember(shareAddMember: ShareAddMember)
    fun addMember(shareAddMember: ShareAddMember) = postAddMember(shareAddMember)
    abstract fun removeFromSharedPremises(listOfIds: List<String>): Flow<ResourceV2<QueryResponseRemoveSharedPremiseByOwner>>
    abstract fun rejectInvite(id: String)
    abstract fun acceptInvite(id: String)
    abstract fun cancelInvite(invitationId: String, premiseId: String)
    abstract fun clearJarvisRenteBexCacheAsync(premiseId: String): ResponseObservable<ResponseBody>
    abstract fun updateStatusBySharedUser(model: UpdateSharedAccountStatusModel, clearCache: Boolean): Flow<ResourceV2<Unit>>
    abstract fun getReferralCode(): Flow<ResourceV2<ReferralCode>>
    abstract fun updateInviteBySharedUser(model: UpdateSharedAccountAccess): Flow<ResourceV2<UpdateSharedAccountResponse>>
    abstract fun sendInvitation(member: ShareAddMember): Flow<ResourceV2<ResponseBody>>
    abstract fun updateMembersAccess(memberAccess: MemberAccessRequest): Flow<ResourceV2<StatusResponse>>
    abstract fun sendInvite(shareAddMemberYcs: ShareAddMemberYcs): Flow<ResourceV2<Unit>>
    fun addMemberYcs(shareAddMemberYcs: ShareAddMemberYcs): Flow<ResourceV2<Unit>> = sendInvite(shareAddMemberYcs)
}
