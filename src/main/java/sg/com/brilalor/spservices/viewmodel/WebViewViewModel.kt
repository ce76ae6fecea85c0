package sg.com.brilalor.spservices.viewmodel

import app.domain.AppStateProvider
import app.viewmodel.coroutines.ViewModelDependencies

@BaseViewModel.MaintenanceObserverExempt
open class WebViewViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val appConfigManager: AppStateProvider
) : BaseViewModel(vmInjectionWrapper) {


    /**
     * Checks whether the url is for campaign.
     *
     *@param url The url to check.
     *@return (`true`) if the url is for campaign; `false` otherwise.
     */
    fun isCampaignUrl(url: String): Boolean {
        // A case-sensitive substring test anywhere in the url, so a match inside the query or
        // fragment also counts as a campaign.
        return listOf("campaign/id", "campaign/quiz_landing", "https://contents.utility.example/flexigo")
            .any { url.contains(it) }
    }

}
