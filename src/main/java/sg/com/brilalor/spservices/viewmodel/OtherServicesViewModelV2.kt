/*
 * Publishes utility service items and an optional error placeholder, rebuilding them each time the
 * premise, utility account or user LiveData emits. Observers registered forever in init store
 * eligibility, ownership, error state and account strings in shared fields, then call updateItems.
 * updateItems packs those fields into a BillServiceAccountsInfo and lets addressRules.loadItems
 * choose the rules. It then drops the mailing-address entry that does not match the feature toggle
 * and wraps each remaining rule in an item that opens the rule's URL in a web view. onCleared
 * removes the same observer instances.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import app.billing.model.BillServiceAccountsInfo
import app.billing.model.UtilityService
import app.billing.model.UtilityServiceItem
import app.analytics.ScreenRoutes
import app.analytics.StringResolver
import app.domain.ItemListProvider
import app.viewmodel.coroutines.ViewModelDependencies
import navigation.NavigationTarget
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

class OtherServicesViewModelV2(
    // Wrapped dependencies
    vmInjectionWrapper: ViewModelDependencies,
    val userProvider: UserProvider,
    val utilitiesProvider: UtilitiesProvider,
    val stringProvider: StringResolver,
    val featureToggleManager: FeatureToggleManager,
    val addressRules: ItemListProvider
) : BaseViewModel(vmInjectionWrapper) {

    var _allowUSave = false
    var _isOwner = false
    var _isEligible = false

    /**
     * True when the latest account resource has no data, including a null resource.
     */
    var _hasError = false
    var _refreshCount = 0

    /**
     * Written with setValue, so updates must happen on the main thread.
     */
    val itemsData: MutableLiveData<List<UtilityServiceItem>> = MutableLiveData()
    val items: LiveData<List<UtilityServiceItem>> = itemsData

    val errorData: MutableLiveData<DisplayPlaceHolderModel> = MutableLiveData()
    val error: LiveData<DisplayPlaceHolderModel> = errorData

    /**
     * These stay blank until a successful account response; a failed response keeps the previous
     * values.
     */
    var accountNumber = ""
    var alternateAccountNumber = ""
    var bpNumber = ""

    init {
        attachRepositories(userProvider, utilitiesProvider)
    }

    val utilityAccountObserver: Observer<Resource<UtilityAccountInfoModel>> =
        Observer<Resource<UtilityAccountInfoModel>> { resource ->
            _hasError = resource?.peekData() == null
            // Only a successful resource with data copies the account fields, but the list is
            // rebuilt either way.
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
     * This block must stay below the observer properties, because init blocks run in declaration
     * order; observeForever may also call updateItems at once when a value is already present.
     */
    init {
        utilitiesProvider.premise.observeForever(premiseObserver)
        utilitiesProvider.utilityAccount.observeForever(utilityAccountObserver)
        userProvider.observeUser().observeForever(userObserver)
    }

    /**
     * Removing the observer from observeUser() works only if it returns the same LiveData instance
     * it returned in init.
     */
    override fun onCleared() {
        utilitiesProvider.premise.removeObserver(premiseObserver)
        userProvider.observeUser().removeObserver(userObserver)
        utilitiesProvider.utilityAccount.removeObserver(utilityAccountObserver)
        super.onCleared()
    }

    // Rebuilds the list on every call
    fun updateItems() {
        // The count reaches 1 on each call and is reset to 0 after publishing, so no call returns
        // early.
        _refreshCount++
        if (_refreshCount < 1) {
            return
        }
        val user = userProvider.observeUser().getValue()
        errorData.setValue(
            if (utilitiesProvider.isEligibleUser(user)) {
                DisplayPlaceHolderModel(
                    R.drawable.error_lightbulb,
                    stringProvider.getString(string.service_eligible_no_premise_title),
                    stringProvider.getString(string.service_eligible_no_premise_message),
                    stringProvider.getString(string.home_text),
                    { navigate(NavigationTarget(ScreenRoutes.HOME_ACTIVITY)) }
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

        // In the error state the list is emptied so that only the retry placeholder shows.
        val errorService = (_hasError && _isEligible)
        // True when either ownership or eligibility is false; the rule provider receives this, not
        // the two flags separately.
        val isOwnerNotEligible = (!_isOwner || !_isEligible)

        itemsData.setValue(
            if (errorService) {
                listOf()
            } else {
                // Items are sorted by resolved title text, so the order returned by loadItems is
                // not kept.
                mutableListOf<UtilityServiceItem>().apply {
                    // hasMatchingBpNumber is evaluated once per rebuild; in the filter below, a
                    // service missing from the toggle map looks up null, which is not false, so
                    // only the mailing-address entry for the inactive toggle state is dropped, for
                    // example UPDATE_MAILING_ADDRESS when the V2 toggle is on.
                    for (rule in addressRules.loadItems(
                        BillServiceAccountsInfo(
                            isOwnerNotEligible,
                            accountNumber,
                            hasMatchingBpNumber(bpNumber),
                            _allowUSave,
                            alternateAccountNumber
                        )
                    )) {
                        // Only the mailing address variant matching the feature toggle is listed
                        if (mapOf(
                                UtilityService.UPDATE_MAILING_ADDRESS to !featureToggleManager.isMailingAddressV2Enabled(),
                                UtilityService.UPDATE_MAILING_ADDRESS_V2 to featureToggleManager.isMailingAddressV2Enabled()
                            )[rule.utilityServices] != false
                        ) {
                            // The second argument is true only for GIRO_TERMINATION when
                            // maintenance reports giro as not enabled; every other service gets
                            // false through the elvis. The action opens rule.url directly, with no
                            // terms check.
                            add(
                                UtilityServiceItem(
                                    rule.utilityServices,
                                    mapOf(
                                        UtilityService.GIRO_TERMINATION to !vmInjectionWrapper.maintenance.isEnabled("giro")
                                    )[rule.utilityServices] ?: false,
                                    action = { navigateToWebView(url = rule.url, allowSession = "true") }
                                )
                            )
                        }
                    }
                }.sortedWith(compareBy<UtilityServiceItem> { stringProvider.getString(it.utilityServices.title) })
            }
        )
        // Resetting after publishing lets the next call rebuild again.
        _refreshCount = 0
    }

    /**
     * Checks whether the given bpNumber matches a BP number of type "1" in the loaded utility account
     *
     * @return true if matches, false if not
     */
    private fun hasMatchingBpNumber(businessPartnerNumber: String): Boolean {
        // A blank number returns false without reading the utility account.
        val validBpNumber = businessPartnerNumber.takeIf { !it.isBlank() } ?: return false
        // Only a successful current account value is searched; a match needs the same number and
        // bpType "1".
        val result = utilitiesProvider.utilityAccount
            .getValue()?.let {
                if (it.isSuccess)
                    it.peekData()
                else
                    null
            }?.bpNumbers?.firstOrNull { account -> account.bpNumber == validBpNumber && account.bpType == "1" }
        return result != null
    }
}
