/*
 * Chooses the screen that follows a service pick in the consent dialog. "ewns" opens the payment
 * screen when the EWNS QR toggle is on. Every other case, including "ewns" with the toggle off,
 * falls back to the mini app screen through navigateDefault.
 */
package sg.com.brilalor.spservices.viewmodel.tengah

import app.analytics.ScreenRoutes
import app.model.BundleData
import app.model.Label
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import app.viewmodel.coroutines.ViewModelDependencies

class TengahConsentDialogViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val userProvider: UserProvider,
    val featureToggleManager: FeatureToggleManager,
) : BaseViewModel(vmInjectionWrapper) {

    val serviceTypes: List<String> = listOf("ewns", "quiz", "servicing")

    /**
     * Navigates to the mini app screen.
     */
    fun navigateDefault() {
        navigate(Label(ScreenRoutes.ACTIVITY_MY_TENGAH_MINI_APP_ACTIVITY))
    }

    /**
     * Handles actions after a service option is selected.
     */
    fun handleServiceSelected(serviceType: String) {
        if (serviceType == "ewns") {
            if (featureToggleManager.getEwnsQrToggle()) {
                // The extras map carries "service_option" = 1. The other positional arguments
                // match the fixed values that TengahMiniAppViewModel.openMiniApp passes.
                val bundleData = BundleData(
                    0, 0, false, false, 0, -1, -1, -1, -1, null, null, mapOf(
                        "service_option" to 1
                    ), null
                )
                navigate(Label(ScreenRoutes.ACTIVITY_TENGAH_PAYMENT_ACTIVITY, bundleData))
            } else {
                navigateDefault()
            }
        } else {
            navigateDefault()
        }
    }
}
