/*
 * Loads the hot deals list for its screen and exposes it, along with an error message, as
 * read-only LiveData.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.domain.AppStateProvider
import app.repository.HotDealsSource
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.model.HotDeal
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * ViewModel for the Hot Deals screen
 */
class HotDealsViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val appConfigManager: AppStateProvider,
    private val hotDealsProvider: HotDealsSource
) : BaseViewModel(vmInjectionWrapper) {

  private val _hotDeals = MutableLiveData<List<HotDeal>>()
  val hotDeals: LiveData<List<HotDeal>>
    get() = _hotDeals

  private val _errorMessage = MutableLiveData<TextContent>()
  val errorMessage: LiveData<TextContent>
    get() = _errorMessage

  /**
   * Reads the deals from the server; an error the base does not handle shows its message.
   */
  suspend fun loadHotDeals() {
    // postValue lets this suspend function run on any dispatcher. A success with null data
    // publishes an empty list, and errors go to the shared general error rather than to
    // errorMessage.
    when (val result = hotDealsProvider.getHotDeals()) {
      is ResourceV2.Success -> _hotDeals.postValue(result.data.orEmpty())
      is ResourceV2.Error -> if (!handleError(result.error)) _generalError.postValue(TextContent(result.error.message))
    }
  }

}
