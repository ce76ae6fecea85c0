/*
 * Declares utility payment operations: card-style payments for a list of cart items with device
 * data, and single cart-item payments against a redemption option.
 */
package app.payment2

import app.payment.model.AresInitAuthResult
import app.payment.model.PaymentInitAuthResult
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.bill.CartItem
import sg.com.brilalor.spservices.model.payment.Device
import sg.com.brilalor.spservices.model.payment.DeviceV2
import sg.com.brilalor.spservices.model.payment.NjordPayUtilitiesResponse
import sg.com.brilalor.spservices.model.payment.PayUtilitiesResponseV10
import sg.com.brilalor.spservices.model.payment.PaymentResponse
import sg.com.brilalor.spservices.model.payment.UniBalanceOptions
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel

interface UtilityPaymentRepository {

    /**
     * Needs non-null account info, unlike the single-item methods, and returns results as a flow.
     */
    fun payUtilitiesWithDevice(
        paymentInitAuthResult: PaymentInitAuthResult,
        channelName: String,
        cartItems: List<CartItem>,
        accountInfo: UtilityAccountInfoModel,
        device: Device
    ): Flow<ResourceV2<PayUtilitiesResponseV10>>

    /**
     * Takes the same inputs as payWithRedemption, but suspends and returns one result of a
     * different response type instead of a flow.
     */
    suspend fun payWithCartItem(
        cartItem: CartItem,
        paymentOption: UniBalanceOptions.RedemptionOption,
        accountInfo: UtilityAccountInfoModel?
    ): ResourceV2<PaymentResponse>

    fun payWithRedemption(
        cartItem: CartItem,
        redemptionOption: UniBalanceOptions.RedemptionOption,
        accountInfo: UtilityAccountInfoModel?
    ): Flow<ResourceV2<NjordPayUtilitiesResponse>>

    /**
     * Same shape as payUtilitiesWithDevice, but with an Ares authentication result, DeviceV2 and a
     * different response type.
     */
    fun payUtilitiesWithDeviceV2(
        aresInitAuthResult: AresInitAuthResult,
        channelName: String,
        cartItems: List<CartItem>,
        accountInfo: UtilityAccountInfoModel,
        device: DeviceV2
    ): Flow<ResourceV2<NjordPayUtilitiesResponse>>

    fun getChannelName(): String

    fun getCode(): Int
}
