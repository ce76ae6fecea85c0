/*
 * Holds confirm-charge state for an EV checkout, built on EvCheckoutViewModel, which receives most
 * of the constructor dependencies. It exposes LiveData for the charge session, the charge result
 * and a list of fee options, and remembers the chosen fee in selectedFee. It maps a rate status to
 * the rate-info button to show and logs each charge outcome to analytics. The base's errorState
 * and navigationState are redirected to this class's two action-button fields. Values the base
 * posts to those states therefore land in the buttons.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import app.injection.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.EvCheckoutViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import app.selrero.SelreRoInfoUiModel
import ev.TaltaniaVoucherRepository
import ev.FlexigoSignTokenUseCase
import ev.MaintenanceConfig
import app.analytics.MapUtils
import app.analytics.TrackingEvent
import app.analytics.StringResolver
import app.analytics.TextContent
import app.domain.AppStateProvider
import app.event.ConsumableEvent
import app.ev.model.RateInfoModel
import tracking.Analytics
import analytics.AnalyticsParams
import app.payment2.AresInitAuthUseCase
import app.payment2.DeviceMapper
import app.payment2.PaymentAvailability
import app.repository.PaymentRepository
import app.repository.PlacementRepository
import ev.receipt.EvServiceHolder
import app.payment.PaymentSettings
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import rewards.model.TaltaniaVoucherModel

@BaseViewModel.MaintenanceObserverExempt
class ConfirmChargeViewModelV3(
    viewModelInjectionWrapper: ViewModelDependencies,
    maintenanceConfig: MaintenanceConfig,
    featureToggleManager: FeatureToggleManager,
    val appConfigManager: AppStateProvider,
    userProvider: UserProvider,
    val chargeRepository: FlexigoSignTokenUseCase,
    val evServiceHolder: EvServiceHolder,
    val taltaniaVoucherRepository: TaltaniaVoucherRepository,
    paymentProvider: PaymentRepository,
    placementProvider: PlacementRepository,
    paymentAvailability: PaymentAvailability,
    paymentSettings: PaymentSettings,
    stringProvider: StringResolver,
    aresInitAuthUseCase: AresInitAuthUseCase,
    deviceMapper: DeviceMapper
) : EvCheckoutViewModel(
    viewModelInjectionWrapper,
    featureToggleManager,
    placementProvider,
    stringProvider,
    aresInitAuthUseCase,
    deviceMapper,
    paymentAvailability,
    paymentProvider,
    paymentSettings,
    maintenanceConfig,
    userProvider
) {

    val chargeSessionStateLive: LiveData<SelreRoInfoUiModel> = MutableLiveData()

    /**
     * chargeResultLive is the same object as chargeResult, exposed read-only.
     */
    val chargeResult = MutableLiveData<ConsumableEvent>()
    val chargeResultLive = chargeResult as LiveData<ConsumableEvent>

    /**
     * Fee options as TaltaniaVoucherModel values, with feeTiersLive as their read-only view.
     */
    val feeTiers = MutableLiveData<List<TaltaniaVoucherModel>>()
    val feeTiersLive = feeTiers as LiveData<List<TaltaniaVoucherModel>>

    /**
     * Backs navigationState through the getter below. A value posted to navigationState is stored
     * here.
     */
    val primaryActionButton = MutableLiveData<TextContent>()
    /**
     * This returns a property declared further down. If it were called from the EvCheckoutViewModel
     * constructor, it would return null, because subclass properties are not yet initialised then.
     */
    override val errorState: MutableLiveData<TextContent> get() = secondaryActionButton
    /**
     * Backs errorState. A value posted to errorState is stored in this field.
     */
    val secondaryActionButton = MutableLiveData<TextContent>()
    override val navigationState: MutableLiveData<TextContent> get() = primaryActionButton

    /**
     * Null until a fee is chosen.
     */
    var selectedFee: TaltaniaVoucherModel? = null

    /**
     * Only a null status gets the FAQ link, read from preferences under
     * urls_faq_eva_fee_calculation, and the "Charging Rate Button" label. Both non-null branches
     * share the first value and label and differ only in the second value.
     */
    fun buildChargingRateButton(status: String?): RateInfoModel {
        return when (status) {
            "FIXED" -> {
                RateInfoModel(
                    2131887014,
                    2131887008,
                    null,
                    "Excess Charging Rate Button",
                )
            }

            null -> {
                RateInfoModel(
                    2131887010,
                    2131887009,
                    appConfigManager.preferences.getString("urls_faq_eva_fee_calculation"),
                    "Charging Rate Button",
                )
            }

            else -> {
                RateInfoModel(
                    2131887014,
                    2131887007,
                    null,
                    "Excess Charging Rate Button",
                )
            }
        }
    }

    /**
     * Success is logged only when success is true and orderId is non-empty. For example,
     * success=true with orderId="" goes to the failure branch with the given message.
     */
    fun trackChargeResult(category: String?, success: Boolean, orderId: String?, message: String?) {
        if (success && !orderId.isNullOrEmpty()) {
            // Starts from a single category entry and appends eva_orderid. If properties is null,
            // the safe call keeps it null and the order id is not added.
            TrackingEvent("success", MapUtils.singleEntryMap("category", category)).apply {
                properties = properties?.plus("eva_orderid" to orderId)
            }.also { Analytics.logEvent("ConfirmChargeViewModelV3", it) }
        } else {
            // Failure goes through EventTracker rather than Analytics, with category and message
            // as parameters.
            EventTracker.track(
                "failure",
                AnalyticsParams.of("category", category, "message", message),
                "ConfirmChargeViewModelV3"
            )
        }
    }

}
