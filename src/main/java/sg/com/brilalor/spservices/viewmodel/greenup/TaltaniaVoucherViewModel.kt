/*
 * Loads the user's Taltania vouchers and exposes the details of one chosen voucher as a UI model.
 * loadVoucher collects the repository list, keeps all of it in vouchers, and converts the entry
 * whose id matches through toDetails before posting it to voucherDetails.
 */
package sg.com.brilalor.spservices.viewmodel.greenup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.greenup.campaign.VoucherListMapper
import app.util.DateTextUtils
import app.viewmodel.coroutines.ViewModelDependencies
import redeem.ActionViewModel
import redeem.RedeemStepItem
import rewards.model.TaltaniaVoucherModel
import app.ev.model.ListItem
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import taltania.reward.TaltaniaRedeemStep
import taltania.reward.TaltaniaVoucherDetailsUiModel
import ev.TaltaniaVoucherRepository

/**
 * [View Model] for Taltania voucher list page.
 */
class TaltaniaVoucherViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    private val voucherSource: TaltaniaVoucherRepository,
    private val voucherListMapper: VoucherListMapper
) : BaseViewModel(vmInjectionWrapper) {

    /**
     * Replaced wholesale by each list the repository emits. It stays empty until the first
     * emission.
     */
    internal var vouchers = emptyList<TaltaniaVoucherModel>()

    private val mutableItems = MutableLiveData<List<ListItem>>()
    val items: LiveData<List<ListItem>> = mutableItems

    private val mutableVoucherDetails = MutableLiveData<TaltaniaVoucherDetailsUiModel>()
    val voucherDetails: LiveData<TaltaniaVoucherDetailsUiModel> = mutableVoucherDetails

    /** Loads the user's vouchers and posts the details of the one with [voucherId]. */
    fun loadVoucher(voucherId: String) {
        onMain {
            voucherSource.fetchTaltaniaVouchers().handleErrorAndEmptyBody().collect { list ->
                vouchers = list
                // If no voucher has the requested id, nothing is posted and any earlier details
                // remain. postValue is used, so the update is delivered asynchronously.
                list.firstOrNull { it.voucherId == voucherId }?.let { mutableVoucherDetails.postValue(toDetails(it)) }
            }
        }
    }

    private fun toDetails(voucher: TaltaniaVoucherModel) = TaltaniaVoucherDetailsUiModel(
        title = voucher.title,
        expiryDate = voucher.expiryDate?.let {
            // Converts the UTC timestamp pattern into a day, short month and year string. A null
            // expiry date becomes an empty string via orEmpty.
            DateTextUtils.reformatUtcString(it, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd MMM yyyy")
        }.orEmpty(),
        merchantId = voucher.merchantId,
        merchantName = voucher.merchantName,
        merchantLogoUrl = voucher.merchantImageUrl,
        description = voucher.description,
        redeemSteps = voucher.redemptionSteps.map { RedeemStepItem(TaltaniaRedeemStep(it.name, it.value)) },
        redeemOutlets = voucher.outlets.map { ActionViewModel(TaltaniaRedeemStep(it.name, it.value)) },
        termsOfUse = voucher.termsOfUse
    )
}
