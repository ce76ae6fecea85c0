package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.StringResolver
import app.analytics.TextContent
import app.chart.ChartSelection
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.payment2.PaymentAvailability
import app.repository.PpmsCreditViewModel
import app.repository.UserAccessHelper
import app.viewmodel.coroutines.PpmsChartFetcher
import app.viewmodel.coroutines.ViewModelDependencies
import kotlinx.coroutines.Job
import sg.com.brilalor.spservices.model.PpmsCreditBalance
import sg.com.brilalor.spservices.model.charts.ChartCategory.UtilityMeterGrouping
import sg.com.brilalor.spservices.model.charts.SmartMeterChartResponseModel
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class PpmsViewModel(
  viewModelInjectionWrapper: ViewModelDependencies,
  val ppmsCreditViewModel: PpmsCreditViewModel,
  private val utilitiesProvider: UtilitiesProvider,
  val stringProvider: StringResolver,
  val userAccessHelper: UserAccessHelper,
  val paymentAvailability: PaymentAvailability,
) : BaseViewModel(viewModelInjectionWrapper) {

  var selectedIndex: Int = 0
  var lastIndex: Int = 0
  var currentIndex: Int = 0
  var chartSelection: ChartSelection? = null
  var premiseId: String = ""

  val creditBalance: MediatorLiveData<ContentEvent<PpmsCreditBalance>?> = MediatorLiveData()
  /** A balance that could not be loaded (PpmsFragmentV2 shows N/A and, once, a dialog). */
  val balanceError: MutableLiveData<ConsumableEvent?> = MutableLiveData()
  val premiseLabel: MutableLiveData<TextContent> = MutableLiveData()
  private val premise = MutableLiveData<PremiseResponseModel?>()
  val premiseLiveData: LiveData<PremiseResponseModel?> = premise

  // Chart related properties
  val smartMeterChart: MutableLiveData<ContentEvent<SmartMeterChartResponseModel>?> = MutableLiveData()
  val chartTitle: MutableLiveData<TextContent> = MutableLiveData()
  val isRefreshing: MutableLiveData<Boolean> = MutableLiveData()
  val isChartVisible: MutableLiveData<Boolean> = MutableLiveData()
  val selectedPremiseNumber = MutableLiveData<String?>()
  val grouping = MutableLiveData<UtilityMeterGrouping>()

  // Paging of the usage chart (PpmsFragmentV2 resets it for each premise, PpmsChartFragment pages it)
  var chartDate: String = ""
  var chartRange: Int = 0
  var chartPage: Int = 0
  var chartOffset: Int = 0
  var startDate: String = ""
  var yearOffset: Int = 0
  var dailyOffset: Int = 0
  var hourlyOffset: Int = 0
  /** The period the chart shows, as the fetcher reads it to allow the next one. */
  val activeMeterPeriod: String
    get() = startDate
  var chartJob: Job? = null
  val dateText = MutableLiveData<String?>()
  val nextEnabled = MutableLiveData<Boolean>()
  val prevEnabled = MutableLiveData<Boolean>()
  val chartEmpty = MutableLiveData<ConsumableEvent>()
  val primaryChartLoading = MutableLiveData<Boolean>()
  val secondaryChartLoading = MutableLiveData<Boolean>()
  val errorEvent = MutableLiveData<TextContent>()

  init {
    attachRepositories(ppmsCreditViewModel, utilitiesProvider)
  }

  /**
   * Charts start with hourly grouping until a caller changes it.
   */
  init {
    grouping.value = UtilityMeterGrouping.HOURLY
  }

  // Observer
  private val creditBalanceObserver = Observer<Resource<PpmsCreditBalance>?> { resource ->
    val balance = resource?.peekData()
    if (balance != null) {
      creditBalance.value = ContentEvent(balance)
    } else {
      balanceError.value = ConsumableEvent()
    }
  }.also {
    // As a mediator source, credit balance is only observed while creditBalance has active
    // observers, so onCleared need not remove it. A result without a balance is a balance error.
    creditBalance.addSource(ppmsCreditViewModel.creditBalance, it)
  }

  /** Observes changes to the selected premise. */
  private val premiseObserver = Observer<Resource<PremiseResponseModel>?> { premise ->
    this.premise.value = premise?.peekData()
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

  fun hasChartData(): Boolean = smartMeterChart.value != null

  /** Loads the chart of the selected premise from [start] to [end] in [grouping]. */
  suspend fun onPpmsChartFetcher(start: String, end: String, grouping: UtilityMeterGrouping) {
    PpmsChartFetcher(this, start, end, grouping).fetch()
  }
}
