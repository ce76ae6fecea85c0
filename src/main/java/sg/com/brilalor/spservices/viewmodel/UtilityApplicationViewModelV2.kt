/*
 * Exposes appSettings from the app config preferences. It also has a companion extension that
 * opens a url in an external Chrome tab when shouldOpenExternalBrowser allows it, and otherwise in
 * the in-app web view with requestCode.
 */
package sg.com.brilalor.spservices.viewmodel

import app.analytics.Preferences
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.core.FeatureToggleManager

class UtilityApplicationViewModelV2(
    vmInjectionWrapper: ViewModelDependencies,
    val featureToggleManager: FeatureToggleManager
) : BaseViewModel(vmInjectionWrapper) {
    val appSettings : Preferences = vmInjectionWrapper.appConfigManager.preferences
    companion object {
        @JvmStatic
        fun UtilityApplicationViewModelV2.openLinkOrBrowser(requestCode: Int, url: String) {
            return if (shouldOpenExternalBrowser(url)) {
                openExternalBrowserByChromeTab(url)
            } else {
                navigateToWebView(url, requestCode = requestCode)
            }
        }
    }
}
