package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.content.Context
import app.analytics.Preferences
import app.analytics.TextContent
import app.community.GreenUpRepository
import app.event.ContentEvent
import app.viewmodel.coroutines.ViewModelDependencies
import kotlinx.coroutines.flow.collect
import rewards.VoucherRepository
import sg.com.brilalor.spservices.model.community.Gift
import sg.com.brilalor.spservices.model.community.Voucher
import sg.com.brilalor.spservices.model.community.VoucherGifts

/**
 * The signed-in user's GreenUP vouchers (GiftsFragmentV2): the list from the server, the one the
 * user picks, and the redemption of one at the merchant (VoucherRedemptionFragment).
 */
class GiftsViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val greenUpRepository: GreenUpRepository,
    private val voucherRepository: VoucherRepository,
) : BaseViewModel(vmInjectionWrapper) {

    /** Load errors that the base view model does not handle itself (maintenance, sign-out ...). */
    private val mutableError = MutableLiveData<TextContent>()
    val error: LiveData<TextContent> = mutableError

    private val mutableGifts = MutableLiveData<List<VoucherGifts>>()
    val gifts: LiveData<List<VoucherGifts>> = mutableGifts

    val mutableGiftSelected = MutableLiveData<ContentEvent<VoucherGifts>>()
    val giftSelected: LiveData<ContentEvent<VoucherGifts>> = mutableGiftSelected

    val mutableVoucherSelected = MutableLiveData<ContentEvent<Voucher>>()
    val voucherSelected: LiveData<ContentEvent<Voucher>> = mutableVoucherSelected

    /** The PIN field's state: 0 empty, 1 incomplete, 2 all four digits keyed in. */
    val mutablePinState = MutableLiveData<ContentEvent<Int>>()
    val pinState: LiveData<ContentEvent<Int>> = mutablePinState

    private val mutableRedeemVoucherResponse = MutableLiveData<ContentEvent<Gift>>()
    val redeemVoucherResponse: LiveData<ContentEvent<Gift>> = mutableRedeemVoucherResponse

    private val mutableGenericError = MutableLiveData<RedemptionError>()
    val genericError: LiveData<RedemptionError> = mutableGenericError

    /** The client config, for the share link of a redeemed voucher. */
    val settings: dagger.Lazy<Preferences> = dagger.Lazy { vmInjectionWrapper.appConfigManager.preferences }

    /** The opening of the share message of a redeemed voucher (client config). */
    val shareMessageArgument: String
        get() = settings.get().getString("share_socialmedia_messages_moment_stamp_challenge_voucher_redeem")

    /**
     * Redeems the voucher [code] with the PIN that the merchant keyed in; the server's refusal
     * (e.g. a wrong PIN) goes to [genericError] with its message.
     */
    fun redeemVoucher(code: String, pin: String) {
        onMain {
            voucherRepository.redeemVoucher(code, pin)
                .handleError { mutableGenericError.postValue(RedemptionError(it.message)) }
                .collect { response ->
                    val gift = response?.data?.node?.gift
                    if (gift == null) {
                        mutableGenericError.value = RedemptionError(null)
                    } else {
                        mutableRedeemVoucherResponse.value = ContentEvent(gift)
                    }
                }
        }
    }

    /** A refused redemption; [errorMessage] is the server's message, if it sent one. */
    class RedemptionError(private val message: String?) {
        @Suppress("UNUSED_PARAMETER")
        fun errorMessage(context: Context?): String? = message
    }

    /**
     * The user's vouchers, the available ones first (a voucher without a status counts as
     * available), each group in the server's order.
     */
    suspend fun loadGifts() {
        greenUpRepository.getVoucherGifts()
            .handleError { mutableError.postValue(TextContent(it.message)) }
            .collect { list ->
                mutableGifts.value = list.orEmpty().filter { it.isValid() }
                    .sortedBy { if (it.status == null || it.status == STATUS_AVAILABLE) 0 else 1 }
            }
    }

    private companion object {
        const val STATUS_AVAILABLE = "AVAILABLE"
    }
}
