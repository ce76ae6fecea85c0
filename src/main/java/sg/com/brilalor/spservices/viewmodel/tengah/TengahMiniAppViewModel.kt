package sg.com.brilalor.spservices.viewmodel.tengah

import androidx.lifecycle.Observer
import app.analytics.Preferences
import app.analytics.ScreenRoutes
import fcu.status.AccessRules
import app.model.BundleData
import app.model.Label
import app.payment2.PaymentAvailability
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import app.fcu.state.DeviceType
import app.viewmodel.coroutines.ViewModelDependencies
import app.viewmodel.coroutines.ViewModelObserver
import app.viewmodel.coroutines.ObservedValueReceiver
import sg.com.brilalor.spservices.model.charts.ChartCategory

class TengahMiniAppViewModel constructor(
    vmInjectionWrapper: ViewModelDependencies,
    val utilitiesProvider: UtilitiesProvider,
    featureToggleManager: FeatureToggleManager,
    accessRules: AccessRules,
    paymentAvailability: PaymentAvailability,
) : TengahBaseViewModel(vmInjectionWrapper, featureToggleManager, accessRules, paymentAvailability),
    ObservedValueReceiver<Resource<PremiseResponseModel>?> {
    /**
     * These preferences are read once, when the view model is constructed.
     */
    val miniAppConfig: Preferences = vmInjectionWrapper.appConfigManager.preferences

    val premiseObserver: Observer<Resource<PremiseResponseModel>> = ViewModelObserver(this)

    override fun onCleared() {
        utilitiesProvider.getPremises().removeObserver(premiseObserver)
        super.onCleared()
    }

    /**
     * Observe [UtilitiesProvider] to determine current premise
     */
    init {
        // This observer is not lifecycle bound and is removed in onCleared.
        utilitiesProvider.getPremises().observeForever(premiseObserver)
    }

    var selectedCategory: String? = null

    /** The selected premise (null until the provider has one, or after it is cleared). */
    var premise: PremiseResponseModel? = null

    override fun onObservedValue(value: Resource<PremiseResponseModel>?) {
        premise = value?.peekData()
    }

    /** The feature toggles that show or hide the mini app's rows. */
    val featureFlags: FeatureToggleManager get() = featureToggleManager

    /** The user's utilities accounts. */
    val accountRepository: UtilitiesProvider get() = utilitiesProvider

    /** The selected premise's cooling account, whose servicing the servicing row opens. */
    val servicingAccountId: String?
        get() = premise?.accounts?.firstOrNull {
            it.utilities?.contains(ChartCategory.UtilityType.COOLING.value) == true
        }?.accountNumber

    /** Whether the MyTengah services are under maintenance (their rows show so). */
    fun tengahServiceStatus(): Boolean = hasMaintenanceStatus()

    fun servicingStatus(): Boolean = hasMaintenanceStatus()

    fun carSharingStatus(): Boolean = hasMaintenanceStatus()

    /** Whether this app version serves [deviceType]; a row for one it does not asks for an update. */
    fun hasDevice(deviceType: DeviceType): Boolean = isServiceEnabled(deviceType)

    fun hasServicingAccess(): Boolean = !isRestricted()

    /** Opens the servicing appointments of the selected premise's cooling account. */
    fun openServicing() {
        navigate(Label(SERVICING_ACTIVITY))
    }

    /** Opens the EV landing (the car sharing row). */
    fun openCarSharing() {
        navigate(Label(ScreenRoutes.EV_LANDING))
    }

    /**
     * Opens the service screen with the chosen option when logged in, otherwise the login screen.
     * @param deviceType the type of service the user wishes to enter.
     */
    fun openMiniApp(deviceType: DeviceType) {
        // A logged-out user goes to login without a bundle, so the chosen device type is not
        // carried through.
        if (isLoggedIn()) {
            val bundleData = BundleData(
                0, 0, false, false, 0, -1, -1, -1, -1, null, null, mapOf(
                    "service_option" to deviceType.ordinal
                ), null
            )
            navigate(Label(ScreenRoutes.ACTIVITY_TENGAH_PAYMENT_ACTIVITY, bundleData))
        } else {
            navigate(Label(ScreenRoutes.ACTIVITY_LOGIN_ACTIVITY))
        }
    }

    companion object {
        private const val SERVICING_ACTIVITY = "sg.com.brilalor.spservices.activity.TengahServicingActivity"
    }
}
