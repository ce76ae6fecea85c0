package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.domain.AppStateProvider
import app.repository.HotDealsSource
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.model.HotDeal

/**
 * ViewModel for the Hot Deals screen
 */
class HotDealsViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val appConfigManager: AppStateProvider,
    private val hotDealsProvider: HotDealsSource
) : BaseViewModel(vmInjectionWrapper) {

  /**
   * Each list is written only inside this view model. Screens observe it through the read-only
   * property.
   */
  private val _hotDeals = MutableLiveData<List<HotDeal>>()
  val hotDeals: LiveData<List<HotDeal>>
    get() = _hotDeals

  private val _errorMessage = MutableLiveData<TextContent>()
  val errorMessage: LiveData<TextContent>
    get() = _errorMessage

}
