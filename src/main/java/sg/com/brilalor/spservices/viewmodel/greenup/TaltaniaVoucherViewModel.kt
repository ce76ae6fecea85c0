package sg.com.brilalor.spservices.viewmodel.greenup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.greenup.campaign.VoucherListMapper
import app.viewmodel.coroutines.ViewModelDependencies
import rewards.model.TaltaniaVoucherModel
import app.ev.model.ListItem
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import voucher.VoucherSource

/**
 * [View Model] for Taltania voucher list page.
 */
class TaltaniaVoucherViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val voucherSource: VoucherSource,
    private val voucherListMapper: VoucherListMapper
) : BaseViewModel(vmInjectionWrapper) {

    /**
     * Starts empty rather than null, so readers can iterate it before any vouchers are loaded.
     */
    internal var vouchers = emptyList<TaltaniaVoucherModel>()

    /**
     * Writes go through this private field, and only the read-only items is exposed.
     */
    private val mutableItems = MutableLiveData<List<ListItem>>()
    val items: LiveData<List<ListItem>> = mutableItems
}
