package sg.com.brilalor.spservices.viewmodel.tengah

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.analytics.TextContent
import fcu.model.FcuDeviceInfo
import fcu.status.FcuStatusManager
import fcu.status.AccessRules
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.payment2.PaymentAvailability
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.charts.ChartCategory
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import app.tengah.coroutines.FcuListCollector
import app.tengah.coroutines.FcuListErrorHandler
import app.viewmodel.coroutines.ObservedValueReceiver
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.ViewModelObserver

open class TengahFcuListViewModel constructor(
    viewModelInjectionWrapper: ViewModelDependencies,
    featureToggleManager: FeatureToggleManager,
    val fcuRepository: FcuStatusManager,
    val utilitiesProvider: UtilitiesProvider,
    accessRules: AccessRules,
    paymentAvailability: PaymentAvailability,
) : TengahBaseViewModel(viewModelInjectionWrapper, featureToggleManager, accessRules, paymentAvailability),
    ObservedValueReceiver<Resource<PremiseResponseModel>?> {

    val errorMessage = MutableLiveData<TextContent?>()
    val errorMessageLive: LiveData<TextContent?>
        get() = errorMessage

    val fcuList = MutableLiveData<List<FcuDeviceInfo>>()
    val fcuListLive: LiveData<List<FcuDeviceInfo>>
        get() = fcuList

    var premiseId: String? = null
    var fetchJob: Job? = null

    val premiseObserver: Observer<Resource<PremiseResponseModel>> = ViewModelObserver(this)

    /**
     * The observer was added with observeForever, which is not tied to a lifecycle, so it must be
     * removed here or it keeps this view model referenced after clearing.
     */
    override fun onCleared() {
        utilitiesProvider.getPremises().removeObserver(premiseObserver)
        super.onCleared()
    }

    /** A chosen premise's cooling account is the one whose units are listed. */
    override fun onObservedValue(value: Resource<PremiseResponseModel>?) {
        value?.peekData()?.accounts?.find { it.utilities?.contains(ChartCategory.UtilityType.COOLING.value) == true }
            ?.accountNumber?.let { getFcuList(it) }
    }

    /**
     * Observe [UtilitiesProvider] to determine current premise
     */
    init {
        utilitiesProvider.getPremises().observeForever(premiseObserver)
    }

    /**
     * Updates the premise number if one is given and retrieves new data from the back end.
     * Any pending fetch is cancelled and the new one starts after a short delay, so that
     * events in quick succession lead to a single request.
     *
     * @param newPremiseNumber the new premise number, or null to keep the current one.
     */
    fun getFcuList(newPremiseNumber: String? = null) {
        newPremiseNumber?.let {
            premiseId = it
        }

        // Cancelling first keeps at most one fetch alive. For example, three calls 100 ms apart
        // give one request, 300 ms after the last call.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(vmInjectionWrapper.dispatchers.main) {
            delay(300L)
            // Detailed device info is requested only when isOperational() is false.
            val detailedInfo = !isOperational()
            // With no premise id yet, the job ends without a request and fcuList keeps its last
            // value.
            premiseId?.let {
                handleError(fcuRepository.getDeviceList(it, detailedInfo), FcuListErrorHandler(this@TengahFcuListViewModel))
                    .collect(FcuListCollector(this@TengahFcuListViewModel))
            }
        }
    }
}
