/*
 * Exposes a list of payment history entries, wrapped as a one-off ContentEvent, through a
 * read-only LiveData view. The parent view model's shared setup comes from the four values passed
 * straight through. Nothing in this class posts to paymentHistoryResult, so any value reaches it
 * from outside.
 */
package sg.com.brilalor.spservices.viewmodel.tengah

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ContentEvent
import app.payment2.PaymentAvailability
import app.repository.FcuRepository
import app.viewmodel.coroutines.ViewModelDependencies
import fcu.status.AccessRules
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.tengah.PaymentHistory

class TengahPaymentHistoryViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    featureToggleManager: FeatureToggleManager,
    accessRules: AccessRules,
    paymentAvailability: PaymentAvailability,
    val tengahProvider: FcuRepository
): TengahBaseViewModel(viewModelInjectionWrapper, featureToggleManager, accessRules, paymentAvailability) {

    val paymentHistoryResult = MutableLiveData<ContentEvent<List<PaymentHistory>>>()
    val paymentHistoryResultLiveData: LiveData<ContentEvent<List<PaymentHistory>>>
        get() {
            return paymentHistoryResult
        }
}
