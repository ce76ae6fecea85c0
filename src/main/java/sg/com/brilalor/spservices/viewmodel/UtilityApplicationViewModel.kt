package sg.com.brilalor.spservices.viewmodel

import app.analytics.Preferences
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.core.FeatureToggleManager

class UtilityApplicationViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val featureToggleManager: FeatureToggleManager
) : BaseViewModel(vmInjectionWrapper){


    val appSettings : Preferences = vmInjectionWrapper.appConfigManager.preferences
    /**
     * Opens the url in an external Chrome tab when shouldOpenExternalBrowser allows it;
     * otherwise in the in-app web view, titled by the string id requestCode.
     */
    fun openLinkOrBrowser(requestCode: Int, url: String) {
        return if (shouldOpenExternalBrowser(url)) {
            openExternalBrowserByChromeTab(url)
        } else {
            navigateToWebView(url, titleId = requestCode)
        }
    }
}
