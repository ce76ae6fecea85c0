package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.domain.AppStateProvider
import app.viewmodel.coroutines.AccessTokenJob
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.domain.RefreshCredentialsManager

/**
 * The web view of pages that need the signed-in user (e-letters): the page asks for the user's
 * access token through the JavaScript bridge, and [url] carries it back ("" when there is none).
 */
@BaseViewModel.MaintenanceObserverExempt
class SecureWebViewViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    appConfigManager: AppStateProvider,
    val credentialsManager: RefreshCredentialsManager
) : WebViewViewModel(vmInjectionWrapper, appConfigManager) {

    val urlMutable = MutableLiveData<String>()

    val url: LiveData<String> = urlMutable

    /** Fetches the access token (refreshing it when it has expired) and posts it to [url]. */
    fun getAccessToken() {
        onIO { AccessTokenJob(this@SecureWebViewViewModel).run() }
    }
}
