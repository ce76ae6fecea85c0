package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.StringResolver
import app.event.ConsumableEvent
import app.payment2.CheckoutPayablesUseCase
import app.repository.PaymentRepository
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.bill.Payables
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class PobViewModel(
  vmInjectionWrapper: ViewModelDependencies,
  private val userProvider: UserProvider,
  private val utilitiesProvider: UtilitiesProvider,
  paymentRepository: PaymentRepository,
  val stringProvider: StringResolver,
  private val checkoutPayablesUseCase: CheckoutPayablesUseCase
) : BaseViewModel(vmInjectionWrapper) {

  val userLiveData = MediatorLiveData<User?>()
  val utilityAccountLiveData = MutableLiveData<UtilityAccountInfoModel>()

  val payables = MutableLiveData<Payables>()
  val consumableEvent = MutableLiveData<ConsumableEvent>()

  /**
   * Init blocks and property initializers run in declaration order, so repositories are attached
   * before the observers below register.
   */
  init {
    attachRepositories(userProvider, paymentRepository, utilitiesProvider)
  }

  /**
   * Registered with observeForever, so it stays attached until onCleared removes it. A null
   * resource clears both the account and the event; an error one raises the event. The data is
   * peeked: other observers of the same resource read it too.
   */
  private val utilityAccountObserver = Observer<Resource<UtilityAccountInfoModel>?> {
    utilityAccountLiveData.value = it?.peekData()
    consumableEvent.value = if (it?.isError == true) ConsumableEvent() else null
  }.also {
    utilitiesProvider.utilityAccount.observeForever(it)
  }

  private val userObserver = Observer<User?> {
    userLiveData.value = it
  }.also {
    userProvider.observeUser().observeForever(it)
  }

  /** The user's payables, own and shared (the screen lists the shared ones). */
  suspend fun fetchAllPayables() {
    handleErrorAndEmptyBody(checkoutPayablesUseCase.fetchPayables()).collect { payables.postValue(it) }
  }

  /**
   * Both forever observers are detached here; without this the providers would keep calling into a
   * cleared view model.
   */
  override fun onCleared() {
    utilitiesProvider.utilityAccount.removeObserver(utilityAccountObserver)
    userProvider.observeUser().removeObserver(userObserver)
    super.onCleared()
  }
}
