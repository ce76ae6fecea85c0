/*
 * Records the user's acceptance of the EV terms and conditions. Acceptance needs two things: all
 * three clause checkboxes ticked, and a confirmed EVA account. The class extends the
 * charger-validation view model and attaches the terms repository. An EvTncObserver watches the
 * repository's resource, and utilityObserver watches both the user resource and the user. All
 * three registrations use observeForever in init blocks and are undone in onCleared. On acceptance
 * the latest terms version is stored and a ConsumableEvent is posted on errorMessage.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.annotation.IdRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.analytics.TextContent

import app.repository.ChargingRepository
import app.repository.EvaRepository

import app.viewmodel.coroutines.ViewModelDependencies

import app.injection.EventTracker

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.hasEvaScope
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.repository.UserProvider

import app.domain.AppStateProvider
import app.domain.UserManager

import ev.ChargerValidator
import ev.MaintenanceConfig

import app.event.ContentEvent
import app.event.ConsumableEvent
import app.event.EvTncObserver

@BaseViewModel.MaintenanceObserverExempt
class EvTncViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    userProvider: UserProvider,
    val tncRepository: EvaRepository,
    private val appConfigManager: AppStateProvider,
    appStorage: ChargingRepository,
    chargerValidator: ChargerValidator,
    maintenanceConfig: MaintenanceConfig,
    featureToggleManager: FeatureToggleManager,
    userManager: UserManager
) : EvValidateChargerViewModel(vmInjectionWrapper, userProvider, appStorage, appConfigManager, chargerValidator, featureToggleManager, maintenanceConfig) {

    /**
     * Each checkbox change posts a new event, holding true only when all three clause bits are
     * set.
     */
    val allClausesChecked = MutableLiveData<ContentEvent<Boolean>>()

    val errorMessage = MutableLiveData<ConsumableEvent>()
    val tncNavigationEvents = MutableLiveData<TextContent>()

    // Bit mask of the checked clause checkboxes
    private var checkedClauses = 0x000

    init {
        attachRepositories(tncRepository)
    }

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so this property
     * must stay above the init block that registers it. The cast lets the same reference be added
     * and later removed.
     */
    @Suppress("UNCHECKED_CAST")
    private val userObserver: Observer<Resource<*>> = EvTncObserver(this, userManager) as Observer<Resource<*>>

    init {
        tncRepository.tncResource.observeForever(userObserver)
    }

    // The user is reloaded (userManager.submit) once the EVA account is provisioned; when that
    // reload succeeds with the EVA scope, the terms are accepted. The reload reports success
    // before the reloaded user is posted, so both the reload and the user are watched.
    private var accepted = false
    /**
     * Runs on every change of either watched value and rechecks all conditions from current
     * values, because either may arrive last. Since accepted is never reset, the caching and event
     * happen at most once per view model.
     */
    private val utilityObserver: Observer<Any?> = Observer {
        // A missing resource counts as not provisioned, as does one that is still pending.
        val provisioned = tncRepository.tncResource.value?.let { it.isSuccess && !it.isPending } == true
        if (!accepted && provisioned && userProvider.getUserResource().value?.isSuccess == true &&
            userProvider.getUser().value?.hasEvaScope() == true) {
            accepted = true
            cacheTncVersion()
            errorMessage.value = ConsumableEvent()
        }
    }

    init {
        userProvider.getUserResource().observeForever(utilityObserver)
        userProvider.getUser().observeForever(utilityObserver)
    }

    /**
     * Sends an analytics event in the ev_tnc category; the message, possibly null, is attached
     * only on failure.
     */
    fun trackResult(success: Boolean, message: String?) {
        if (success) {
            EventTracker.track("success", hashMapOf("category" to "ev_tnc"), "EvTncViewModel")
        } else {
            EventTracker.track("failure", hashMapOf(
                "category" to "ev_tnc",
                "message" to message), "EvTncViewModel")
        }
    }

    /**
     * Copies the latest version from preferences into the repository's stored version, which
     * validateTnc compares against. A blank preference leaves the stored version untouched.
     */
    fun cacheTncVersion() {
        appConfigManager.preferences.readString("eva_config_current_tnc_version")
            .takeIf { it.isNotBlank() }
            ?.let { tncRepository.tncVersion.write(it) }
    }

    /**
     * Clause 1 maps to bit 0, clause 2 to bit 1 and any other id to bit 2; checking uses or,
     * unchecking uses xor. Example: clauses 1 and 3 checked gives 0b101 = 5. Checking clause 2
     * then gives 7, which equals 1 shl 3 minus 1, so true is posted.
     */
    fun onClauseChecked(@IdRes id: Int, checked: Boolean) {
        this.checkedClauses = if (checked) {
            this.checkedClauses or when (id) {
                R.id.checkboxTncClause1 -> 1
                R.id.checkboxTncClause2 -> 1.shl(1)
                else -> 1.shl(2)
            }
        } else {
            this.checkedClauses xor when (id) {
                R.id.checkboxTncClause1 -> 1
                R.id.checkboxTncClause2 -> 1.shl(1)
                else -> 1.shl(2)
            }
        }
        allClausesChecked.value = ContentEvent(this.checkedClauses == 1.shl(3) - 1)
    }

    /**
     * Observers added with observeForever are removed before super.onCleared; otherwise the
     * LiveData sources would keep holding them, and through them this view model.
     */
    override fun onCleared() {
        userProvider.getUserResource().removeObserver(utilityObserver)
        userProvider.getUser().removeObserver(utilityObserver)
        tncRepository.tncResource.removeObserver(userObserver)
        super.onCleared()
    }
}
