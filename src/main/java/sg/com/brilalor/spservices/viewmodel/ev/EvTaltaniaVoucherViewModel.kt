/*
 * Backs the EV voucher list screen. fetchVouchers runs FetchVouchersAction through onMain, passing
 * this view model. The UI reads rows of ListItem through voucherItemsLiveData, the read-only view
 * of voucherItems. vouchers keeps the raw TaltaniaVoucherModel list, and both are public and
 * writable from outside the class.
 */
package sg.com.brilalor.spservices.viewmodel.ev

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.viewmodel.coroutines.ViewModelDependencies
import ev.TaltaniaVoucherRepository
import app.greenup.campaign.VoucherListMapper
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import rewards.model.TaltaniaVoucherModel
import app.ev.model.ListItem
import app.ev.coroutines.FetchVouchersAction

class EvTaltaniaVoucherViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val voucherSettings: TaltaniaVoucherRepository,
    val voucherProvider: VoucherListMapper
) : BaseViewModel(vmInjectionWrapper) {

    val voucherItems = MutableLiveData<List<ListItem>>()
    val voucherItemsLiveData = voucherItems as LiveData<List<ListItem>>

    /**
     * Starts as an empty list rather than null.
     */
    var vouchers = emptyList<TaltaniaVoucherModel>()

    /** Loads the user's EV vouchers (active Taltania vouchers of the EV merchants) into [voucherItems]. */
    fun fetchVouchers() {
        onMain { FetchVouchersAction(this@EvTaltaniaVoucherViewModel).fetch() }
    }
}
