/*
 * View model with no members of its own; all behaviour comes from BaseViewModel.
 */
package sg.com.brilalor.spservices.viewmodel

import app.viewmodel.coroutines.ViewModelDependencies

class OtherServiceLinkUtilitiesViewModel(
    vmInjectionWrapper: ViewModelDependencies,
) : BaseViewModel(vmInjectionWrapper)
