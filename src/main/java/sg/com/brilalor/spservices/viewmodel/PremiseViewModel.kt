/*
 * A view model with no members of its own: all its behaviour comes from BaseViewModel.
 */
package sg.com.brilalor.spservices.viewmodel

import app.viewmodel.coroutines.ViewModelDependencies

class PremiseViewModel(
  viewModelInjectionWrapper: ViewModelDependencies
) : BaseViewModel(viewModelInjectionWrapper)
