package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ScreenRoutes
import app.analytics.TextContent
import app.domain.SharedPremiseRepository
import app.model.BundleData
import app.model.Label
import app.viewmodel.coroutines.SharedUtilitiesObserver
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

/**
 * The premise pickers (SelectUtilitiesFragment and its home / pay tab forms): the user's own
 * premises and those shared with the user, from [sharePremiseManager]'s shared premise list, the
 * premise selected in [utilitiesProvider], and the choice of another one.
 */
open class ManageSharedUtilitiesViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val sharePremiseManager: SharedPremiseRepository,
    private val utilitiesProvider: UtilitiesProvider,
    private val userProvider: UserProvider
) : BaseViewModel(vmInjectionWrapper) {

    /** The premises the user owns, and those shared with the user; sorted (sortPremises). */
    @JvmField
    val premisesLiveData = MutableLiveData<List<SharedPremiseModel>>()

    @JvmField
    val invitedPremisesLiveData = MutableLiveData<List<SharedPremiseModel>>()

    /** A failed load of the shared premises. */
    @JvmField
    val actionLiveData = MutableLiveData<TextContent>()

    /** The selected premise's id, and whether the user owns it. */
    @JvmField
    val selectedPremiseLiveData = MutableLiveData<Pair<String?, Boolean>>()

    /** Whether the user has invites or shares (the shared list's prompt points at sharing home, else at the FAQ). */
    @JvmField
    val loadingLiveData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = loadingLiveData

    @JvmField
    val userLiveData = MutableLiveData<User?>()

    /** 1: PPMS premises only (nothing preselected), 2: pledged premises only, else all. */
    @JvmField
    var selectionMode = 0

    /** The tab shown: 0 the user's own premises, 1 those shared with the user. */
    var pendingSelectionMode = 0

    private val premisesObserver = SharedUtilitiesObserver(this, 0)
    private val selectedPremiseObserver = SharedUtilitiesObserver(this, 1)
    private val userObserver = SharedUtilitiesObserver(this, 4)
    private var observing = false

    fun setSelectionMode(mode: Int) {
        selectionMode = mode
    }

    /** Marks the premise selected in the app (as the selection mode allows) as the picker's choice. */
    fun selectDefaultPremise(mode: Int) {
        selectionMode = mode
        utilitiesProvider.premise.value?.let { selectedPremiseObserver.onChanged(it) }
    }

    /** True while the user owns no premise (so they are offered to link one). */
    fun isNotOwner(): Boolean = premisesLiveData.value.isNullOrEmpty()

    /** Observes the shared premises, the selected premise and the user until the view model ends; once. */
    fun startObserving() {
        if (observing) return
        observing = true
        sharePremiseManager.getSharedPremises().observeForever(premisesObserver)
        utilitiesProvider.premise.observeForever(selectedPremiseObserver)
        userProvider.observeUser().observeForever(userObserver)
        // Shares with the user (or by the user to others) point the shared list's prompt at sharing home.
        loadingLiveData.value = utilitiesProvider.utilityAccount.value?.peekData()?.premises.orEmpty()
            .any { it.sharedResourceDetails?.owner == false || !it.sharedResourceDetails?.invites.isNullOrEmpty() }
    }

    /** Active premises first, then by address. */
    fun sortPremises(premises: List<SharedPremiseModel>): List<SharedPremiseModel> =
        premises.sortedWith(compareByDescending<SharedPremiseModel> { it.active }.thenBy { it.shortAddress })

    /** The lists changed: the tab follows the list that holds the selected premise, and sharing home shows when anything is shared. */
    fun onPremisesChanged(ownPremises: List<SharedPremiseModel>, sharedPremises: List<SharedPremiseModel>) {
        loadingLiveData.value = sharedPremises.isNotEmpty() || ownPremises.any { it.pendingInvites.isNotEmpty() || it.members.isNotEmpty() }
        utilitiesProvider.premise.value?.let { selectedPremiseObserver.onChanged(it) }
    }

    fun findPremiseById(premiseId: String?): PremiseResponseModel? =
        utilitiesProvider.utilityAccount.value?.peekData()?.premises?.firstOrNull { it.id == premiseId }

    /** Makes [premise] the app's selected premise (bills, usage ... follow it). */
    fun selectPremise(premise: SharedPremiseModel) {
        findPremiseById(premise.premiseId)?.let { utilitiesProvider.selectPremise(it) }
    }

    /** The account sharing screens, on the premises shared with the user. */
    fun navigateToSharingHome() {
        navigate(
            Label(
                ScreenRoutes.MANAGE_SHARED_UTILITIES_ACTIVITY,
                BundleData(0, 0, false, false, 0, -1, -1, -1, -1, mapOf("sg.com.brilalor.spservices.ShowSharedTab" to "true"), null, null, null)
            )
        )
    }

    /** How to get invited to a shared premise (the config's FAQ page). */
    fun navigateToFaq() {
        navigateToWebView(vmInjectionWrapper.appConfigManager.preferences.readString("urls_faq_sharing_getting_invited"))
    }

    override fun onCleared() {
        if (observing) {
            sharePremiseManager.getSharedPremises().removeObserver(premisesObserver)
            utilitiesProvider.premise.removeObserver(selectedPremiseObserver)
            userProvider.observeUser().removeObserver(userObserver)
        }
        super.onCleared()
    }
}
