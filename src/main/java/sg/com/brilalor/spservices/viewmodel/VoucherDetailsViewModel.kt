/*
 * Loads one voucher by id and publishes it to the screen wrapped in a ContentEvent, while failures
 * become a TextContent message on uiState. loadVoucher runs its work inside onMain and copies each
 * repository result field by field into a Voucher.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.event.ContentEvent
import app.viewmodel.coroutines.ViewModelDependencies
import kotlinx.coroutines.flow.collect
import rewards.VoucherRepository
import sg.com.brilalor.spservices.model.community.Voucher

class VoucherDetailsViewModel(
    viewModelInjectionWrapper: ViewModelDependencies,
    private val voucherRepository: VoucherRepository,
) : BaseViewModel(viewModelInjectionWrapper) {

    private val mutableVoucher = MutableLiveData<ContentEvent<Voucher>>()
    val voucher: LiveData<ContentEvent<Voucher>> = mutableVoucher

    private val mutableUIState = MutableLiveData<TextContent>()

    val uiState: LiveData<TextContent> = mutableUIState

    /** Reads the user's voucher [voucherId] from the server; an error goes to [uiState]. */
    fun loadVoucher(voucherId: Int) {
        onMain {
            // Each emission replaces the voucher with a new ContentEvent. Error messages are
            // delivered with postValue, while the result is set directly through value.
            voucherRepository.getVoucher(voucherId)
                .handleErrorAndEmptyBody { mutableUIState.postValue(TextContent(it.message)) }
                .collect { gift ->
                    mutableVoucher.value = ContentEvent(
                        Voucher(
                            gift.code, gift.giftCampaignName, gift.giftCampaignAssetId,
                            gift.expireAt, gift.merchantOutlets,
                            gift.giftCampaignDesc, gift.giftCampaignRemarks, gift.status
                        )
                    )
                }
        }
    }
}
