package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ApiErrorEvent
import app.analytics.StringResolver
import app.analytics.TextContent
import app.event.ConsumableEvent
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
import app.viewmodel.coroutines.setUpRecurringNjord
import app.util.isHttpUrl
import ev.MaintenanceConfig
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.payment.CreditCard
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * The recurring set-up through the card's Ares 3-D Secure (RecurringPaymentTncFragmentV2 and the
 * screens after it): the card and accounts being set up, and the set-up's outcome.
 */
class RecurringSetupViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    internal val paymentRepository: PaymentRepository,
    featureToggleManager: FeatureToggleManager,
    placementProvider: PlacementRepository,
    stringProvider: StringResolver,
    aresInitAuthUseCase: AresInitAuthUseCase,
    deviceMapper: DeviceMapper,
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

    /** The card the set-up is for. */
    var selectedCard: CreditCard? = null

    /** The accounts to set up. */
    var ignoredKeys: Set<String> = emptySet()

    /** The set-up was refused. */
    val stateMutable = MutableLiveData<ApiErrorEvent>()
    val state: LiveData<ApiErrorEvent> = stateMutable

    /** The gateway's page that completes the set-up. */
    val titleMutable = MutableLiveData<ContentEvent<String>>()
    val title: LiveData<ContentEvent<String>> = titleMutable

    /** The card has no 3-D Secure. */
    val navigationMutable = MutableLiveData<ConsumableEvent>()

    /** The card whose Ares 3-D Secure step starts. */
    val messageMutable = MutableLiveData<ContentEvent<String>>()
    val message: LiveData<ContentEvent<String>> = messageMutable

    /** A bill is due or overdue, so the set-up waits for it to be paid. */
    val actionMutable = MutableLiveData<TextContent>()
    val action: LiveData<TextContent> = actionMutable

    /** Opens the recurring payment FAQ (the summary screens' Help). */
    fun openFaq() {
        vmInjectionWrapper.appConfigManager.getConfig().getUrl("urls_faq_recurring_payment").takeIf { it.isHttpUrl() }?.let {
            navigateToWebView(it, titleId = R.string.faq)
        }
    }

    /** The card passed Ares 3-D Secure: set up the accounts with it. */
    fun onAresInitAuthComplete(result: AresInitAuthResult) {
        onMain { setUpRecurringNjord(result) }
    }
}
