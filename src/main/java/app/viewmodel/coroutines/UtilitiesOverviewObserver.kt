package app.viewmodel.coroutines

import androidx.lifecycle.Observer
import app.notification.UserUtilityModel
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.viewmodel.UtilitiesOverviewViewModel

/**
 * The observers of [UtilitiesOverviewViewModel]. A kind of 0 takes the user's premises
 * (Resource of UserUtilityModel) and builds the profile's premises model with the view model as
 * its callback; 1 (the invites to the user) and 2 (an invite cancelled) only follow the loading.
 */
class UtilitiesOverviewObserver<T>(private val viewModel: UtilitiesOverviewViewModel, private val kind: Int) : Observer<T> {

    override fun onChanged(v: T) {
        val resource = v as Resource<*>? ?: return
        viewModel.loading.value = resource.isLoading
        if (kind == 0 && resource.isSuccess) {
            val model = resource.peekData() as UserUtilityModel? ?: return
            viewModel.eventState.value = viewModel.viewModelHelper.create(
                viewModel.vmInjectionWrapper.featureToggleManager.isLinkAccountEnabled(),
                model.hasUPortalAndRBacScope,
                model.accountStatus,
                model.sharedPremiseModels,
                viewModel
            )
        }
    }
}
