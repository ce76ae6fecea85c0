/*
 * Observes a payment tab source, and kind selects what a change does. Kind 0 runs the user-changed
 * job through onMain. Any other kind reads an account-info resource and then either loads premises
 * or raises a general error.
 */
package app.payment.async

import androidx.lifecycle.Observer
import app.analytics.TextContent
import sg.com.brilalor.spservices.domain.model.payment.ServiceType
import sg.com.brilalor.spservices.model.resource.Resource
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel
import sg.com.brilalor.spservices.viewmodel.payment.PayTabViewModelV2

class PayTabObserver(private val viewModel: PayTabViewModelV2, private val kind: Int): Observer<Any?> {

    override fun onChanged(v: Any?) {
        when (kind) {
            // The emitted value is ignored here; the change alone triggers the job.
            0 -> {
                viewModel.onMain {
                    viewModel.PayTabUserChangedJob()
                }
                return
            }
            else -> {
                // A null value passes the cast, but a value that is not a Resource would throw
                // ClassCastException.
                val resource = v as Resource<*>?
                if (resource != null && resource.isPending) {
                    if (resource.isSuccess) {
                        val data: UtilityAccountInfoModel? = resource.peekData() as UtilityAccountInfoModel?
                        this.viewModel.premises = data?.premises
                        // The type falls back from selectedPaymentType to the first component of
                        // mutablePaymentType's value, then to UTILITIES.
                        this.viewModel.loadPremisesForType(this.viewModel.selectedPaymentType ?: (this.viewModel.mutablePaymentType.value?.first ?: ServiceType.UTILITIES))
                        return
                    } else if (resource.isError) {
                        this.viewModel._generalError.value = TextContent()
                        return
                    }
                    // A pending resource that is neither success nor error is ignored.
                    return
                } else if (resource == null && this.viewModel.userProvider.isLoggedIn()) {
                    this.viewModel.premises = arrayOf<PremiseResponseModel>()
                    this.viewModel.loadPremisesForType(this.viewModel.selectedPaymentType ?: (this.viewModel.mutablePaymentType.value?.first ?: ServiceType.UTILITIES))
                    return
                } else {
                    return
                }
            }
        }
    }
}
