package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.StringResolver
import app.analytics.TextContent
import app.chart.ChartSelection
import app.event.ContentEvent
import app.payment2.PaymentAvailability
import app.repository.PpmsCreditViewModel
import app.repository.UserAccessHelper
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.model.PpmsCreditBalance
import sg.com.brilalor.spservices.model.charts.ChartCategory.UtilityMeterGrouping
import sg.com.brilalor.spservices.model.charts.SmartMeterChartResponseModel
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class PpmsViewModel(
  viewModelInjectionWrapper: ViewModelDependencies,
  private val ppmsCreditViewModel: PpmsCreditViewModel,
  private val utilitiesProvider: UtilitiesProvider,
  val stringProvider: StringResolver,
  val appDataStoreRepository: UserAccessHelper,
  val paymentAvailability: PaymentAvailability,
) : BaseViewModel(viewModelInjectionWrapper) {

  var selectedIndex: Int = 0
  var lastIndex: Int = 0
  var currentIndex: Int = 0
  var chartSelection: ChartSelection? = null
  var premiseId: String = ""

  val creditBalanceEvent: MediatorLiveData<ContentEvent<PpmsCreditBalance?>?> = MediatorLiveData()
  val premiseLabel: MutableLiveData<TextContent> = MutableLiveData()
  private val premise = MutableLiveData<PremiseResponseModel?>()
  val premiseLiveData: LiveData<PremiseResponseModel?> = premise

  // Chart related properties
  val chartEvent: MutableLiveData<ContentEvent<SmartMeterChartResponseModel?>?> = MutableLiveData()
  val chartTitle: MutableLiveData<TextContent> = MutableLiveData()
  val isRefreshing: MutableLiveData<Boolean> = MutableLiveData()
  val isChartVisible: MutableLiveData<Boolean> = MutableLiveData()
  val selectedPremiseNumber = MutableLiveData<String?>()
  val chartGrouping = MutableLiveData<UtilityMeterGrouping>()

  init {
    attachRepositories(ppmsCreditViewModel, utilitiesProvider)
  }

  /**
   * Charts start with hourly grouping until a caller changes it.
   */
  init {
    chartGrouping.value = UtilityMeterGrouping.HOURLY
  }

  // Observer
  private val creditBalanceObserver = Observer<Resource<PpmsCreditBalance>?> { resource ->
    creditBalanceEvent.value = ContentEvent(resource?.data)
  }.also {
    // As a mediator source, credit balance is only observed while creditBalanceEvent has active
    // observers, so onCleared need not remove it. A null resource still emits an event, with null
    // content.
    creditBalanceEvent.addSource(ppmsCreditViewModel.creditBalance, it)
  }

  /** Observes changes to the selected premise. */
  private val premiseObserver = Observer<Resource<PremiseResponseModel>?> { premise ->
    this.premise.value = premise?.data
  }.also {
    // Forever observer; onCleared must remove it, unlike the mediator source above.
    utilitiesProvider.observePremise().observeForever(it)
  }

  override fun onCleared() {
    utilitiesProvider.observePremise().removeObserver(premiseObserver)
    super.onCleared()
  }

  /**
   * Does nothing when offline or before the premise observer has delivered a premise with an id.
   * The id comes from the premise LiveData, not premiseId.
   */
  fun loadCreditBalance() {
    if (!vmInjectionWrapper.networkManager.isConnected()) {
      return
    }
    premise.value?.id?.let {
      ppmsCreditViewModel.loadCreditBalance(it)
    }
  }

  fun isConnected(): Boolean {
    return vmInjectionWrapper.networkManager.isConnected()
  }
}
