/*
 * Holds the state behind the home aircon control list and maps FCU statuses onto its
 * AirconControlItem rows. From init it observes the premise provider with observeForever and keeps
 * the latest successful premise. The removal in onCleared is what stops those callbacks once the
 * ViewModel is gone. The screen reads LiveData lists and one-shot events. updateStatuses matches
 * incoming statuses to rows by thing name. It resolves an error only for shadow-state updates,
 * through resolveStatus's fixed priority.
 */
package sg.com.brilalor.spservices.viewmodel.tengah

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.binding.ListItem
import fcu.model.FcuDeviceInfo
import fcu.model.FcuDisconnectReason
import fcu.model.FcuErrorStatus
import fcu.model.FcuHomeStatus
import app.event.ConsumableEvent
import app.event.ContentEvent
import fcu.status.FcuStatusManager
import fcu.status.AccessRules
import app.ui.items2.AirconControlItem
import app.payment2.PaymentAvailability
import app.repository.FcuRepository
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import app.fcu.state.FcuConnectionState
import app.fcu.state.FcuHomeUiVisibility
import app.viewmodel.coroutines.ObservedValueReceiver
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.ViewModelObserver

class TengahHomeAirConControlViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val repository: FcuStatusManager,
    val utilitiesProvider: UtilitiesProvider,
    val tengahProvider: FcuRepository,
    featureToggleManager: FeatureToggleManager,
    accessRules: AccessRules,
    paymentAvailability: PaymentAvailability,
) : TengahBaseViewModel(viewModelInjectionWrapper, featureToggleManager, accessRules, paymentAvailability),
    ObservedValueReceiver<Resource<PremiseResponseModel>?> {
    /**
     * resetControlState returns this to FcuConnectionState.DEFAULT. It starts as a fresh
     * FcuHomeUiVisibility.
     */
    var controlState: FcuHomeUiVisibility = FcuHomeUiVisibility()

    /**
     * These are the rows that updateStatuses walks. While no list has been set, its value is null
     * and updateStatuses does nothing.
     */
    val acControlItems = MutableLiveData<List<ListItem>>()
    val acControlItemsLive: LiveData<List<ListItem>>
        get() = acControlItems

    val statusEvent = MutableLiveData<ContentEvent<FcuDisconnectReason>>()
    val statusEventLive: LiveData<ContentEvent<FcuDisconnectReason>>
        get() = statusEvent

    val fcuEvent = MutableLiveData<ContentEvent<FcuDeviceInfo>>()
    val fcuEventLive: LiveData<ContentEvent<FcuDeviceInfo>>
        get() = fcuEvent

    val navigationEvent = MutableLiveData<ConsumableEvent>()
    val navigationEventLive: LiveData<ConsumableEvent>
        get() = navigationEvent

    // One time message event
    val messageEvent = MutableLiveData<ContentEvent<String>>()
    val messageEventLive: LiveData<ContentEvent<String>>
        get() = messageEvent

    val refreshEvent = MutableLiveData<ConsumableEvent>()
    val refreshEventLive: LiveData<ConsumableEvent>
        get() = refreshEvent

    var fcuItems: List<FcuDeviceInfo> = emptyList()
    var premise: PremiseResponseModel? = null
    var statuses: List<FcuHomeStatus>? = null

    /**
     * Returns the first account of the held premise whose utilities include the cooling type. It
     * is null when no premise has arrived, there are no accounts, or none is cooling.
     */
    fun getCoolingAccountNumber(): String? {
        return premise?.accounts?.find { it.utilities?.contains(ChartCategory.UtilityType.COOLING.value) == true }?.accountNumber
    }

    val premiseObserver: Observer<Resource<PremiseResponseModel>> = ViewModelObserver(this)

    /** The chosen premise, from [premiseObserver]. */
    override fun onObservedValue(value: Resource<PremiseResponseModel>?) {
        // Failed or unfinished results are ignored, so premise keeps the last successful value
        // instead of being cleared.
        if (value?.isSuccess() == true) premise = value.peekData()
    }

    /**
     * Observe [UtilitiesProvider] to determine current premise
     */
    init {
        utilitiesProvider.getPremises().observeForever(premiseObserver)
    }

    /**
     * Resolves an FCU status into an error status.
     * Respects the priority: maintenance > required update > the status's own error.
     */
    fun resolveStatus(status: FcuHomeStatus?): FcuErrorStatus? {
        return when {
            // The when stops at the first true branch. A restricted, unauthenticated state gives
            // MAINTENANCE and hides any device error.
            isRestricted() -> FcuErrorStatus.MAINTENANCE
            !isAuthenticated() -> FcuErrorStatus.REQUIRES_UPDATE
            // A null status reaches null here unless one of the two checks above matched.
            status?.errorStatus != null -> status.errorStatus
            else -> null
        }
    }
    
    fun resetControlState() {
        controlState.setControlUIMode(FcuConnectionState.DEFAULT)
    }
    
    fun updateStatuses(inputStatuses: List<FcuHomeStatus>) {
        // Rows that are not AirconControlItem are skipped, as are statuses that match no row. Each
        // row takes the first status with its thingName.
        acControlItems.value?.forEach { item ->
            if (item is AirconControlItem) {
                val status = inputStatuses.find { it.thingName == item.device.thingName }
                if (status != null) {
                    // Calculate and apply the status only for shadow state updates
                    if (status.isShadowState) {
                        val newStatus = resolveStatus(status)
                        item.updateStatus(newStatus)
                    }
                    // isOn is copied for every matched status, shadow or not. thingName is written
                    // back with the value it was matched on.
                    item.device.thingName = status.thingName
                    item.device.isOn = status.isOn
                    // The rows change in place and acControlItems gets no new value, so each
                    // changed row is told to refresh itself.
                    item.notifyChange()
                }
            }
        }
    }

    override fun onCleared() {
        utilitiesProvider.getPremises().removeObserver(premiseObserver)
        super.onCleared()
    }
}
