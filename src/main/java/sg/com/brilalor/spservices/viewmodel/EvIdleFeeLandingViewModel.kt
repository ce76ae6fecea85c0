/*
 * Gives the idle-fee landing screen a view model that adds nothing to the EV base behaviour and
 * only exposes the app state provider.
 */
package sg.com.brilalor.spservices.viewmodel

import app.domain.AppStateProvider
import ev.MaintenanceConfig
import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.viewmodel.ev.EvBaseViewModel

/**
 * The maintenance config is passed to the base class as its maintenance source.
 */
class EvIdleFeeLandingViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val appConfigManager: AppStateProvider,
    userProvider: UserProvider,
    private val chargingRepository: MaintenanceConfig,
    featureToggleManager: FeatureToggleManager
) : EvBaseViewModel(vmInjectionWrapper, chargingRepository, featureToggleManager, userProvider)
