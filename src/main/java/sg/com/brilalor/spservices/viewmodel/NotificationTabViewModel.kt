/*
 * Gives the notification tab a view model that adds only a feature toggle manager to the base
 * dependencies.
 */
package sg.com.brilalor.spservices.viewmodel

import app.viewmodel.coroutines.ViewModelDependencies
import sg.com.brilalor.spservices.core.FeatureToggleManager

class NotificationTabViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    val featureToggleManager: FeatureToggleManager
) : BaseViewModel(viewModelInjectionWrapper)
