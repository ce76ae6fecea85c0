/*
 * Runs the share-invite operations in two styles. LiveData operations first set loading, then
 * start a ResponseObservable whose listener writes success or error into a private
 * MutableLiveData, exposed through a read-only override. Flow operations return API flows moved to
 * the injected IO dispatcher with flowOn, so nothing runs until a caller collects. Some of those
 * flows are wrapped in nested Flow and FlowCollector pairs that turn a response payload into a
 * ResourceV2. Cancelling an invite, and a successful status update with clearCache set, also start
 * a cache clear through clearJarvisRenteBexCacheAsync.
 */
package app.repository

import sg.com.brilalor.spservices.api.queries.QueryResponseInviteCancel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import app.model2.ShareInvitesData
import sg.com.brilalor.spservices.api.JarvisApi
import sg.com.brilalor.spservices.api.ProfileApi
import sg.com.brilalor.spservices.api.ResponseObservable
import sg.com.brilalor.spservices.api.YggdrasilApi
import sg.com.brilalor.spservices.api.queries.QueryResponseRemoveSharedPremiseByOwner
import sg.com.brilalor.spservices.api.response.StatusResponse
import sg.com.brilalor.spservices.api.response.ycs.CreateSharedAccountYcsResponse
import sg.com.brilalor.spservices.api.response.ycs.ShareInvitesYcsResponse
import sg.com.brilalor.spservices.api.response.ycs.UpdateAccountBySharedUserResponse
import sg.com.brilalor.spservices.api.response.ycs.UpdateSharedAccountResponse
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.MemberAccessRequest
import sg.com.brilalor.spservices.model.ReferralCode
import sg.com.brilalor.spservices.model.ShareAddMember
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.share.ShareAcceptInvite
import sg.com.brilalor.spservices.model.share.ShareInvites
import sg.com.brilalor.spservices.model.share.ShareRejectInvite
import sg.com.brilalor.spservices.model.ycs.ShareAddMemberYcs
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountAccess
import sg.com.brilalor.spservices.model.ycs.UpdateSharedAccountStatusModel

/**
 * Repository implementation for managing share invites and shared account members.
 */
class ShareInvitesRepository(
    coroutineContext: CoroutineContext,
    api: ProfileApi,
    val jarvisApi: JarvisApi,
    val yggdrasilApi: YggdrasilApi,
    val featureToggleManager: FeatureToggleManager,
) : ShareInvitesProvider(api) {

    // app-specific coroutine context.
    private val coroutineContext = coroutineContext

    /**
     * Each backing MutableLiveData has a matching read-only override below. Only this class writes
     * to it, through setValue, which Android requires on the main thread.
     */
    private val invitesLiveData = MutableLiveData<Resource<ShareInvites>>()
    private val cancelLiveData = MutableLiveData<Resource<ShareInvitesData>>()
    private val acceptLiveData = MutableLiveData<Resource<ShareAcceptInvite>>()
    private val rejectLiveData = MutableLiveData<Resource<ShareRejectInvite>>()
    private val addMemberLiveData = MutableLiveData<Resource<ResponseBody>>()

    override val invitesList: LiveData<Resource<ShareInvites>>
        get() = invitesLiveData

    /**
     * Loads the invite list into invitesLiveData. The YCS branch suspends until the flow
     * completes, while the legacy branch returns as soon as the request is started.
     */
    override suspend fun loadInvites() {
        // Skips the call while a load is already in flight. When the value is still null, as on
        // the first call, loading goes ahead.
        if (invitesLiveData.value != null && invitesLiveData.value!!.isLoading) return
        invitesLiveData.value = Resource.loading()
        // The feature toggle picks the YCS endpoint (a Flow) or the legacy ProfileApi observable.
        // Both end by writing into invitesLiveData.
        if (featureToggleManager.isYcsLinkAccountEnabled())
            InvitesListYcsFlow(yggdrasilApi.getInvitesList(), this@ShareInvitesRepository)
                .flowOn(coroutineContext.io).collect {
                    // flowOn moves only the upstream work to IO, so this assignment runs in the
                    // caller's context. Any value that is not Success is cast to Error.
                    invitesLiveData.value = if (it is ResourceV2.Success) Resource.success(it.data) else Resource.error((it as ResourceV2.Error).error)
                }
        else
            api.invitesList.observeOnProcessedResource(object :
                ResponseObservable.OnProcessedResourceListener<ShareInvites> {
                // Only success and error states are written, so any other state leaves loading in
                // place.
                override fun onProcessedResource(resource: Resource<ShareInvites>) {
                    when {
                        resource.isSuccess -> {
                            invitesLiveData.value = Resource.success(resource.data as ShareInvites?)
                        }
                        resource.isError -> {
                            invitesLiveData.value = Resource.error(resource.error)
                        }
                    }
                }
            }).start()
    }

    override val addMemberResult: LiveData<Resource<ResponseBody>>
        get() = addMemberLiveData

    override val rejectInviteResult: LiveData<Resource<ShareRejectInvite>>
        get() = rejectLiveData

    override val acceptInviteResult: LiveData<Resource<ShareAcceptInvite>>
        get() = acceptLiveData

    /**
     * Unlike loadInvites there is no in-flight guard, so each call sets loading again and starts a
     * new request.
     */
    override fun postAddMember(shareAddMember: ShareAddMember) {
        addMemberLiveData.value = Resource.loading()
        jarvisApi.postAddMember(shareAddMember).observeOnProcessedResource(object :
            ResponseObservable.OnProcessedResourceListener<ResponseBody> {
            override fun onProcessedResource(resource: Resource<ResponseBody>) {
                when {
                    resource.isSuccess -> {
                        // The payload is cast to a nullable type, so a response with null data is
                        // still sent on as a success.
                        addMemberLiveData.value = Resource.success(resource.data as ResponseBody?)
                    }
                    resource.isError -> {
                        addMemberLiveData.value = Resource.error(resource.error)
                    }
                }
            }
        }).start()
    }

    /**
     * Returns a cold flow. The owner-side removal of the given ids runs on the IO dispatcher only
     * when it is collected.
     */
    override fun removeFromSharedPremises( listOfIds: List<String> ):
        Flow<ResourceV2<QueryResponseRemoveSharedPremiseByOwner>> {
        return api.removeFromSharedPremiseByOwner(listOfIds)
            .flowOn(coroutineContext.io)
    }

    /**
     * Same pattern as postAddMember: set loading, then start the request, whose listener writes
     * the rejectInvite outcome into rejectLiveData.
     */
    override fun rejectInvite(id: String) {
        rejectLiveData.value = Resource.loading()
        api.rejectInvite(id).observeOnProcessedResource(object :
            ResponseObservable.OnProcessedResourceListener<ShareRejectInvite> {
            override fun onProcessedResource(resource: Resource<ShareRejectInvite>) {
                when {
                    resource.isSuccess -> {
                        rejectLiveData.value = Resource.success(resource.data as ShareRejectInvite?)
                    }
                    resource.isError -> {
                        rejectLiveData.value = Resource.error(resource.error)
                    }
                }
            }
        }).start()
    }

    /**
     * Same pattern as rejectInvite, writing the acceptInvite outcome into acceptLiveData.
     */
    override fun acceptInvite(id: String) {
        acceptLiveData.value = Resource.loading()
        api.acceptInvite(id).observeOnProcessedResource(object :
            ResponseObservable.OnProcessedResourceListener<ShareAcceptInvite> {
            override fun onProcessedResource(resource: Resource<ShareAcceptInvite>) {
                when {
                    resource.isSuccess -> {
                        acceptLiveData.value = Resource.success(resource.data as ShareAcceptInvite?)
                    }
                    resource.isError -> {
                        acceptLiveData.value = Resource.error(resource.error)
                    }
                }
            }
        })
            .start()
    }

    /** The owner cancels the invite [invitationId] to the premise [premiseId]; its usage cache is cleared after. */
    override fun cancelInvite(invitationId: String, premiseId: String) {
        // The request is keyed by invitationId alone. premiseId is used only for the cache clear
        // after a success.
        cancelLiveData.value = Resource.loading()
        api.cancelSharedPremiseInvite(invitationId).observeOnProcessedResource(object :
            ResponseObservable.OnProcessedResourceListener<QueryResponseInviteCancel> {
            override fun onProcessedResource(resource: Resource<QueryResponseInviteCancel>) {
                when {
                    resource.isSuccess -> {
                        // Success posts a fresh, empty ShareInvitesData rather than the response
                        // body, then starts the cache clear for premiseId. Errors do not clear the
                        // cache.
                        cancelLiveData.value = Resource.success(ShareInvitesData())
                        clearJarvisRenteBexCacheAsync(premiseId).start()
                    }
                    resource.isError -> cancelLiveData.value = Resource.error(resource.error)
                }
            }
        }).start()
    }

    /**
     * Returns the observable without starting it. Every caller in this class calls start() on the
     * result itself.
     */
    override fun clearJarvisRenteBexCacheAsync( premiseId: String ):
        ResponseObservable<ResponseBody> {
        return api.clearJarvisRenteBexCacheAsync( premiseId )
    }

    /**
     * The wrapper turns the YCS response into ResourceV2<Unit>. When clearCache is true, it also
     * clears the cache for model.id on success.
     */
    override fun updateStatusBySharedUser(
        model: UpdateSharedAccountStatusModel,
        clearCache: Boolean,
    ):
        Flow<ResourceV2<Unit>> {
        return UpdateStatusFlow(
            yggdrasilApi.updateStatusBySharedUser(model), clearCache, this, model)
                .flowOn(coroutineContext.io)
    }

    /**
     * Wraps the ProfileApi referral-code flow so that a success with no data becomes an error.
     */
    override fun getReferralCode(): Flow<ResourceV2<ReferralCode>> {
        return ReferralCodeFlow( api.getReferralCode()).flowOn(coroutineContext.io)
    }

    override val cancelInviteResult: LiveData<Resource<ShareInvitesData>>
        get() = cancelLiveData

    /**
     * Forwards the access model to the YCS owner-side members-access update and returns that
     * response type unchanged.
     */
    override fun updateInviteBySharedUser(model: UpdateSharedAccountAccess):
        Flow<ResourceV2<UpdateSharedAccountResponse>> {
        return yggdrasilApi.updateMembersAccessByOwnerYcs(model)
            .flowOn(coroutineContext.io)
    }

    /**
     * Forwards to the Jarvis invitation endpoint with no mapping, only moving upstream work to IO.
     */
    override fun sendInvitation(member: ShareAddMember):
        Flow<ResourceV2<ResponseBody>> {
        return jarvisApi.sendInvitation(member)
            .flowOn(coroutineContext.io)
    }

    /**
     * Forwards to the Jarvis members-access endpoint with no mapping, only moving upstream work to
     * IO.
     */
    override fun updateMembersAccess(memberAccess: MemberAccessRequest):
        Flow<ResourceV2<StatusResponse>> {
        return jarvisApi.updateMembersAccess(memberAccess)
            .flowOn(coroutineContext.io)
    }

    /**
     * Wraps the YCS add-member call so that callers see only Unit on success or an error.
     */
    override fun sendInvite(shareAddMemberYcs: ShareAddMemberYcs):
        Flow<ResourceV2<Unit>> {
        return AddMemberYcsFlow(yggdrasilApi.postAddMember(shareAddMemberYcs))
            .flowOn(coroutineContext.io)
    }

    /**
     * Implementation of a flow that wraps a createSharedAccountByOwner endpoint response.
     *
     * @property source source
     */
    internal class AddMemberYcsFlow(
        private val source: Flow<ResourceV2<CreateSharedAccountYcsResponse>>,
    ) : Flow<ResourceV2<Unit>> {

        /**
         * Notifies when the addMemberYcs status changes.
         * @param collector lambda to notify when updated.
         */
        override suspend fun collect(collector: FlowCollector<ResourceV2<Unit>>) =
            source.collect(AddMemberYcsCollector( collector ))

        /**
         * Implementation of a flow collector that handles the status response.
         *
         * @property collector collector
         */
        internal class AddMemberYcsCollector(
            private val collector: FlowCollector<ResourceV2<Unit>>
        ) : FlowCollector<ResourceV2<CreateSharedAccountYcsResponse>> {

            // A success counts only if createSharedAccountByOwner is exactly "Success". A null
            // status or any other string, such as "Failed", becomes an Error with a default
            // ResourceError. Upstream errors pass through with their original error.
            override suspend fun emit(value: ResourceV2<CreateSharedAccountYcsResponse>) {
                collector.emit(
                    when (value) {
                        is ResourceV2.Success -> {
                            val status = value.data?.data?.createSharedAccountByOwner
                            status?.takeIf { it == "Success" }?.let {
                                ResourceV2.Success(Unit)
                            } ?: ResourceV2.Error(ResourceError())
                        }
                        is ResourceV2.Error -> {
                            ResourceV2.Error(value.error)
                        }
                    }
                )
            }
        }
    }

    /**
     * Implementation of a flow that wraps a UpdateStatusBySharedUser endpoint response.
     *
     * @property source source
     */
    internal class UpdateStatusFlow(
        private val source: Flow<ResourceV2<UpdateAccountBySharedUserResponse>>,
        private val clearCache: Boolean,
        private val owner: ShareInvitesRepository,
        private val model: UpdateSharedAccountStatusModel,
    ) : Flow<ResourceV2<Unit>> {

        /**
         * Notifies when the status changes.
         * @param collector lambda to notify when updated.
         */
        override suspend fun collect(collector: FlowCollector<ResourceV2<Unit>>) =
            source.collect(UpdateStatusCollector( collector, clearCache, owner, model ))

        /**
         * Implementation of a flow collector that handles the status response.
         *
         * @property collector collector
         */
        internal class UpdateStatusCollector(
            private val collector: FlowCollector<ResourceV2<Unit>>,
            private val clearCache: Boolean,
            private val owner: ShareInvitesRepository,
            private val model: UpdateSharedAccountStatusModel,
        ) : FlowCollector<ResourceV2<UpdateAccountBySharedUserResponse>> {

            // Applies the same "Success" string check to updateAccountBySharedUser. The cache
            // clear is started before Success(Unit) is emitted and is not awaited. A non-matching
            // status or an upstream error never clears the cache.
            override suspend fun emit(value: ResourceV2<UpdateAccountBySharedUserResponse>) {
                collector.emit(
                    when (value) {
                        is ResourceV2.Success -> {
                            val status = value?.data?.data?.updateAccountBySharedUser
                            status?.takeIf { it == "Success" }?.let {
                                if ( clearCache )
                                    owner.clearJarvisRenteBexCacheAsync(model.id ?: "").start()
                                ResourceV2.Success(Unit)
                            } ?: ResourceV2.Error(ResourceError())
                        }
                        is ResourceV2.Error -> {
                            ResourceV2.Error(value.error)
                        }
                    }
                )
            }
        }
    }

    /**
     * Implementation of a flow that wraps a getReferralCode endpoint response.
     *
     * @property source source
     */
    internal class ReferralCodeFlow(
        private val source: Flow<ResourceV2<ReferralCode>>,
    ) : Flow<ResourceV2<ReferralCode>> {

        /**
         * Notifies when the referral code lookup changes.
         * @param collector lambda to notify when updated.
         */
        override suspend fun collect(collector: FlowCollector<ResourceV2<ReferralCode>>) =
            source.collect(ReferralCodeCollector( collector ))

        /**
         * Implementation of a flow collector that handles the referral code response.
         *
         * @property collector collector
         */
        internal class ReferralCodeCollector(
            private val collector: FlowCollector<ResourceV2<ReferralCode>>
        ) : FlowCollector<ResourceV2<ReferralCode>> {

            // A success with non-null data is passed on as a new Success holding the same object.
            // A success with null data becomes an Error with a default ResourceError.
            override suspend fun emit(value: ResourceV2<ReferralCode>) {
                collector.emit(
                    when (value) {
                        is ResourceV2.Success -> {
                            value.data?.let {
                                    referralData ->
                                ResourceV2.Success(referralData)
                            } ?: ResourceV2.Error(ResourceError())
                        }
                        is ResourceV2.Error -> {
                            ResourceV2.Error(value.error)
                        }
                    }
                )
            }
        }
    }

    /**
     * Implementation of a flow that wraps an invitesList YCS endpoint response.
     *
     * @property source source
     */
    internal class InvitesListYcsFlow(
        private val source: Flow<ResourceV2<ShareInvitesYcsResponse>>,
        private val owner: ShareInvitesRepository,
    ) : Flow<ResourceV2<ShareInvites>> {

        /**
         * Notifies when the invites list changes.
         * @param collector lambda to notify when updated.
         */
        override suspend fun collect(collector: FlowCollector<ResourceV2<ShareInvites>>) =
            source.collect(InvitesListYcsCollector(collector, owner))

        /**
         * Implementation of a flow collector that handles the invites list transformation.
         *
         * @property collector collector
         * @property owner Parent.
         */
        internal class InvitesListYcsCollector(
            private val collector: FlowCollector<ResourceV2<ShareInvites>>,
            private val owner: ShareInvitesRepository,
        ) : FlowCollector<ResourceV2<ShareInvitesYcsResponse>> {

            // A success whose invites list is present is converted with toShareInvites. A missing
            // response, inner data or invites list gives an Error with a default ResourceError
            // instead.
            override suspend fun emit(value: ResourceV2<ShareInvitesYcsResponse>) {
                collector.emit(
                    when (value) {
                        is ResourceV2.Success -> {
                            val shareInvitesYcs = value.data?.data?.invites
                            shareInvitesYcs?.let {
                                shareInvites  ->
                                ResourceV2.Success(shareInvites.toShareInvites())
                            } ?: ResourceV2.Error(ResourceError())
                        }
                        is ResourceV2.Error -> {
                            ResourceV2.Error(value.error)
                        }
                    }
                )
            }
        }
    }
}
