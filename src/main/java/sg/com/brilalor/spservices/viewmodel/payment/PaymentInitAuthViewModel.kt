/*
 * Holds the observable outputs of a payment init-auth step: an auth-state event, the init-auth
 * result and a resource error.
 */
package sg.com.brilalor.spservices.viewmodel.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.http.HttpClientHolder
import app.domain.AppStateProvider
import app.event.ConsumableEvent
import app.event.ContentEvent
import app.viewmodel.coroutines.ViewModelDependencies
import app.payment.model.AresInitAuthResult
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import app.payment2.CardSessionSource

class PaymentInitAuthViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val authRepository: HttpClientHolder,
    private val appConfigManager: AppStateProvider,
    private val settings: CardSessionSource
) : BaseViewModel(viewModelInjectionWrapper) {

    /**
     * Each output pairs a private MutableLiveData with a read-only LiveData view, so only this
     * view model can post values.
     */
    private val mutableAuthState: MutableLiveData<ConsumableEvent> = MutableLiveData()
    val authState: LiveData<ConsumableEvent> = mutableAuthState

    /**
     * The result and the error are wrapped in ContentEvent, while the auth state is a
     * ConsumableEvent that carries no payload type.
     */
    private val mutableAuthResult: MutableLiveData<ContentEvent<AresInitAuthResult>> =
        MutableLiveData()
    val authResult: LiveData<ContentEvent<AresInitAuthResult>> = mutableAuthResult

    private val mutableError: MutableLiveData<ContentEvent<ResourceError>> =
        MutableLiveData()
    val error: LiveData<ContentEvent<ResourceError>> = mutableError

}
