package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import common.UiState
import event.Event
import injection.ViewModelInjectionWrapper
import rewards.VoucherRepository
import sg.com.brilalor.spservices.model.community.Voucher

class VoucherDetailsViewModel(
    viewModelInjectionWrapper: ViewModelInjectionWrapper,
    private val voucherRepository: VoucherRepository,
) : BaseViewModel(viewModelInjectionWrapper) {

    /**
     * Only this class writes the voucher and UI state. Observers get read-only LiveData views of
     * the same holders.
     */
    private val mutableVoucher = MutableLiveData<Event<Voucher>>()
    val voucher: LiveData<Event<Voucher>> = mutableVoucher

    private val mutableUIState = MutableLiveData<UiState>()

    val uiState: LiveData<UiState> = mutableUIState
}
