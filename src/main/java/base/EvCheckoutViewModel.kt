package base

import app.analytics.StringResolver
import app.payment.PaymentSettings
import app.payment2.AresInitAuthUseCase
import app.payment2.DeviceMapper
import app.payment2.PaymentAvailability
import app.repository.PaymentRepository
import app.repository.PlacementRepository
import app.viewmodel.coroutines.CheckoutBaseViewModel
import app.viewmodel.coroutines.ViewModelDependencies
import ev.MaintenanceConfig
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.EvSession

/**
 * The checkout of the EV screens (the confirm-charge screen): the shared checkout (saved cards, the
 * announcement before paying, card errors) with what the EV screens ask of the user and the
 * toggles, as EvBaseViewModel answers it for the other EV screens.
 */
open class EvCheckoutViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    featureToggleManager: FeatureToggleManager,
    placementProvider: PlacementRepository,
    stringProvider: StringResolver,
    aresInitAuthUseCase: AresInitAuthUseCase,
    deviceMapper: DeviceMapper,
    paymentAvailability: PaymentAvailability,
    paymentRepository: PaymentRepository,
    paymentSettings: PaymentSettings,
    maintenanceConfig: MaintenanceConfig,
    val userProvider: UserProvider,
) : CheckoutBaseViewModel(
    vmInjectionWrapper, featureToggleManager, placementProvider, stringProvider, aresInitAuthUseCase,
    deviceMapper, paymentAvailability, paymentRepository, paymentSettings, maintenanceConfig, userProvider
) {

    /** The signed-in user and what is kept about them. */
    val userRepository: UserProvider get() = userProvider

    fun isEvaEnabled() = featureToggleManager.isEvaEnabled()

    /** Vouchers and the charge history V2 are offered. */
    fun isFeatureActive() = featureToggleManager.isEvChargeHistoryV2Enabled()

    fun getUserId(): String {
        val id = userProvider.getDeviceId()
        return if (id.isBlank()) "no" else id
    }

    fun getUserType(): String {
        return if (userProvider.getUserId().isNotBlank()) "user"
        else if (userProvider.hasAcceptedTerms()) "user" else "guest"
    }

    fun saveUserId(id: String) {
        EvSession.setUserId(id)
    }
}
