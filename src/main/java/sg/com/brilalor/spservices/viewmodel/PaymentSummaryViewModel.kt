/*
 * An open view model that adds nothing to BaseViewModel and can be subclassed.
 */
package sg.com.brilalor.spservices.viewmodel

import app.viewmodel.coroutines.ViewModelDependencies

open class PaymentSummaryViewModel(
    // Wrapped dependencies
    vmInjectionWrapper: ViewModelDependencies,
) :
    BaseViewModel(vmInjectionWrapper)
