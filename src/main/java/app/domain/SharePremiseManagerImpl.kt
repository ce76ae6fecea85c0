/*
 * Turns the user's utility account premises into the shared-premises list the screen shows, and
 * handles requests to leave a shared premise or cancel an invite. The init block registers
 * observers on repository and provider LiveData. Each account result is stored in premiseModels
 * and merged into SharedPremiseModel items, with colors taken from premiseColorMaps so they stay
 * the same across merges. Leave and cancel calls publish loading, remember the target id and start
 * an API call. The matching observer then updates its status LiveData and, on success, prunes
 * premiseModels and merges again; both observers read premiseModels, which is set only by a
 * successful account result.
 */
package app.domain

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.notification.UserUtilityModel
import app.repository.AccountSharingRepository
import app.util.AddressFormatter
import app.util.NameUtils
import app.util.SelectedItemsHolder
import app.util.titleCase
import kotlinx.coroutines.flow.first
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.queries.QueryResponseInviteCancel
import sg.com.brilalor.spservices.api.queries.QueryResponseRemoveSharedPremise
import sg.com.brilalor.spservices.model.Invites
import sg.com.brilalor.spservices.model.Me
import sg.com.brilalor.spservices.model.Member
import sg.com.brilalor.spservices.model.Owner
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.hasRbacScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.AddressDetails
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.model.utility.SharedResourceUser
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import kotlin.random.Random

class SharePremiseManagerImpl(
    lifecycleOwner: LifecycleOwner,
    private val userProvider: UserProvider,
    private val utilitiesProvider: UtilitiesProvider,
    private val accountSharingRepository: AccountSharingRepository
) : SharedPremiseRepository {

    /**
     * Set by the user observer registered in init and null until it emits; refreshSharedPremises
     * and mergePremises do nothing useful while it is null.
     */
    private var currentUser: User? = null
    /**
     * Raw premises from the last successful account result; the remove observer replaces it with a
     * filtered copy, while the cancel observer edits invite lists inside it in place.
     */
    private lateinit var premiseModels: Array<PremiseResponseModel>
    private val sharedPremises = MutableLiveData<Resource<List<SharedPremiseModel>>>()
    private val accountStatus = MutableLiveData<Resource<UserUtilityModel>>()
    private val inviteCancelStatus = MutableLiveData<Resource<Boolean>>()
    private val removeStatus = MutableLiveData<Resource<Boolean>>()
    /** The shared resource being left and the invite being cancelled (the replies carry only a flag). */
    private var leavingPremiseId: String? = null
    private var cancellingInviteId: String? = null
    /**
     * Premise id to a map from iamId to color resource, written back after every merge so a user
     * keeps the same icon color when the list is rebuilt.
     */
    private val premiseColorMaps = mutableMapOf<String, MutableMap<String, Int>>()

    /**
     * The remaining getters expose the private LiveData read-only; getDeleteStatus reports leave
     * requests and getUpdateStatus reports invite cancellations.
     */
    override fun getAccountInfo(): LiveData<Resource<UserUtilityModel>> = accountStatus

    override suspend fun refreshSharedPremises() {
        // Refreshing needs at least one of the two scopes, while the account status flag set by
        // the account observer needs both.
        val user = currentUser ?: return
        if (user.hasUportalScope() || user.hasRbacScope()) {
            // Waits for one emission and discards it; this class updates its list only through its
            // LiveData observers.
            utilitiesProvider.fetchUtilityAccountFlow().first()
        }
    }

    override fun setSelectedPremise(premiseId: String) {
        // Loading is published before the call starts, and the id kept here is later compared with
        // sharedResourceDetails.id, not with the premise id.
        accountSharingRepository.removeSharedPremiseResult.value = Resource.loading(); leavingPremiseId = premiseId
        accountSharingRepository.api.removeFromSharedPremise(premiseId)
            .observeOnProcessedResource { accountSharingRepository.removeSharedPremiseResult.value = it }
            .start()
    }

    override fun getDeleteStatus(): LiveData<Resource<Boolean>> = removeStatus

    override fun getSharedPremises(): LiveData<Resource<List<SharedPremiseModel>>> = sharedPremises

    override fun deletePremise(premiseId: String) {
        // The id kept here is matched against invite ids by the cancel observer.
        accountSharingRepository.inviteCancelResult.value = Resource.loading(); cancellingInviteId = premiseId
        accountSharingRepository.api.cancelSharedPremiseInvite(premiseId)
            .observeOnProcessedResource { accountSharingRepository.inviteCancelResult.value = it }
            .start()
    }

    override fun getUpdateStatus(): LiveData<Resource<Boolean>> = inviteCancelStatus

    private fun mergePremises(models: Array<PremiseResponseModel>): List<SharedPremiseModel> {
        // Without a user, the current user can't be told apart from other members, so nothing is
        // produced.
        currentUser ?: run {
            // Creates the shared LogDispatcher on first use, checking again under the lock so two
            // threads don't both create one.
            val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logger?.log("SharePremiseManagerImpl", "[SharePremiseManagerImpl.merge]: User object is null", LogLevel.ERROR)
            return emptyList()
        }

        val sharedList = mutableListOf<SharedPremiseModel>()

        models.forEach { premise ->
            val premiseId = premise.id
            // Premises without an id are dropped, so the result can be shorter than the input.
            if (!premiseId.isNullOrEmpty()) {
                // Color picker for members and owner
                val selectedColors =
                    listOf(
                        R.color.profile_orange,
                        R.color.profile_yellow,
                        R.color.profile_light_blue,
                        R.color.profile_dark_blue,
                        R.color.profile_grey
                    )
                // Each premise starts with its own pool of five colors.
                val selectedItems = SelectedItemsHolder(selectedColors)

                var me: Me? = null
                val membersList = mutableListOf<Member>()
                val colorMap = premiseColorMaps[premiseId] ?: mutableMapOf()

                // Queries from Owner
                premise.sharedResourceDetails?.users?.let {
                    // Colors that users already hold are taken out of the fresh pool first, so a
                    // newcomer draws from the colors left over rather than duplicating one.
                    if (colorMap.isNotEmpty()) {
                        it.forEach { user ->
                            colorMap[user.iamId]?.let { color ->
                                selectedItems.onItemRemoved(color)
                            }
                        }
                    }

                    for (user in it) {
                        // Users without both ids get no entry and no color.
                        if (user.id.isNullOrEmpty() || user.iamId.isNullOrEmpty()) {
                            continue
                        }

                        val color = assignColor(colorMap, user.iamId!!, selectedItems)
                        // The current user is matched by iamId and kept out of the member list; as
                        // a listed user it is never the owner.
                        if (currentUser?.id == user.iamId) {
                            val initials = NameUtils.generateInitials(getDisplayedMemberName(user))
                            me = Me(user.id!!, false, user.iamId!!, color, initials, user.fullAccess ?: true)
                        } else {
                            membersList.add(
                                Member(
                                    invitationId = user.id!!,
                                    name = user.name ?: user.email ?: "",
                                    displayName = user.displayName ?: "",
                                    iconColor = color,
                                    initials = NameUtils.generateInitials(getDisplayedMemberName(user)),
                                    fullAccess = user.fullAccess ?: true,
                                    iamId = user.iamId!!
                                )
                            )
                        }
                    }
                }

                // Queries from Share To
                val invitesList = mutableListOf<Invites>()
                premise.sharedResourceDetails?.invites?.forEach {
                    if (!it.id.isNullOrEmpty() && !it.email.isNullOrEmpty()) {
                        invitesList.add(Invites(it.id!!, it.email!!))
                    }
                }

                // If the user has not been added as a member
                if (me == null) {
                    // Reached when the current user is not among the listed users; ownership then
                    // comes from the owner flag, which defaults to owner, and the initials come
                    // from the owner's names when owner and from the user's own fields otherwise.
                    me = Me(
                        resourceUserId = "",
                        isOwner = premise.sharedResourceDetails?.owner ?: true,
                        iamId = currentUser?.id ?: "",
                        iconColor = assignColor(colorMap, currentUser?.id ?: "", selectedItems),
                        initials = NameUtils.generateInitials(
                            if (premise.sharedResourceDetails?.owner ?: true) {
                                when {
                                    !premise.sharedResourceDetails?.ownerDisplayName.isNullOrBlank() -> premise.sharedResourceDetails?.ownerDisplayName!!
                                    !premise.sharedResourceDetails?.ownerName.isNullOrBlank() -> premise.sharedResourceDetails?.ownerName!!
                                    !premise.sharedResourceDetails?.ownerEmail.isNullOrBlank() -> premise.sharedResourceDetails?.ownerEmail!!
                                    else -> ""
                                }
                            } else {
                                when {
                                    !currentUser?.displayName.isNullOrBlank() -> currentUser?.displayName
                                    !currentUser?.name.isNullOrBlank() -> currentUser?.name
                                    !currentUser?.email.isNullOrBlank() -> currentUser?.email
                                    else -> ""
                                }
                            }
                        ),
                        fullAccess = true
                    )
                }

                // Unlike the initials above, this name doesn't fall back to the owner's email.
                val ownerName = premise.sharedResourceDetails?.ownerDisplayName ?: premise.sharedResourceDetails?.ownerName ?: ""
                val owner = Owner(
                    iconColor = assignColor(colorMap, premise.sharedResourceDetails?.ownerIamId ?: "", selectedItems),
                    initials = NameUtils.generateInitials(ownerName),
                    name = ownerName
                )
                // Written back even for a new premise, so later merges reuse these colors.
                premiseColorMaps[premiseId] = colorMap
                val shared = SharedPremiseModel(
                    premiseId = premiseId,
                    me = me,
                    owner = owner,
                    shortAddress = AddressFormatter.formatBlockAndStreet(premise.addressDetails).titleCase(),
                    fullAddress = AddressFormatter.formatFullAddress(premise.addressDetails).titleCase(),
                    currentMembersSize = (membersList.size + invitesList.size) + if (premise.sharedResourceDetails?.owner ?: true) 1 else 2,
                    maxUsers = premise.sharedResourceDetails?.maxUsers ?: 5,
                    members = membersList,
                    pendingInvites = invitesList,
                    isPpms = premise.ppmsDetails?.exists ?: false,
                    isPledged = premise.pledgeDetails?.pledged ?: false,
                    isContestable = premise.contestableDetails?.signedUp ?: false,
                    active = premise.active ?: true,
                    addressDetails = premise.addressDetails ?: AddressDetails("", "", "", "", "", ""),
                    id = premise.sharedResourceDetails?.id,
                    accountNo = premise.accountNo
                )
                sharedList.add(shared)
            }
        }

        return sharedList
    }

    /**
     * Returns the color already stored for sub; otherwise it picks a random color from the pool,
     * refilling the pool from initialIds once it is empty so colors repeat after five. With 5
     * colors, the sixth new key reloads all five and draws again. The choice is stored under sub,
     * so every caller passing "" as the key shares one color.
     */
    private fun assignColor(mainMap: MutableMap<String, Int>, sub: String, selectedItems: SelectedItemsHolder): Int {
        val color = (mainMap[sub] ?: run {
            // Color picker for shared members
            val selection = selectedItems
            if (selection.selectedItems.isEmpty()) {
                selection.selectedItems.addAll(selection.initialIds)
            }
            var index = selection.selectedItems.size
            // Index in 0 until size; the pool is never empty here because of the refill above.
            index = Random.nextInt(index)
            val color = selection.selectedItems[index]
            selection.selectedItems.removeAt(index)
            color
        }).also {
            selectedItems.onItemRemoved(it)
        }
        mainMap[sub] = color

        return color
    }

    /**
     * Picks the first non-blank of displayName, name and email, or "" when none has text.
     */
    private fun getDisplayedMemberName(user: SharedResourceUser): String =
        when {
            !user.displayName.isNullOrBlank() -> user.displayName
            !user.name.isNullOrBlank() -> user.name
            !user.email.isNullOrBlank() -> user.email
            else -> ""
        }

    /**
     * Errors are published to both the list and the account status, and missing data yields an empty list.
     */
    private val utilityAccountObserver: Observer<Resource<UtilityAccountInfoModel>> = Observer {
        when {
            it.isSuccess -> {
                // A success without premises stores an empty array, which still sets premiseModels
                // for the cancel and remove observers.
                premiseModels = it.data?.premises ?: emptyArray()
                sharedPremises.value = Resource.success(mergePremises(premiseModels))
                // What the profile's premises section shows: the scopes, the account's status and the premises.
                val user = currentUser
                // The list is read back from sharedPremises so both LiveData carry the same merged
                // items.
                accountStatus.value = Resource.success(UserUtilityModel(user != null && user.hasUportalScope() && user.hasRbacScope(),
                    it.peekData()?.status, sharedPremises.value?.peekData()))
            }

            it.isLoading -> {
                sharedPremises.value = Resource.loading()
                accountStatus.value = Resource.loading()
            }

            it.isError -> {
                sharedPremises.value = Resource.error(it.peekError())
                accountStatus.value = Resource.error(it.peekError())
            }

            else -> {}
        }
    }

    /**
     * The status is success only when the reply confirms the deletion, and any state other than
     * success or error counts as loading.
     */
    private val inviteCancelObserver: Observer<Resource<QueryResponseInviteCancel>> = Observer { res ->
        inviteCancelStatus.value = if (res.isSuccess) Resource.success(res.data?.data?.deleteSharedResourceInvite == true) else if (res.isError) Resource.error(res.error) else Resource.loading()

        if (res.isSuccess && res.peekData()?.data?.deleteSharedResourceInvite == true) {
            // return@forEach ends only the current iteration, so every premise holding that invite
            // id is pruned and merged again.
            premiseModels.forEach {
                if (it.sharedResourceDetails?.invites?.find { share -> share.id == cancellingInviteId } != null) {
                    it.sharedResourceDetails?.invites = it.sharedResourceDetails?.invites?.filter { share -> share.id != cancellingInviteId }
                    sharedPremises.value = Resource.success(mergePremises(premiseModels))
                    return@forEach
                }
            }
        }
    }

    private val removeSharedPremiseObserver: Observer<Resource<QueryResponseRemoveSharedPremise>> = Observer { res ->
        removeStatus.value = if (res.isSuccess) Resource.success(res.data?.data?.deleteSharedResourceUser == true) else if (res.isError) Resource.error(res.error) else Resource.loading()

        if (res.isSuccess && res.peekData()?.data?.deleteSharedResourceUser == true) {
            // Drops the premise whose shared resource id equals the one being left, then rebuilds
            // the whole list.
            premiseModels = premiseModels.filter { premise -> premise.sharedResourceDetails?.id != leavingPremiseId }
                .toTypedArray()
            sharedPremises.value = Resource.success(mergePremises(premiseModels))
        }
    }

    /**
     * Each observer is tied to lifecycleOwner, so updates arrive only while the owner is active.
     * If an account result is merged before the user observer sets currentUser, the list comes out
     * empty until the next result.
     */
    init {
        accountSharingRepository.inviteCancelResult.observe(lifecycleOwner, inviteCancelObserver)
        accountSharingRepository.removeSharedPremiseResult.observe(lifecycleOwner, removeSharedPremiseObserver)
        userProvider.observeUser().observe(lifecycleOwner, Observer {
            currentUser = it
        })

        utilitiesProvider.utilityAccount.observe(lifecycleOwner, utilityAccountObserver)
    }
}
