/*
 * Handles signing up for an EV plan on top of the shared checkout flow in CheckoutBaseViewModel.
 * signUp turns the selected card, the plan id and the card authentication result into a V3 order
 * request and submits it. On success it publishes the returned URL through webUrl for the view to
 * open. Submission errors go to showResourceError, which turns three plan-specific error types
 * into messages in errorState and hands every other type to the inherited payment error handling.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.analytics.TextContent
import app.domain.AppStateProvider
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
import ev.EvSubsOrderUseCase
import ev.MaintenanceConfig
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.ev.EvSubsOrderRequestV3
import sg.com.brilalor.spservices.model.payment.toDeviceV2
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * Subscription view model definition.
 */
@BaseViewModel.MaintenanceObserverExempt
class EvSubscriptionViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    paymentRepository: PaymentRepository,
    private val subscriptionRepository: EvSubsOrderUseCase,
    private val changeCardUseCase: EvChangeCardUseCase,
    private val appConfigManager: AppStateProvider,
    private val stringProvider: StringResolver,
    featureToggleManager: FeatureToggleManager,
    placementProvider: PlacementRepository,
    aresInitAuthUseCase: AresInitAuthUseCase,
    deviceMapper: DeviceMapper,
    private val navigator: PaymentAvailability,
    maintenanceConfig: MaintenanceConfig,
    paymentSettings: PaymentSettings,
    userProvider: UserProvider
) : CheckoutBaseViewModel(
    vmInjectionWrapper,
    featureToggleManager,
    placementProvider,
    stringProvider,
    aresInitAuthUseCase,
    deviceMapper,
    navigator,
    paymentRepository,
    paymentSettings,
    maintenanceConfig,
    userProvider
) {

    init {
        // Created but not kept.
        MediatorLiveData<Any>()
        MutableLiveData<Any>()
    }

    val mutableWebUrl = MutableLiveData<ContentEvent<String>>()
    val webUrl: LiveData<ContentEvent<String>> = mutableWebUrl

    private val mutableMessages = MutableLiveData<TextContent>()
    /**
     * errorState and navigationState override the base class's members, so the base class and the
     * view both see this class's holders. showResourceError writes to errorState through
     * mutableMessages.
     */
    override val errorState = mutableMessages

    private val mutableDialogs = MutableLiveData<TextContent>()
    override val navigationState = mutableDialogs

    /**
     * Asks the server for a subscription to [planId] paid with the selected card, which [auth]
     * authenticated; the issuer's page that confirms the payment goes to [webUrl].
     */
    fun signUp(planId: String, auth: AresInitAuthResult) {
        // Without a selected card the call returns at once: nothing is submitted and no message is
        // shown.
        val cardId = selectedCardId ?: return
        // The device info is derived from the user agent captured by the authentication step, then
        // mapped to the V2 shape the request carries.
        val request = EvSubsOrderRequestV3(
            cardExternalId = cardId,
            planExternalId = planId,
            initAuthId = auth.initAuthId,
            device = deviceMapper.getDeviceInfo(auth.userAgent).toDeviceV2()
        )
        onMain {
            subscriptionRepository.submitOrderV3(request).collect { result ->
                when (result) {
                    is ResourceV2.Success -> mutableWebUrl.value = ContentEvent(result.data.orEmpty())
                    is ResourceV2.Error -> showResourceError(this@EvSubscriptionViewModel, result.error)
                }
            }
        }
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers. It takes the model as a
         * parameter because a companion object has no instance of the outer class.
         */
        @JvmStatic
        fun showResourceError(model: EvSubscriptionViewModel, e: ResourceError) {
            when (e.type) {
                // postValue may be called from any thread and delivers on the main thread later.
                // If several values are posted before delivery, observers see only the last one.
                ResourceError.ErrorType.PLAN_NOT_ACTIVE -> model.mutableMessages.postValue(TextContent(model.stringProvider.getString(R.string.msg_plan_not_active)))
                ResourceError.ErrorType.PLAN_NOT_FOUND -> model.mutableMessages.postValue(TextContent(model.stringProvider.getString(R.string.msg_plan_not_found)))
                ResourceError.ErrorType.PENDING_CARD_ENROLMENT -> model.mutableMessages.postValue(TextContent(model.stringProvider.getString(R.string.msg_pending_plan)))
                else -> model.handlePaymentError(e)
            }
        }
    }
}
