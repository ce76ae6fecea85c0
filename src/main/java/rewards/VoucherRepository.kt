package rewards

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.GreenUpApi
import sg.com.brilalor.spservices.api.OneUpApi
import sg.com.brilalor.spservices.api.response.GiftsRedeemResponse
import sg.com.brilalor.spservices.model.community.VoucherGifts
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The signed-in user's GreenUP vouchers: one by its id (a voucher opened without its details) and
 * the redemption of one at the merchant.
 */
interface VoucherRepository {

    fun getVoucher(voucherId: Int): Flow<ResourceV2<VoucherGifts>>

    /** Redeems the voucher [code]; the merchant keys in [pin]. */
    fun redeemVoucher(code: String, pin: String): Flow<ResourceV2<GiftsRedeemResponse>>
}

/** [VoucherRepository] over GreenUP's REST vouchers and OneUp's redeemGift mutation. */
class VoucherRepositoryImpl(
    private val greenUpApi: GreenUpApi,
    private val oneUpApi: OneUpApi
) : VoucherRepository {

    override fun getVoucher(voucherId: Int): Flow<ResourceV2<VoucherGifts>> = greenUpApi.getVoucherGift(voucherId)

    override fun redeemVoucher(code: String, pin: String): Flow<ResourceV2<GiftsRedeemResponse>> =
        oneUpApi.redeemGift(code, pin)
}
