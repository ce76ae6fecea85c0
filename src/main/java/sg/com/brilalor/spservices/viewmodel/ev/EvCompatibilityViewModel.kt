package sg.com.brilalor.spservices.viewmodel.ev

import app.repository.UserAccessHelper
import app.viewmodel.coroutines.ViewModelDependencies
import ev.MaintenanceConfig
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.BaseViewModel

/**
 * Adds no members; maintenance, toggle and user dependencies go straight to EvBaseViewModel, and
 * userAccessHelper is kept only as a private field.
 */
@BaseViewModel.MaintenanceObserverExempt
class EvCompatibilityViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    maintenanceConfig: MaintenanceConfig,
    featureToggleManager: FeatureToggleManager,
    userProvider: UserProvider,
    private val userAccessHelper: UserAccessHelper
) : EvBaseViewModel(vmInjectionWrapper, maintenanceConfig, featureToggleManager, userProvider)
