/*
 * Screen state for one transaction's details, with no loading logic of its own. transactionDetails
 * has no value until a caller sets it, and stringProvider is public for those callers.
 */
package sg.com.brilalor.spservices.viewmodel.ema

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.coroutines.ViewModelDependencies
import app.analytics.StringResolver
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import payouts.EmaTransactionDetails

/**
 * Holds one EmaTransactionDetails for display. transactionDetailsLiveData is the same object as
 * transactionDetails, exposed read-only.
 */
class EmaTransactionDetailsViewModel(
    val stringProvider: StringResolver,
    viewModelInjectionWrapper: ViewModelDependencies,
) : BaseViewModel(viewModelInjectionWrapper) {

    val transactionDetails = MutableLiveData<EmaTransactionDetails>()

    val transactionDetailsLiveData = transactionDetails as LiveData<EmaTransactionDetails>
}
