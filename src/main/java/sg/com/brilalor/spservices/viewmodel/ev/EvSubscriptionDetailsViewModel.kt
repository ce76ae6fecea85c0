/*
 * Backs a screen showing the user's EV subscription. The screen calls init() to load the
 * subscription into LiveData holders, along with its card when it has one, while construction
 * itself starts a history fetch for users with EVA scope. onPaymentMethodClicked reads the most
 * recently loaded details to decide whether to request the change-card flow, so it does nothing
 * until init() has delivered a value. openFaq navigates only when the configured FAQ URL passes
 * the http check.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ev.coroutines.SubscriptionHistoriesFetch
import app.ev.model.CardAction
import app.ev.model.EvCreditCardInfo
import app.ev.model.SubscriptionDetailsInfo
import app.event.ContentEvent
import app.evui.ChargeHistoryItem
import app.payment2.PaymentAvailability
import app.util.isHttpUrl
import app.viewmodel.coroutines.ViewModelDependencies
import ev.ChargerDataSource
import ev.EvSubsOrderUseCase
import ev.MaintenanceConfig
import app.domain.AppStateProvider
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.hasEvaScope
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

@BaseViewModel.MaintenanceObserverExempt
class EvSubscriptionDetailsViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val subscriptionRepository: EvSubsOrderUseCase,
    private val appConfigManager: AppStateProvider,
    internal val chargerDataSource: ChargerDataSource,
    private val resourceProvider: PaymentAvailability,
    maintenanceConfig: MaintenanceConfig,
    featureToggleManager: FeatureToggleManager,
    userProvider: UserProvider
) : sg.com.brilalor.spservices.viewmodel.ev.EvBaseViewModel(vmInjectionWrapper, maintenanceConfig, featureToggleManager, userProvider) {

    internal val mutableSubscriptionDetails = MutableLiveData<SubscriptionDetailsInfo>()
    val subscriptionDetails: LiveData<SubscriptionDetailsInfo> = mutableSubscriptionDetails

    internal val mutableCardDetails = MutableLiveData<EvCreditCardInfo>()
    val cardDetails: LiveData<EvCreditCardInfo> = mutableCardDetails

    internal val mutablePlanList = MutableLiveData<List<ChargeHistoryItem>>()
    val planList: LiveData<List<ChargeHistoryItem>> = mutablePlanList

    val mutableNavigationEvents = MutableLiveData<ContentEvent<CardAction>>()
    val navigationEvents: LiveData<ContentEvent<CardAction>> = mutableNavigationEvents

    init {
        // A null user and a user without EVA scope both yield false here, so no history fetch
        // starts. This block runs at construction and is separate from the init() method the
        // screen calls.
        if (vmInjectionWrapper.userManager.user.value?.hasEvaScope() == true) {
            onMain(block = SubscriptionHistoriesFetch(this, null))
        }
    }

    /**
     * Loads the user's subscription and the card that pays it.
     */
    fun init() {
        onMain {
            subscriptionRepository.fetchSubscriptions()
                .handleErrorAndEmptyBody()
                .collect { details ->
                    mutableSubscriptionDetails.value = details
                    // A subscription without a card leaves cardDetails unchanged, so a card
                    // published by an earlier collection stays visible.
                    details.card?.let { mutableCardDetails.value = it }
                }
        }
    }

    /**
     * Opens the EVA FAQ page in a web view if the configured URL is valid.
     */
    fun openFaq() {
        // A missing or non-http value makes takeIf return null, so the call does nothing and shows
        // no error.
        appConfigManager.preferences.getString("urls_faq_eva_about_electric_vehicle").takeIf { it.isHttpUrl() }?.let { faqUrl ->
            navigateToWebView(faqUrl, titleId = R.string.faq)
        }
    }

    /**
     * Requests the change card flow when the subscription allows changing the card.
     */
    fun onPaymentMethodClicked() {
        // Before init() has delivered details, the value is null and the click is ignored.
        // Tracking and navigation both happen only when changing the card is allowed.
        mutableSubscriptionDetails.getValue()?.let { details ->
            if (details.isChangeCardAllowed) {
                trackClickEvent("EV Charging Credits", "Payment Method Button")
                mutableNavigationEvents.setValue(ContentEvent(CardAction.CHANGE_CARD))
            }
        }
    }

}
