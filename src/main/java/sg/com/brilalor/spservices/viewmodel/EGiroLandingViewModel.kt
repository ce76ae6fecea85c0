/*
 * Decides what the eGIRO landing screen shows from the current user and premise data. Two
 * EGiroLandingObserver instances, told apart by index 0 and 1, watch the premise and user LiveData
 * from construction until onCleared. updateLanding checks conditions in a fixed order and stops at
 * the first match. A user without uportal scope sees the link-account dialog. Then a remove flow
 * or an inactive premise shows the dialog that sends the user home. A non-owner of a shared
 * premise sees the sharing FAQ dialog. If none match, it emits a launch event.
 */
package sg.com.brilalor.spservices.viewmodel

import android.app.usage.UsageEvents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.analytics.StringResolver
import app.analytics.ScreenRoutes

import app.model.BundleData
import app.model.Label

import app.viewmodel.coroutines.EGiroLandingObserver
import app.viewmodel.coroutines.ViewModelDependencies

import app.model2.DisplayPlaceHolderModel

import java.util.HashMap

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class EGiroLandingViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val userProvider: UserProvider,
    val utilitiesProvider: UtilitiesProvider,
    private val stringProvider: StringResolver
) : BaseViewModel(viewModelInjectionWrapper) {

    /**
     * Holds the last dialog model; each match in updateLanding replaces it.
     */
    private val dialogEvent = MutableLiveData<DisplayPlaceHolderModel>()
    val dialogEventLiveData: LiveData<DisplayPlaceHolderModel> = dialogEvent

    /**
     * Public and set from outside; null makes both the inactive-premise and the sharing checks
     * false.
     */
    var premiseResponse: PremiseResponseModel? = null
    /**
     * A new UsageEvents.Event is used only as a signal to continue; its contents are not read
     * here.
     */
    private val launchEvent = MutableLiveData<UsageEvents.Event>()
    val launchEventLiveData: LiveData<UsageEvents.Event> = launchEvent

    /**
     * Index 0 and 1 tell the shared observer class which source it is attached to.
     */
    private val utilitiesObserver = EGiroLandingObserver(this, 0)

    private val userObserver = EGiroLandingObserver(this, 1)

    init {
        utilitiesProvider.observePremise().observeForever(utilitiesObserver)
        userProvider.observeUser().observeForever(userObserver)
    }

    override fun onCleared() {
        super.onCleared()

        // Removes the same instances registered in init, so the app-wide LiveData no longer holds
        // this view model.
        utilitiesProvider.observePremise().removeObserver(utilitiesObserver)
        userProvider.observeUser().removeObserver(userObserver)
    }

    /**
     * Handle updating view depending on the current user and premise data.
     *
     * @param utilityAccountSuccessful If true, nothing is shown unless the utility account has data.
     */
    fun updateLanding(utilityAccountSuccessful: Boolean) {
        // When true, returns with no dialog or launch unless the utility account LiveData has a
        // value with data; when false this check is skipped.
        if (utilityAccountSuccessful) {
            val accountInfo = utilitiesProvider.getUtilityAccount().value ?: return
            if (!accountInfo.hasData()) return
        }

        val removeFlow = utilitiesProvider.isRemoveFlow(userProvider.observeUser().value)
        // True only when the response reports active as false; a null response or a missing flag
        // gives false.
        val premiseActive = premiseResponse?.active == false
        // True only when sharing details exist and report owner as false.
        val sharingRole = premiseResponse?.sharedResourceDetails?.owner == false
        // Treated as no scope when no user has been emitted, so the first branch wins.
        val hasUportalScope = userProvider.observeUser().value?.hasUportalScope() ?: false

        when {
            // Example: a user with scope, no remove flow, an active premise and owner false skips
            // the first two branches and reaches the sharing dialog.
            !hasUportalScope -> {
                // The CTA opens the link-account form with a fixed bundle.
                dialogEvent.value = DisplayPlaceHolderModel(
                        icon = R.drawable.ic_service_account_invite,
                        title = stringProvider.getString(2131890772),
                        message = stringProvider.getString(2131887243),
                        cta = stringProvider.getString(2131889943),
                        onClickCta = {
                            navigate(
                                    Label(
                                            ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY,
                                            BundleData(8, 0, false, false, 0, -1, -1, -1, -1, null, null, null, null)
                                    )
                            )
                        }
                )
            }
            // Reaching this branch already implies the user has uportal scope.
            removeFlow || premiseActive -> {
                dialogEvent.value = DisplayPlaceHolderModel(
                        icon = R.drawable.error_lightbulb,
                        title = stringProvider.getString(2131891688),
                        message = stringProvider.getString(2131890159),
                        cta = stringProvider.getString(2131886276),
                        onClickCta = {
                            // Opens the home tab
                            val startTab = HashMap<String, Int>()
                            startTab["sg.com.brilalor.spservices.StartTab"] = R.id.action_home
                            navigate(
                                    Label(
                                            ScreenRoutes.HOME,
                                            BundleData(8, 0, false, false, 0, -1, -1, -1, -1, null, null, startTab, null)
                                    )
                            )
                        }
                )
            }
            // The scope test always passes here because the first branch took every user without
            // scope.
            sharingRole && hasUportalScope -> {
                dialogEvent.value = DisplayPlaceHolderModel(
                        icon = R.drawable.error_lightbulb,
                        title = stringProvider.getString(2131891688),
                        message = stringProvider.getString(2131886289),
                        cta = stringProvider.getString(2131891797),
                        onClickCta = {
                            navigateToWebView(
                                    url = vmInjectionWrapper.appConfigManager.getConfig().getString("urls_faq_sharing_getting_invited"),
                                    titleId = 2131887362
                            )
                        }
                )
            }
            else -> {
                // Emitted only when every check above fails.
                launchEvent.value = UsageEvents.Event()
            }
        }
    }
}
