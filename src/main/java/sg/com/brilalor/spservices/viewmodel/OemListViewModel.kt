package sg.com.brilalor.spservices.viewmodel

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.viewmodel.coroutines.ViewModelDependencies
import java.util.Collections
import kotlin.math.roundToInt
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.api.JarvisApi
import sg.com.brilalor.spservices.api.PricePlanApi
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.oem.PricePlanResponseModel
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.tracker.UnderlyingTrackDataManager
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

/**
 * The retailer plans of the Open Electricity Market for a monthly consumption, and what narrows
 * them (OemCustomizeFragment): the consumption, typed or the average of a premise's electricity
 * history, the plan types and the contract periods picked.
 */
class OemListViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val pricePlanApi: PricePlanApi,
    private val jarvisApi: JarvisApi,
    userProvider: UserProvider,
    utilitiesProvider: UtilitiesProvider,
    val premiseManager: UnderlyingTrackDataManager
) : BaseViewModel(vmInjectionWrapper) {

    /** The plan types and contract periods (months, from and to) that the plans are narrowed to. */
    class PlanSelection(@JvmField val planTypes: List<String>, @JvmField val items: List<Pair<Int, Int>>)

    val user: LiveData<User> = userProvider.user

    private val utilityAccount = utilitiesProvider.utilityAccount

    /** The signed-in user's premises, in the account's order. */
    val premises: List<PremiseResponseModel>
        get() = utilityAccount.value?.peekData()?.premises.orEmpty().toList()

    val premiseSelectionEvent = MutableLiveData<ContentEvent<List<PremiseResponseModel>>>()

    /** The plans priced for the consumption, with the consumption the service priced them for. */
    val pricePlan = MutableLiveData<PricePlanResponseModel?>()

    /** The premise whose average consumption the plans are priced for. */
    @JvmField
    val currentPremise = MutableLiveData<PremiseResponseModel?>()

    @JvmField
    var lastSelectedPremise: PremiseResponseModel? = null

    val consumption = MutableLiveData<Int?>()

    /** The consumption field's state: 1 invalid, 2 incomplete, 3 valid. */
    @JvmField
    val formState = MutableLiveData<Int>()

    @JvmField
    var consumptionEdited = false

    val errorMessage = MutableLiveData<String?>()
    val historyUnavailableEvent = MutableLiveData<ConsumableEvent>()
    val networkErrorEvent = MutableLiveData<ConsumableEvent>()

    @JvmField
    val selectedPlanTypes = ArrayList<String>()

    /** The view ids of the contract-period toggles that are on. */
    @JvmField
    val selectedPeriodIds = HashSet<Int>()

    /** Each contract-period toggle's months, from and to. */
    @JvmField
    val periodRanges = mapOf(
        R.id.toggleButtonPeriod1 to Pair(0, 6),
        R.id.toggleButtonPeriod2 to Pair(7, 12),
        R.id.toggleButtonPeriod3 to Pair(13, 18),
        R.id.toggleButtonPeriod4 to Pair(19, 24),
        R.id.toggleButtonPeriod5 to Pair(25, Int.MAX_VALUE)
    )

    @JvmField
    var planSelection: PlanSelection? = null

    /** A typed consumption that is not a premise's own; 0 when none. */
    @JvmField
    var customConsumption = 0

    var reloadPending = false

    var retryCount = 0

    private val premiseConsumptions: MutableMap<String, Int> = Collections.synchronizedMap(HashMap<String, Int>())

    init {
        reload()
    }

    /** The average monthly electricity (kWh) of the premise's history, once loaded; else 0. */
    fun getPremiseConsumption(premiseId: String?): Int = premiseConsumptions[premiseId] ?: 0

    /** No premise and no typed consumption: the plans are priced for the service's own consumption. */
    fun isUsingPlanConsumption(): Boolean = currentPremise.value == null && customConsumption == 0

    fun reload() {
        val premise = currentPremise.value
        if (premise != null && customConsumption == 0) {
            load(premise)
        } else {
            loadPlans(if (customConsumption != 0) customConsumption else OemRetailerPlanViewModel.BASE_KWH)
        }
    }

    /** Prices the plans for the premise's average monthly electricity, from its history. */
    fun load(premise: PremiseResponseModel) {
        currentPremise.value = premise
        lastSelectedPremise = premise
        customConsumption = 0
        fetchHistory(premise)
    }

    private fun fetchHistory(premise: PremiseResponseModel) {
        onIO {
            jarvisApi.getHistoryChart(premise.id.orEmpty()).collect { result ->
                when (result) {
                    is ResourceV2.Success -> {
                        val average = result.data?.elec?.averageConsumption
                        if (average == null || average <= 0.0) {
                            historyUnavailableEvent.postValue(ConsumableEvent())
                        } else {
                            val kwh = average.roundToInt()
                            premiseConsumptions[premise.id.orEmpty()] = kwh
                            consumption.postValue(kwh)
                            loadPlans(kwh)
                        }
                    }
                    is ResourceV2.Error -> if (retryCount++ < MAX_RETRIES) fetchHistory(premise) else onError(result.error)
                }
            }
        }
    }

    private fun loadPlans(kwh: Int) {
        pricePlanApi.getPricePlan(kwh.toString()).observeOnProcessedResource { result ->
            when {
                result.hasData() -> pricePlan.postValue(result.peekData())
                result.isError() -> onError(result.peekError())
            }
        }.start()
    }

    private fun onError(error: ResourceError?) {
        when (error?.type) {
            ResourceError.ErrorType.NETWORK_UNAVAILABLE, ResourceError.ErrorType.TIMEOUT ->
                networkErrorEvent.postValue(ConsumableEvent())
            else -> errorMessage.postValue(error?.message)
        }
    }

    private companion object {
        const val MAX_RETRIES = 2
    }
}
