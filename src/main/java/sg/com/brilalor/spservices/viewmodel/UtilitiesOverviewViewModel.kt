/*
 * Backs a utilities-account section of a profile screen. It keeps three repository streams
 * observed for the view model's whole life and turns premise callbacks into analytics clicks and
 * navigation. The streams are attached with observeForever in the constructor and detached in
 * onCleared. Each one is handled by a UtilitiesOverviewObserver built with this view model and a
 * distinct index. The see-all action and both premise actions check hasCorporateAccess and fall
 * back to the soft-update screen when it is false.
 */
package sg.com.brilalor.spservices.viewmodel

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.model.Label
import app.domain.AppStateProvider
import app.domain.SharedPremiseRepository
import app.model.BundleData
import app.model2.ProfileUtilitiesUIModel
import app.model2.SharedPremiseCallback
import app.model2.ShareInvitesData
import app.notification.UserUtilityModel
import app.notification.UserUtilityModelFactory
import app.repository.ShareInvitesProvider
import app.analytics.ScreenRoutes
import app.viewmodel.coroutines.UtilitiesOverviewObserver
import app.viewmodel.coroutines.ViewModelDependencies

import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.share.ShareInvites

class UtilitiesOverviewViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val sharePremiseManager: SharedPremiseRepository,
    private val appConfigManager: AppStateProvider,
    private val shareInvitesProvider: ShareInvitesProvider,
    internal val viewModelHelper: UserUtilityModelFactory
) : BaseViewModel(viewModelInjectionWrapper), SharedPremiseCallback {

    /**
     * Internal, so code elsewhere in the module can write it while views see only the read-only
     * LiveData.
     */
    internal val loading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loading

    internal val eventState = MutableLiveData<ProfileUtilitiesUIModel>()
    val eventStateLiveData: LiveData<ProfileUtilitiesUIModel> = eventState

    /**
     * Observer for Premise Data
     */
    private val premiseObserver: Observer<Resource<UserUtilityModel>> =
        UtilitiesOverviewObserver(this, 0)

    /**
     * Observer for Share Invites Data
     */
    private val shareInvitesObserver: Observer<Resource<ShareInvites>> =
        UtilitiesOverviewObserver(this, 1)

    /**
     * Observer for Invite List Data
     */
    private val inviteListObserver: Observer<Resource<ShareInvitesData>> =
        UtilitiesOverviewObserver(this, 2)

    init {
        // observeForever is not tied to a lifecycle, so each registration stays until the matching
        // removeObserver in onCleared.
        sharePremiseManager.getAccountInfo().observeForever(premiseObserver)
        shareInvitesProvider.invitesList.observeForever(shareInvitesObserver)
        shareInvitesProvider.cancelInviteResult.observeForever(inviteListObserver)
    }

    override fun onDismiss() {
        // Goes straight to the link-account form, with no corporate-access check.
        trackClickEvent("Profile - Manage Utilities Account", "Link Utilities Account Button")
        navigate(Label(ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY))
    }

    override fun onRefresh() {
        trackClickEvent("Profile - Manage Utilities Account", "See All Button")
        // Without the corporate-account feature, the user gets the soft-update screen instead of
        // the shared-utilities list.
        if (hasCorporateAccess()) {
            navigate(Label(ScreenRoutes.MANAGE_SHARED_UTILITIES_ACTIVITY))
        } else {
            navigate(Label(ScreenRoutes.SOFT_UPDATE_ACTIVITY))
        }
    }

    override fun onCancel() {
        // Both this URL and the one in onConfirm are read from preferences by key at the time of
        // each tap.
        val url = appConfigManager.preferences.getString("urls_faq_corporate_account")
        navigateToWebView(url)
    }

    override fun onConfirm() {
        val url = appConfigManager.preferences.getString("urls_uportal_login")
        navigateToWebView(url)
    }

    override fun onPremiseShared(premise: SharedPremiseModel) {
        trackClickEvent("Profile - Manage Utilities Account", "View Account Details Button")
        if (hasCorporateAccess()) {
            val valuesMap = HashMap<String, Parcelable>()
            // The premise travels as a Parcelable under this key, in the map argument that
            // onPremiseRemoved leaves null. onPremiseRemoved fills the preceding map argument with
            // strings instead, and every other BundleData argument is the same.
            valuesMap["sg.com.brilalor.spservices.SharedPremiseModel"] = premise
            navigate(
                Label(
                    ScreenRoutes.MANAGE_SHARED_UTILITIES_ACTIVITY,
                    BundleData(0, 0, false, false, 0, -1, -1, -1, -1, null, valuesMap, null, null)
                )
            )
        } else {
            navigate(Label(ScreenRoutes.SOFT_UPDATE_ACTIVITY))
        }
    }

    override fun onPremiseRemoved(premise: SharedPremiseModel) {
        trackClickEvent("Profile - Manage Utilities Account", "Add Member Button")
        if (hasCorporateAccess()) {
            val data = HashMap<String, String>()
            // Only the premise id and full address are passed to the add-member screen, not the
            // whole premise.
            data["sg.com.brilalor.spservices.SharePremiseId"] = premise.premiseId
            data["sg.com.brilalor.spservices.SharePremiseAddress"] = premise.fullAddress
            navigate(
                Label(
                    ScreenRoutes.SHARE_ADD_MEMBER_ACTIVITY,
                    BundleData(0, 0, false, false, 0, -1, -1, -1, -1, data, null, null, null)
                )
            )
        } else {
            navigate(Label(ScreenRoutes.SOFT_UPDATE_ACTIVITY))
        }
    }

    fun hasCorporateAccess(): Boolean {
        // The toggle is read on every call, so a change applies to the next tap.
        return vmInjectionWrapper.featureToggleManager.isCorporateAccountEnabled()
    }

    override fun onCleared() {
        // Removal relies on getAccountInfo() returning the same LiveData it returned in the
        // constructor. The observers are detached before super.onCleared runs.
        sharePremiseManager.getAccountInfo().removeObserver(premiseObserver)
        shareInvitesProvider.invitesList.removeObserver(shareInvitesObserver)
        shareInvitesProvider.cancelInviteResult.removeObserver(inviteListObserver)

        super.onCleared()
    }


}
