/*
 * Backs a screen that shows one shared utility premise's accounts and members, and lets the user
 * remove members, cancel or leave sharing, and edit the mailing address. At construction it hooks
 * observers onto the utility account, the delete and update statuses and the shared-premise list,
 * and adds a mediator source for the user resource. The first four hooks are removed again in
 * onCleared. Display rows are built on demand: buildMemberList turns a SharedPremiseModel into
 * header, invite and member rows, and getUtilityDetails turns the matching premiseResponses entry
 * into sorted account rows. Those lookups and the mailing-address checks find nothing until
 * premiseResponses holds data.
 */
package sg.com.brilalor.spservices.viewmodel

import app.analytics.StringResolver
import app.analytics.TextContent
import app.analytics.prettifyUtilities
import android.annotation.SuppressLint
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.viewmodel.coroutines.ManageAccountDetailsObserver
import app.viewmodel.coroutines.ViewModelDependencies
import app.domain.SharedAccountAccessRepository
import app.domain.SharedPremiseRepository
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.repository.AccountSharingRepository
import app.repository.ShareInvitesProvider
import app.repository.UserRepository
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.Member
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.meterreading.UtilityType
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.PremiseAccountModel
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.model.utility.UtilityAccountDetails
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.model.utility.UtilityDetails
import sg.com.brilalor.spservices.model.utility.UtilityMember
import sg.com.brilalor.spservices.model.utility.UtilityMemberAdd
import sg.com.brilalor.spservices.model.utility.UtilityMemberHeader
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import app.util.UrlQueryUtils
import app.util.capitalizeWords
import java.util.Locale

/**
 * accountSharingRepository and sharedAccountAccessRepository may be null. The first is only passed
 * to attachRepositories, and the second is only reached through a safe call in cancelInvite.
 */
class ManageUtilityAccountDetailsViewModel(
        viewModelInjectionWrapper: ViewModelDependencies,
        val sharePremiseManager: SharedPremiseRepository,
        userRepository: UserRepository,
        val utilitiesProvider: UtilitiesProvider,
        val stringProvider: StringResolver,
        accountSharingRepository: AccountSharingRepository?,
        val featureToggleManager: FeatureToggleManager,
        val sharedAccountAccessRepository: SharedAccountAccessRepository?,
        val shareInvitesProvider: ShareInvitesProvider

) : BaseViewModel(viewModelInjectionWrapper) {

    /**
     * Read by getPremiseAccounts and canEditMailingAddress. While it is null or holds no matching
     * id, they yield an empty list or false.
     */
    val premiseResponses: MutableLiveData<List<PremiseResponseModel>> = MutableLiveData()
    val busyState: MutableLiveData<ContentEvent<Boolean>> = MutableLiveData()

    val messageEvent = MutableLiveData<TextContent>()
    val userMediator = MediatorLiveData<ConsumableEvent>()
    val progressState = MutableLiveData<ContentEvent<Boolean>>()
    val dialogEvent = MutableLiveData<TextContent>()

    val sharedPremises: MutableLiveData<ContentEvent<List<SharedPremiseModel>>> = MutableLiveData()
    val toastEvent = MutableLiveData<TextContent>()
    val errorEvent = MutableLiveData<TextContent>()

    /**
     * The observers are kept as fields so that the same instances can be detached later. Each one
     * is a ManageAccountDetailsObserver built with this view model and its own index, from 0 to 4.
     */
    lateinit var utilityAccountObserver: Observer<Resource<UtilityAccountInfoModel>>

    lateinit var shareStatusObserver: Observer<Resource<Boolean>>

    lateinit var shareActionObserver: Observer<Resource<Boolean>>

    lateinit var sharedPremisesObserver: Observer<Resource<List<SharedPremiseModel>>>

    lateinit var userObserver: Observer<Resource<*>>

    init {
        // listOfNotNull drops a null accountSharingRepository, so only the repositories that exist
        // are spread into the vararg call.
        attachRepositories(*listOfNotNull(userRepository, accountSharingRepository, utilitiesProvider).toTypedArray())

        utilityAccountObserver = ManageAccountDetailsObserver(this, 0)
        // observeForever is not tied to a lifecycle, so the repository's LiveData keeps this
        // observer, and through it the view model, until removeObserver is called in onCleared.
        utilitiesProvider.utilityAccount.observeForever(utilityAccountObserver)

        shareStatusObserver = ManageAccountDetailsObserver(this, 1)
        sharePremiseManager.getDeleteStatus().observeForever(shareStatusObserver)

        shareActionObserver = ManageAccountDetailsObserver(this, 2)
        sharePremiseManager.getUpdateStatus().observeForever(shareActionObserver)

        sharedPremisesObserver = ManageAccountDetailsObserver(this, 3)
        sharePremiseManager.getSharedPremises().observeForever(sharedPremisesObserver)

        userObserver = ManageAccountDetailsObserver(this, 4)
        // A MediatorLiveData only forwards a source to its observer while the mediator itself has
        // an active observer, so userObserver runs only while something observes userMediator.
        userMediator.addSource(userRepository.resource, userObserver)
    }

    /**
     * Detaches the four observeForever observers from the repository LiveData before the base
     * class clears.
     */
    override fun onCleared() {
        sharePremiseManager.getSharedPremises().removeObserver(sharedPremisesObserver)
        sharePremiseManager.getDeleteStatus().removeObserver(shareStatusObserver)
        sharePremiseManager.getUpdateStatus().removeObserver(shareActionObserver)
        utilitiesProvider.utilityAccount.removeObserver(utilityAccountObserver)
        super.onCleared()
    }

    fun refresh() {
        onIO {
            sharePremiseManager.refreshSharedPremises()
        }
    }

    /** Fires once the premises are fetched again after the user left one. */
    val premisesRefreshedEvent = MutableLiveData<ContentEvent<Unit>>()

    /**
     * The event is posted only after refreshSharedPremises returns inside onIO. postValue is used
     * because this block does not run on the main thread.
     */
    fun refreshPremises() {
        onIO {
            sharePremiseManager.refreshSharedPremises()
            premisesRefreshedEvent.postValue(ContentEvent(Unit))
        }
    }

    /**
     * An empty premiseId does nothing. With enhanced sharing on, the invite is cancelled by
     * invitation and premise id on the main dispatcher. Otherwise the premise is deleted by id and
     * invitationId is not used.
     */
    fun removeMember(premiseId: String, invitationId: String) {
        if (premiseId.isNotEmpty()) {
            if (featureToggleManager.isEnhancedSharedAccountEnabled()) {
                onMain {
                    shareInvitesProvider.cancelInvite(invitationId, premiseId)
                }
            } else {
                sharePremiseManager.deletePremise(premiseId)
            }
        }
    }


    /**
     * Builds one row per member, in input order. Every row gets the same address and an access
     * label chosen by fullAccess, and its action text is empty.
     */
    fun toUtilityMembers(fullAddress: String, members: List<Member>): List<UtilityMember> {
        val utilityMembers: MutableList<UtilityMember> = mutableListOf()

        for (member in members) {
            utilityMembers.add(
                    UtilityMember(
                            member.invitationId,
                            fullAddress,
                            member.initials,
                            member.iconColor,
                            member.name,
                            member.displayName,
                            if (member.fullAccess) stringProvider.getString(R.string.shared_with_you_full_access) else stringProvider.getString(R.string.key_shared_with_you_view_only),
                            ""))
        }

        return utilityMembers
    }

        /**
         * singleOrNull returns null when no premise has this id or when more than one does, so a
         * duplicated id also gives an empty list.
         */
        fun getPremiseAccounts(premiseId: String): List<PremiseAccountModel> = premiseResponses.value?.singleOrNull {
            it.id == premiseId
        }?.accounts
                ?: mutableListOf()

        @SuppressLint("DefaultLocale")
        fun getUtilityDetails(sharedPremise: SharedPremiseModel): List<UtilityDetails> {
            val utilityDetailsList = mutableListOf<UtilityDetails>()
            getPremiseAccounts(sharedPremise.premiseId).takeIf { it.isNotEmpty() }?.forEach {
                var utilities = prettifyUtilities(it.utilities)
                val locale = Locale.getDefault()
                if (utilities.isNotEmpty()) {

                    // Capitalises only the first character, and only if it is lowercase. For
                    // example, a string beginning "electricity" becomes "Electricity".
                    val firstLetter = utilities[0]
                    if (Character.isLowerCase(firstLetter)) {
                        utilities = StringBuilder()
                                .apply {
                                    val titleCase = Character.toTitleCase(firstLetter)
                                    // Some characters have a titlecase form that differs from
                                    // their uppercase form, and those use the titlecase character.
                                    // Every other character is uppercased with the default locale.
                                    if (titleCase != Character.toUpperCase(firstLetter)) {
                                        append(titleCase)
                                    } else {
                                        append(utilities.substring(0, 1).uppercase(locale))
                                    }
                                    append(utilities.substring(1))
                                }
                                .toString()

                    }
                }
                val isOwner = sharedPremise.me.isOwner
                val contractAccountNumber = it.accountNumber.orEmpty()
                // Long account numbers are shown without their leading "00" padding
                val accountNumber = if (contractAccountNumber.length >= 12 && contractAccountNumber.startsWith("00")) {
                    // removePrefix strips a single "00". For example, "001234567890" (12
                    // characters) becomes "1234567890", while an 11-character "00123456789" is
                    // kept as it is.
                    contractAccountNumber.removePrefix("00")
                } else {
                    contractAccountNumber
                }
                // Missing address parts become empty strings but keep their spaces. For example,
                // "10", "Main St", "#01-02" and "123456" format to "10 Main St #01-02, Singapore
                // 123456", and capitalizeWords is then applied to the result.
                val addressText = (String.format("%s %s %s, Singapore %s", it.mailingAddress?.blockOrApartment.orEmpty(), it.mailingAddress?.street.orEmpty(), it.mailingAddress?.unit.orEmpty(), it.mailingAddress?.postalCode.orEmpty())).capitalizeWords()
                // Lowercasing with Locale.ENGLISH keeps the result the same whatever the device
                // locale is. A null email becomes an empty string.
                val emailEscapedText = it.email?.lowercase(Locale.ENGLISH).orEmpty()
                utilityDetailsList.add(
                        UtilityDetails(isOwner,
                                utilities,
                                accountNumber,
                                addressText,
                                emailEscapedText))
            }
            // The comparator orders the rows by utility type, and then the last row of the sorted
            // list is marked isLastItem. An empty list leaves nothing marked.
            return utilityDetailsList.sortedWith(UtilityDetailsComparator())
                    .also {
                        it.lastOrNull()?.isLastItem = true
                    }
        }


         /**
          * Rows are added in a fixed order: a count header first, then an optional invite row,
          * then the member rows for the user's role.
          */
         fun buildMemberList(sharedPremise: SharedPremiseModel): List<UtilityAccountDetails> {
            val accountDetailsList = mutableListOf<UtilityAccountDetails>()
            val me = sharedPremise.me
            val currentMemberSize = sharedPremise.currentMembersSize
            // Non-owners do not count pending invites. For example, 4 current members with 1
            // pending invite and a maximum of 5 show "[4/5]" to the owner and "[3/5]" to anyone
            // else.
            val memberCount = if (!me.isOwner) (currentMemberSize - sharedPremise.pendingInvites.size) else currentMemberSize
            accountDetailsList.add(UtilityMemberHeader("[$memberCount/${sharedPremise.maxUsers}]", me.isOwner))

            // The invite row appears only for an owner of an active premise that still has room.
            // At 5 of 5 members it is left out.
            if (sharedPremise.active && sharedPremise.me.isOwner && sharedPremise.currentMembersSize < sharedPremise.maxUsers) {
                accountDetailsList.add(UtilityMemberAdd(
                        stringProvider.getString(R.string.invite_a_member_to_access_this_utility_premise),
                        sharedPremise.premiseId,
                        sharedPremise.fullAddress))
            }

            if (me.isOwner) {

                //Owner
                accountDetailsList.add(UtilityMember(me.resourceUserId, sharedPremise.fullAddress, me.initials, me.iconColor,
                        stringProvider.getString(R.string.me), "", stringProvider.getString(R.string.owner), ""))
                accountDetailsList.addAll(toUtilityMembers(sharedPremise.fullAddress, sharedPremise.members))
                val fullAddress = sharedPremise.fullAddress
                val isOwner = sharedPremise.me.isOwner
                // Pending invites are listed only in the owner branch. Each row has blank
                // initials, color 0 and the invitee's email as its name, and because isOwner is
                // true here, each row also gets the action string.
                accountDetailsList.addAll(sharedPremise.pendingInvites.map { invite ->
                    val action = if (isOwner) stringProvider.getString(2131886139) else ""
                    UtilityMember(invite.invitationId, fullAddress, "", 0, invite.email, "",
                            stringProvider.getString(R.string.pending_invite), action)
                })
            } else {
                // A non-owner's own row shows their access level and carries the leave-account
                // action.
                val utilityMember = UtilityMember(me.resourceUserId, sharedPremise.fullAddress, me.initials, me.iconColor,
                        stringProvider.getString(R.string.me), "",
                        if (me.fullAccess) stringProvider.getString(R.string.shared_with_you_full_access) else stringProvider.getString(R.string.key_shared_with_you_view_only), stringProvider.getString(R.string.leave_account_label)
                )
                accountDetailsList.add(utilityMember)

                // The owner row for a non-owner has an empty id and no action, and the other
                // members follow it. Pending invites are not shown in this branch.
                accountDetailsList.add(UtilityMember("", sharedPremise.fullAddress, sharedPremise.owner.initials,
                        sharedPremise.owner.iconColor,
                        sharedPremise.owner.name, "", stringProvider.getString(R.string.owner), ""))
                accountDetailsList.addAll(toUtilityMembers(sharedPremise.fullAddress, sharedPremise.members))

            }
            return accountDetailsList
        }


    /**
     * Empty ids are ignored. With enhanced sharing on, the call is skipped when
     * sharedAccountAccessRepository is null. Otherwise the premise is only marked as selected.
     */
    fun cancelInvite(premiseId: String) {
        if (premiseId.isNotEmpty()) {
            if (featureToggleManager.isEnhancedSharedAccountEnabled()) {
                onMain {
                    sharedAccountAccessRepository?.updateStatus(premiseId)
                }

            } else {
                sharePremiseManager.setSelectedPremise(premiseId)
            }
        }
    }

    /**
     * Does nothing when the configured URL is missing or the model is null, and that check is what
     * makes the !! below safe. If no account qualifies, the "account" query parameter is sent as
     * an empty string.
     */
    fun editMailingAddress(sharedPremiseModel: SharedPremiseModel?) {
        val visitUrl = vmInjectionWrapper.appConfigManager.preferences.readString("urls_edit_mailing_address")
        visitUrl?.takeIf { sharedPremiseModel != null }?.let { url ->
            // With the EBS flag on any account qualifies, otherwise only a domestic one
            val account = getPremiseAccounts(sharedPremiseModel!!.premiseId).firstOrNull {
                vmInjectionWrapper.featureToggleManager.isEbsEnabled() || it.accountType == "DOM"
            }
            val accountNumber = account?.accountNumber.orEmpty()
            navigateToWebView(UrlQueryUtils.appendQueryParam(url, Pair("account", accountNumber)),
                    titleId = 2131891728,
                    isSecure = "true")
        }
    }

    /**
     * Returns false when the edit URL is not configured. Otherwise the rules depend on the EBS
     * toggle.
     */
    fun canEditMailingAddress(sharedPremiseModel: SharedPremiseModel?): Boolean {
        val visitUrl = vmInjectionWrapper.appConfigManager.preferences.readString("urls_edit_mailing_address")
        if (visitUrl.isNullOrBlank()) {
            return false
        }

        // With EBS on, the first premise with this id must be owned by the user and have at least
        // one account whose system is "EBS", compared case-insensitively.
        return if (vmInjectionWrapper.featureToggleManager.isEbsEnabled()) {
            val premiseResponse = premiseResponses.value.orEmpty().firstOrNull { it.id == sharedPremiseModel?.premiseId }
            premiseResponse?.sharedResourceDetails?.owner == true
                    && premiseResponse.accounts.orEmpty().any { it.system?.uppercase(Locale.US) == "EBS" }
        } else {
            // With EBS off, there must be exactly one premise with this id. It needs a "DOM"
            // account, and the user must also be the lead BP checked below.
            val premiseResponse = premiseResponses.value.orEmpty().singleOrNull { it.id == sharedPremiseModel?.premiseId }
            val hasDomesticAccount = premiseResponse?.accounts.orEmpty().any { it.accountType == "DOM" }
            // A bpNumber is taken only when the user owns the premise. It comes from the first EBS
            // account on the premise and must not be blank.
            val bpNumber = premiseResponse
                    ?.takeIf { it.sharedResourceDetails?.owner == true }
                    ?.accounts
                    .orEmpty()
                    .takeIf { it.isNotEmpty() }
                    ?.firstOrNull { it.system?.uppercase(Locale.US) == "EBS" }
                    ?.bpNumber
                    ?.takeIf { it.isNotBlank() }
            // The user is the lead BP only if the utility account resource succeeded and lists
            // this bpNumber with bpType "1". A missing bpNumber, a failed or absent resource, or
            // no match all give false.
            val isLeadBP = bpNumber?.let { premiseBPNumber ->
                val utilityBPNumbers = utilitiesProvider.utilityAccount.value
                        ?.takeIf { utilityAccountInfoModelResource ->
                            utilityAccountInfoModelResource.isSuccess
                        }
                        ?.peekData()
                        ?.bpNumbers
                utilityBPNumbers?.firstOrNull { bpNumberModel -> bpNumberModel.bpNumber == premiseBPNumber && bpNumberModel.bpType == "1" }
            } != null

            hasDomesticAccount && isLeadBP
        }
    }

    // Orders details by the declaration order of their utility type; unknown types go last
    class UtilityDetailsComparator : Comparator<UtilityDetails> {
        /**
         * A type that is not known gets UtilityType.values().size, which is larger than any
         * ordinal. For example, with three types, unknown types sort as 3, after ordinals 0 to 2.
         * Unknown types compare equal to each other, and sortedWith is stable, so they keep their
         * input order.
         */
        override fun compare(first: UtilityDetails, second: UtilityDetails): Int {
            val firstType = UtilityType.values().firstOrNull { it.value == first.utilityType }?.ordinal
                    ?: UtilityType.values().size
            val secondType = UtilityType.values().firstOrNull { it.value == second.utilityType }?.ordinal
                    ?: UtilityType.values().size
            return compareValues(firstType, secondType)
        }
    }
}
