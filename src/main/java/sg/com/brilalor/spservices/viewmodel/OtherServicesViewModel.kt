/*
 * Builds the list of utility service shortcuts and an optional error placeholder for a screen, and
 * publishes both again whenever the premise, utility account or user LiveData emits. Three
 * observers are registered forever in init. Each one copies facts from its stream into the shared
 * flags and account strings, then calls updateItems, which combines that state with remote-config
 * URLs to decide which items appear. The observers are removed again in onCleared, because
 * observeForever has no lifecycle owner that would detach them. Tapping an item goes through
 * navigateToService: users who have not accepted the terms go to login, users without an eligible
 * premise go to a linking screen, and everyone else gets a web view with an account parameter
 * added.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import app.billing.model.UtilityService
import app.billing.model.UtilityServiceItem
import app.analytics.ScreenRoutes
import app.analytics.StringResolver
import app.domain.ItemListProvider
import app.viewmodel.coroutines.ViewModelDependencies
import app.model.BundleData
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.R.string
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider
import app.model2.DisplayPlaceHolderModel
import app.util.UrlQueryUtils

class OtherServicesViewModel(
    // Wrapped dependencies
    vmInjectionWrapper: ViewModelDependencies,
    val userProvider: UserProvider,
    val utilitiesProvider: UtilitiesProvider,
    val stringProvider: StringResolver,
    val featureToggleManager: FeatureToggleManager,
    val addressRules: ItemListProvider
) : BaseViewModel(vmInjectionWrapper) {

    /**
     * Set only from a successful account response that carries data, so a later failed response
     * leaves the previous value in place.
     */
    var _allowUSave = false
    var _isOwner = false
    var _isEligible = false

    /**
     * True whenever the latest account resource has no data, including a null resource; it is not
     * limited to failures.
     */
    var _hasError = false
    var _refreshCount = 0

    /**
     * Written with setValue, so updateItems must run on the main thread; screens read the
     * read-only items alias.
     */
    val itemsData: MutableLiveData<List<UtilityServiceItem>> = MutableLiveData()
    val items: LiveData<List<UtilityServiceItem>> = itemsData

    val errorData: MutableLiveData<DisplayPlaceHolderModel> = MutableLiveData()
    val error: LiveData<DisplayPlaceHolderModel> = errorData

    /**
     * These stay blank until the first successful account response; while the user is owner and
     * eligible, blank values hide several items below.
     */
    var accountNumber = ""
    var alternateAccountNumber = ""
    var bpNumber = ""

    init {
        attachRepositories(userProvider, utilitiesProvider)
    }

    /**
     * Runs on every account emission, including ones that are not successful, so the list is
     * rebuilt even when the account fields keep their old values.
     */
    val utilityAccountObserver: Observer<Resource<UtilityAccountInfoModel>> =
        Observer<Resource<UtilityAccountInfoModel>> { resource ->
            _hasError = resource?.peekData() == null
            if (resource?.isSuccess == true) {
                resource.peekData()?.let { info ->
                    accountNumber = info.accountNumber.orEmpty()
                    alternateAccountNumber = info.alternateServiceAccountNumber.orEmpty()
                    bpNumber = info.addressBPNumber.orEmpty()
                    _allowUSave = info.allowUSave ?: false
                }
            }
            updateItems()
        }
    /**
     * Eligibility needs both a successful premise resource and non-null data; any other emission
     * makes it false.
     */
    val premiseObserver: Observer<Resource<PremiseResponseModel>> =
        Observer<Resource<PremiseResponseModel>> { resource ->
            _isEligible = resource?.isSuccess == true && resource.peekData() != null
            updateItems()
        }
    val userObserver: Observer<User> = Observer<User> { user ->
        //If User.myAccount or User.myVariousService property is true, it means user
        //is account owner
        _isOwner = user?.myAccount == true || user?.myVariousService == true
        updateItems()
    }

    /**
     * Property initializers and init blocks run in declaration order, so registration must stay
     * below the observer properties or it would pass observers that are not yet initialized.
     */
    init {
        // observeForever delivers the current value at once if the LiveData already holds one, so
        // updateItems may run during construction.
        utilitiesProvider.premise.observeForever(premiseObserver)
        utilitiesProvider.utilityAccount.observeForever(utilityAccountObserver)
        userProvider.observeUser().observeForever(userObserver)
    }

    /**
     * Removal only takes effect if observeUser() returns the same LiveData instance it returned
     * when the observer was registered in init.
     */
    override fun onCleared() {
        utilitiesProvider.premise.removeObserver(premiseObserver)
        userProvider.observeUser().removeObserver(userObserver)
        utilitiesProvider.utilityAccount.removeObserver(utilityAccountObserver)
        super.onCleared()
    }

    // Rebuilds the list on every call
    fun updateItems() {
        // Every call rebuilds and resets to 0, so each emission is reflected at once.
        _refreshCount++
        if (_refreshCount < 1) {
            return
        }
        // The user is read from the stream's current value rather than taken from the observer
        // argument, so any caller sees the same user.
        val user = userProvider.observeUser().getValue()
        // Only one placeholder is chosen, in a fixed order: the isEligibleUser check wins over the
        // retry placeholder, which needs a missing account together with an eligible premise, and
        // null clears any earlier placeholder.
        errorData.setValue(
            if (utilitiesProvider.isEligibleUser(user)) {
                DisplayPlaceHolderModel(
                    R.drawable.error_lightbulb,
                    stringProvider.getString(string.service_eligible_no_premise_title),
                    stringProvider.getString(string.service_eligible_no_premise_message),
                    stringProvider.getString(string.home_text),
                    { navigate(Label(ScreenRoutes.HOME_ACTIVITY)) }
                )
            } else if (_hasError && _isEligible) {
                DisplayPlaceHolderModel(
                    R.drawable.error_lightbulb,
                    stringProvider.getString(string.service_eligible_no_premise_title),
                    stringProvider.getString(string.service_update_failure_message),
                    stringProvider.getString(string.service_try_again_text),
                    { utilitiesProvider.refreshUtilityAccount() }
                )
            } else {
                null
            }
        )

        // When the account has no data but the premise is eligible, the list is emptied and the
        // retry placeholder above is shown instead.
        val errorService = (_hasError && _isEligible)
        // True unless the user is both owner and eligible; when it is true, every gate below
        // passes, so each item whose remote-config URL is non-null is listed.
        val isOwnerNotEligible = !(_isOwner && _isEligible)
        // Example: an eligible owner whose account number is blank skips the whole block under the
        // first gate and gets no mailing-address item through the toggle branch.
        val hasBlankOwnerAccount = (_isOwner && _isEligible && accountNumber.isBlank())
        itemsData.setValue(
            if (errorService) {
                listOf()
            } else {
                // The result is sorted by resolved title text, so the order in which items are
                // added does not matter; the service!! call throws if an item has no service.
                mutableListOf<UtilityServiceItem>().apply {
                    if (!hasBlankOwnerAccount || isOwnerNotEligible) {
                        // A null value from getString skips only that item.
                        vmInjectionWrapper.appConfigManager.remoteConfig().getString("urls_utilities_payment_arrangement")?.let { url ->
                            add(UtilityServiceItem(UtilityService.PAYMENT_ARRANGEMENT, onClick = { navigateToService(this@OtherServicesViewModel, string.service_payment_arrangement_text, url) }))
                        }
                        // U-Save sits inside the refund gate, so it needs the BP match (or a
                        // non-owner or ineligible user) as well as its own allowUSave check.
                        if (hasMatchingBpNumber(bpNumber) || isOwnerNotEligible) {
                            vmInjectionWrapper.appConfigManager.remoteConfig().getString("urls_utilities_refund_request")?.let { url ->
                                add(UtilityServiceItem(UtilityService.REFUND_REQUEST, onClick = { navigateToService(this@OtherServicesViewModel, string.service_refund_request_text, url) }))
                            }
                            if (_allowUSave || isOwnerNotEligible) {
                                vmInjectionWrapper.appConfigManager.remoteConfig().getString("urls_utilities_u_save_v2")?.let { url ->
                                    add(UtilityServiceItem(UtilityService.U_SAVE, onClick = { navigateToService(this@OtherServicesViewModel, string.service_usave_text, url) }))
                                }
                            }
                        }
                        vmInjectionWrapper.appConfigManager.remoteConfig().getString("urls_utilities_fee_waiver")?.let { url ->
                            add(UtilityServiceItem(UtilityService.FEE_WAIVER, onClick = { navigateToService(this@OtherServicesViewModel, string.service_fee_waiver_text, url) }))
                        }
                        vmInjectionWrapper.appConfigManager.remoteConfig().getString("urls_utilities_pub_concession")?.let { url ->
                            add(UtilityServiceItem(UtilityService.WATER_LEAKAGE_APPEAL, onClick = { navigateToService(this@OtherServicesViewModel, string.other_service_public_concession_text, url) }))
                        }
                    }
                    // Switch-back depends only on the alternate account number; the owner and
                    // eligibility gate above does not apply to it.
                    if (!alternateAccountNumber.isBlank() || isOwnerNotEligible) {
                        vmInjectionWrapper.appConfigManager.remoteConfig().getString("urls_utilities_switchback")?.let { url ->
                            add(UtilityServiceItem(UtilityService.UTILITIES_SWITCH_BACK, onClick = { navigateToService(this@OtherServicesViewModel, string.service_utilities_switch_back_text, url) }))
                        }
                    }
                    // The second argument is true when maintenance reports the giro module
                    // unavailable.
                    if (isOwnerNotEligible || !alternateAccountNumber.isBlank() || !accountNumber.isBlank()) {
                        vmInjectionWrapper.appConfigManager.remoteConfig().getString("urls_giro_termination")?.let { url ->
                            add(UtilityServiceItem(UtilityService.GIRO_TERMINATION, !vmInjectionWrapper.maintenance.isModuleAvailable("giro"), onClick = { navigateToService(this@OtherServicesViewModel, string.service_giro_termination_text, url) }))
                        }
                    }

                    // This item calls navigateToWebView directly, so it bypasses the terms and
                    // eligibility checks in navigateToService and gets no account parameter.
                    vmInjectionWrapper.appConfigManager.remoteConfig().getString("urls_edit_mailing_address")
                        ?.takeIf { isOwnerNotEligible || (_allowUSave && hasMatchingBpNumber(bpNumber)) || (vmInjectionWrapper.featureToggleManager.isUpdateMailingAddressV2Enabled() && !hasBlankOwnerAccount) }
                        ?.let { url ->
                            add(UtilityServiceItem(UtilityService.UPDATE_MAILING_ADDRESS, onClick = { navigateToWebView(url = url) }))
                        }

                }.sortedWith(compareBy<UtilityServiceItem> { stringProvider.getString(it.service!!.stringResId) })
            }
        )
        _refreshCount = 0
    }

    /**
     * Checks whether the given bpNumber matches a BP number of type "1" in the loaded utility account
     *
     * @return true if matches, false if not
     */
    fun hasMatchingBpNumber(businessPartnerNumber: String): Boolean {
        // A blank number returns false without reading the utility account.
        val validBpNumber = businessPartnerNumber.takeIf { !it.isBlank() } ?: return false
        // Only the current value of a successful account resource is searched; a match needs both
        // the same number and bpType "1".
        val result = utilitiesProvider.utilityAccount
            .getValue()?.let {
                if (it.isSuccess)
                    it.peekData()
                else
                    null
            }?.bpNumbers?.firstOrNull { account -> account.bpNumber == validBpNumber && account.bpType == "1" }
        return result != null
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers.
         */
        @JvmStatic
        fun navigateToService(vm: OtherServicesViewModel, messageId: Int, url: String) {
            // The terms check comes before the eligibility check, so a user who has not accepted
            // the terms goes to login even if the premise is ineligible.
            if (!vm.userProvider.hasAcceptedTerms()) {
                vm.navigate(Label(ScreenRoutes.LOGIN_ACTIVITY))
                return
            } else if (!vm._isEligible) {
                // The message id is passed as a string extra under the Service key, so the linking
                // screen receives the title resource id of the chosen service.
                vm.navigate(
                    Label(
                        ScreenRoutes.OTHER_SERVICE_LINK_UTILITIES_ACTIVITY,
                        BundleData(
                            0, 0, false, false, 0, -1, -1, -1, -1,
                            hashMapOf(
                                "sg.com.brilalor.spservices.Service" to messageId.toString()
                            ),
                            null, null, null
                        )
                    )
                )
                return
            }

            // Most services add accountNumber as the account query parameter through
            // UrlQueryUtils; only other_service_app_pub_concession_text uses
            // alternateAccountNumber, while the public concession item built above uses
            // other_service_public_concession_text and so gets accountNumber.
            val serviceUrl = when (messageId) {
                string.service_e_giro_text -> {
                    vm.navigate(Label(ScreenRoutes.E_GIRO_LANDING_ACTIVITY))
                    return
                }
                string.service_payment_arrangement_text,
                string.service_refund_request_text,
                string.service_usave_text,
                string.service_giro_termination_text,
                string.service_fee_waiver_text,
                string.service_utilities_switch_back_text,
                string.other_service_public_concession_text -> {
                    UrlQueryUtils.appendQueryParam(url, "account" to vm.accountNumber)
                }
                string.other_service_app_pub_concession_text -> {
                    UrlQueryUtils.appendQueryParam(url, "account" to vm.alternateAccountNumber)
                }
                else -> ""
            }

            // The title resource is the message id, and the secure flag is passed as the string
            // "true".
            vm.navigateToWebView(
                url = serviceUrl,
                titleId = messageId,
                isSecure = "true"
            )
        }
    }
}
