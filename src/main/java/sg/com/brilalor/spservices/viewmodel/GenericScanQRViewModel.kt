package sg.com.brilalor.spservices.viewmodel

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.analytics.StringResolver
import app.analytics.TextContent
import app.domain.AppStateProvider
import app.domain.FirebaseDynamicLinkService
import app.domain.UriResolver
import app.event.ContentEvent
import app.repository.ChargingRepository
import app.viewmodel.coroutines.FetchQuestDetails.getQuestDetails
import app.viewmodel.coroutines.ScanQrDynamicLinkHandler
import app.viewmodel.coroutines.ViewModelDependencies
import ev.ChargerValidator
import ev.MaintenanceConfig
import greenup.QuestDetailUseCase
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * The one QR scanner of home's "Scan QR" (GenericScanQRFragment). A scanned text is told apart:
 * a link (its dynamic link resolved first, then opened as the app's deep link, [deepLinkEvent]),
 * a charger's serial number (it starts with a charging prefix: validated as a typed one is), or
 * else a GreenUP quest code (the quest read from the server, [mutableQuest]; an unknown code
 * shows a message, [mutableSnackbar]).
 */
class GenericScanQRViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    userProvider: UserProvider,
    chargingRepository: ChargingRepository,
    appConfigManager: AppStateProvider,
    chargerValidator: ChargerValidator,
    featureToggleManager: FeatureToggleManager,
    maintenanceConfig: MaintenanceConfig,
    val questDetailUseCase: QuestDetailUseCase,
    val stringProvider: StringResolver,
    val appNavigator: UriResolver,
    private val dynamicLinks: FirebaseDynamicLinkService,
) : EvValidateChargerViewModel(
    vmInjectionWrapper, userProvider, chargingRepository, appConfigManager, chargerValidator,
    featureToggleManager, maintenanceConfig
) {

    val mutableSnackbar = MutableLiveData<TextContent>()
    val mutableQuest = MutableLiveData<ContentEvent<GreenUpQuest>>()
    val deepLinkEvent = MutableLiveData<ContentEvent<Intent>>()

    fun onScanResult(result: String) {
        val code = result.trim()
        val uri = Uri.parse(code)
        when {
            uri.scheme in LINK_SCHEMES -> dynamicLinks.withCallbacks(uri, {
                // A link that cannot be resolved (no Play or Huawei services) is opened as scanned.
                handleDeepLink(Intent().setData(uri))
            }, ScanQrDynamicLinkHandler(this, uri))
            containsChargingPrefix(code) -> validateTnc(code)
            else -> onMain { getQuestDetails(code) }
        }
    }

    fun handleDeepLink(intent: Intent) {
        deepLinkEvent.postValue(ContentEvent(intent))
    }

    private companion object {
        val LINK_SCHEMES = setOf("http", "https", "upapp")
    }
}
