package sg.com.brilalor.spservices.viewmodel.tengah

import androidx.lifecycle.Observer
import app.analytics.Preferences
import app.analytics.ScreenRoutes
import fcu.status.NetworkMonitor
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

class TengahMiniAppViewModel constructor(
    vmInjectionWrapper: ViewModelDependencies,
    val utilitiesProvider: UtilitiesProvider,
    featureToggleManager: FeatureToggleManager,
    networkMonitor: NetworkMonitor,
    paymentAvailability: PaymentAvailability,
) : TengahBaseViewModel(vmInjectionWrapper, featureToggleManager, networkMonitor, paymentAvailability) {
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
}
