package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ScreenRoutes
import app.analytics.TextContent
import app.binding.ListItem
import app.domain.SharedPremiseRepository
import app.event.ContentEvent
import app.model.BundleData
import app.model.Label
import app.viewmodel.coroutines.ViewModelDependencies
import kotlinx.coroutines.flow.collect
import presenter.CircularViewModel
import sg.com.brilalor.spservices.api.YggdrasilApi
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

/**
 * Manage utilities (MANAGE_SHARED_UTILITIES_ACTIVITY): the user's own premises ("My Utilities")
 * and those shared with the user ("Shared With Me") as premise cards, the invites waiting for the
 * user, and the ways out (add a member, a premise's details, open / close an account, link one).
 * The premise pickers' members come from [ManageSharedUtilitiesViewModel].
 */
class ManageUtilitiesViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    sharePremiseManager: SharedPremiseRepository,
    utilitiesProvider: UtilitiesProvider,
    private val userProvider: UserProvider,
    private val yggdrasilApi: YggdrasilApi,
) : ManageSharedUtilitiesViewModel(vmInjectionWrapper, sharePremiseManager, utilitiesProvider, userProvider) {

    /** The tab shown: 0 My Utilities, 1 Shared With Me; kept while the activity lives. */
    var selectedTabPosition = 0

    /** The premise cards of the premises the user owns. */
    @JvmField
    val myUtilitiesItems = MutableLiveData<List<ListItem>>()

    /** The premise cards of the premises shared with the user. */
    @JvmField
    val sharedWithMeItems = MutableLiveData<List<ListItem>>()

    /** All the premises, sorted (the new design's tabs split them by owner). */
    val premises = MutableLiveData<List<SharedPremiseModel>>()

    /** 1: add a member to the premise, 2: the premise's account details. */
    val premiseNavigation = MutableLiveData<ContentEvent<Pair<Int, SharedPremiseModel>>>()

    private val _pendingInvitesVisible = MutableLiveData(false)

    /** Whether invites to share someone's premise wait for the user. */
    val pendingInvitesVisible: LiveData<Boolean> get() = _pendingInvitesVisible

    val user: LiveData<User> get() = userProvider.observeUser()

    val error: LiveData<TextContent> get() = generalError

    /** Linking an account is open to a user without the U Portal scope. */
    val isActionEnabled: Boolean
        get() = !userProvider.observeUser().value.hasUportalScope()

    private val sharedPremisesObserver = androidx.lifecycle.Observer<Resource<List<SharedPremiseModel>>> {
        if (it != null && it.isSuccess()) onSharedPremises(it.peekData().orEmpty())
        else if (it != null && it.isError()) _generalError.value = TextContent(it.error?.message)
    }
    private var loaded = false

    /** Follows the shared premise list until the view model ends, and looks up pending invites. */
    fun loadData() {
        if (!loaded) {
            loaded = true
            sharePremiseManager.getSharedPremises().observeForever(sharedPremisesObserver)
        }
        loadPendingInvites()
    }

    fun loadPendingInvites() {
        onIO(false) {
            yggdrasilApi.getInvitesList().collect { result ->
                if (result is ResourceV2.Success) {
                    _pendingInvitesVisible.postValue(!result.data?.data?.invites?.pending.isNullOrEmpty())
                }
            }
        }
    }

    /** Splits the premises into the two tabs' cards (active first, then by address). */
    fun onSharedPremises(premises: List<SharedPremiseModel>) {
        val sorted = sortPremises(premises)
        this.premises.value = sorted
        myUtilitiesItems.value = sorted.filter { it.me.isOwner }.map { card(it) }
        sharedWithMeItems.value = sorted.filter { !it.me.isOwner }.map { card(it) }
    }

    private fun card(premise: SharedPremiseModel) = CircularViewModel(
        model = premise,
        shareUtilitiesPoints = null,
        utilityType = premise.shortAddress,
        accountType = premise.fullAddress,
        onRemovePremise = { premiseNavigation.value = ContentEvent(Pair(1, it)) },
        onSharePremise = { premiseNavigation.value = ContentEvent(Pair(2, it)) },
    )

    fun openUtilitiesAccount() {
        navigateToWebView(vmInjectionWrapper.appConfigManager.preferences.readString("urls_utilities_open_account"))
    }

    fun closeUtilitiesAccount() {
        navigateToWebView(vmInjectionWrapper.appConfigManager.preferences.readString("urls_utilities_close_account"))
    }

    /** How to get invited (the config's FAQ page). */
    fun onGetInviteClick() = navigateToFaq()

    /** The add-member icon of a premise card of the new design. */
    fun onAddMemberClick(premise: SharedPremiseModel) {
        val options = HashMap<String, String>()
        options["sg.com.brilalor.spservices.SharePremiseId"] = premise.premiseId
        options["sg.com.brilalor.spservices.SharePremiseAddress"] = premise.fullAddress
        navigate(Label(ScreenRoutes.SHARE_ADD_MEMBER_ACTIVITY, BundleData(0, 0, false, false, 0, -1, -1, -1, -1, options, null, null, null)))
    }

    /** The "how do I get an invite" link under the shared premises. */
    fun onSharedSectionTapped() = navigateToFaq()

    fun onPendingInvitesClick() {
        navigate(Label(ScreenRoutes.SHARE_INVITES_LIST_ACTIVITY))
    }

    override fun onCleared() {
        if (loaded) sharePremiseManager.getSharedPremises().removeObserver(sharedPremisesObserver)
        super.onCleared()
    }
}
