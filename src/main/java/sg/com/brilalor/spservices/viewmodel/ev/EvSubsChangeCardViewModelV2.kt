/*
 * Changes the card that pays an EV subscription on top of the shared checkout view model. At
 * construction the payment repository is handed to `attachRepositories`. `changeCard` needs a card
 * already selected through the base and a passed init-auth result. It builds one request and
 * collects the use case's flow on the main thread. Success publishes the issuer HTML on
 * `paymentHtml`, and errors go to the base's `handlePaymentError`.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.analytics.TextContent
import app.event.ContentEvent
import app.payment.PaymentSettings
import app.payment.model.AresInitAuthResult
import app.payment2.AresInitAuthUseCase
import app.payment2.DeviceMapper
import app.payment2.PaymentAvailability
import app.repository.PaymentRepository
import app.repository.PlacementRepository
import app.viewmodel.coroutines.CheckoutBaseViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import ev.EvChangeCardUseCase
import ev.MaintenanceConfig
import sg.com.brilalor.spservices.api.request.EvChangeCardRequestV3
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.payment.toDeviceInputV2
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * Changing the card that pays an EV subscription: the saved cards (the checkout's), the one the
 * user picks, and, once its 3-D Secure init-auth has passed, the change itself, whose issuer page
 * goes to [paymentHtml].
 */
class EvSubsChangeCardViewModelV2(
    vmInjectionWrapper: ViewModelDependencies,
    private val changeCardUseCase: EvChangeCardUseCase,
    paymentRepository: PaymentRepository,
    placementProvider: PlacementRepository,
    stringProvider: StringResolver,
    deviceMapper: DeviceMapper,
    featureToggleManager: FeatureToggleManager,
    aresInitAuthUseCase: AresInitAuthUseCase,
    paymentAvailability: PaymentAvailability,
    paymentSettings: PaymentSettings,
    maintenanceConfig: MaintenanceConfig,
    userProvider: UserProvider
) : CheckoutBaseViewModel(
    vmInjectionWrapper = vmInjectionWrapper,
    featureToggleManager = featureToggleManager,
    placementProvider = placementProvider,
    stringProvider = stringProvider,
    aresInitAuthUseCase = aresInitAuthUseCase,
    deviceMapper = deviceMapper,
    paymentAvailability = paymentAvailability,
    paymentRepository2 = paymentRepository,
    paymentSettings = paymentSettings,
    maintenanceConfig = maintenanceConfig,
    userProvider = userProvider
) {

    /**
     * Override of the base's error state, a fresh holder created for each instance of this view
     * model.
     */
    override val errorState: MutableLiveData<TextContent> = MutableLiveData()

    /**
     * Override of the base's navigation state, likewise created fresh here.
     */
    override val navigationState: MutableLiveData<TextContent> = MutableLiveData()

    /**
     * Writable side kept private; `paymentHtml` exposes the same object read-only.
     */
    private val paymentHtmlState = MutableLiveData<ContentEvent<String>>()

    /** The issuer's page that confirms the change. */
    val paymentHtml: LiveData<ContentEvent<String>> = paymentHtmlState

    init {
        // Runs in `init`, so the repository is attached before any call to `changeCard`.
        attachRepositories(paymentRepository)
    }

    /** Asks the server to pay [subscriptionId] with the selected card, which [auth] authenticated. */
    fun changeCard(subscriptionId: String, auth: AresInitAuthResult) {
        // Without a selected card the method returns at once: nothing is sent and no state
        // changes.
        val cardId = selectedCardId ?: return
        // `initAuthId` ties the change to the 3-D Secure init-auth that passed. The device fields
        // come from the user agent recorded in that result.
        val request = EvChangeCardRequestV3(
            subscriptionExternalId = subscriptionId,
            cardExternalId = cardId,
            initAuthId = auth.initAuthId,
            deviceInput = deviceMapper.getDeviceInfo(auth.userAgent).toDeviceInputV2()
        )
        // Collecting on the main thread lets the results set LiveData `value` directly, which
        // LiveData allows only on that thread.
        onMain {
            // Every emitted result is handled. A success with null data posts an empty string, not
            // null.
            changeCardUseCase.changeCardAres(request).collect { result ->
                when (result) {
                    is ResourceV2.Success -> paymentHtmlState.value = ContentEvent(result.data.orEmpty())
                    is ResourceV2.Error -> handlePaymentError(result.error)
                }
            }
        }
    }
}
