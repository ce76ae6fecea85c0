package app.payment2

import app.payment.model.AresInitAuthResult
import app.payment.model.PaymentInitAuthResult
import app.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import sg.com.brilalor.spservices.model.bill.CartItem
import sg.com.brilalor.spservices.model.payment.Device
import sg.com.brilalor.spservices.model.payment.DeviceV2
import sg.com.brilalor.spservices.model.payment.NjordPayUtilitiesResponse
import sg.com.brilalor.spservices.model.payment.PayUtilitiesRequest
import sg.com.brilalor.spservices.model.payment.PayUtilitiesRequestV10
import sg.com.brilalor.spservices.model.payment.PayUtilitiesResponseV10
import sg.com.brilalor.spservices.model.payment.PaymentRequest
import sg.com.brilalor.spservices.model.payment.PaymentResponse
import sg.com.brilalor.spservices.model.payment.UniBalanceOptions
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel

/**
 * Card payments of utilities bills through the payment service (payUtilitiesV10): one order item
 * per cart item that pays more than 0, with the account's BP number and system from the user's
 * premises, paid with the saved card after its 3-D Secure authentication. [getCode] is the total
 * of the last payment asked for, in cents.
 *
 * payWithCartItem pays one bill with UNI$: the option's cents towards the account, its UNI$ as the
 * source of the funds. The Njord payments (payWithRedemption, payUtilitiesWithDeviceV2) have no
 * service in this app yet; they answer with a maintenance error.
 */
class UtilityPaymentRepositoryImpl(private val paymentRepository: PaymentRepository) : UtilityPaymentRepository {

    private var lastTotal = 0

    /** The caller hands the chosen card's external id as the source of the funds. */
    override fun payUtilitiesWithDevice(
        paymentInitAuthResult: PaymentInitAuthResult,
        cardExternalId: String,
        cartItems: List<CartItem>,
        accountInfo: UtilityAccountInfoModel,
        device: Device
    ): Flow<ResourceV2<PayUtilitiesResponseV10>> {
        val accounts = accountInfo.premises.orEmpty().flatMap { it.accounts.orEmpty() }
        val orderItems = cartItems.filter { it.payingAmount > 0 }.map { item ->
            val accountNumber = item.payable.utilities?.accountNumber.orEmpty()
            val account = accounts.firstOrNull { it.accountNumber == accountNumber }
            PaymentRequest.OrderItem(
                amount = item.payingAmount,
                currency = item.payable.currency ?: CURRENCY,
                accountNumber = accountNumber,
                bpNumber = account?.bpNumber.orEmpty(),
                targetSystem = account?.system.orEmpty()
            )
        }
        lastTotal = orderItems.sumOf { it.amount }
        return paymentRepository.payUtilitiesV10(
            PayUtilitiesRequestV10(
                initAuthId = paymentInitAuthResult.authId,
                channel = getChannelName(),
                subChannel = SUB_CHANNEL,
                sourceOfFund = PayUtilitiesRequest.PaymentSourceOfFunds(cardExternalId, TOKEN_TYPE),
                orderItems = orderItems,
                device = device
            )
        )
    }

    override suspend fun payWithCartItem(
        cartItem: CartItem,
        paymentOption: UniBalanceOptions.RedemptionOption,
        accountInfo: UtilityAccountInfoModel?
    ): ResourceV2<PaymentResponse> {
        val accountNumber = cartItem.payable.utilities?.accountNumber.orEmpty()
        val account = accountInfo?.premises.orEmpty().flatMap { it.accounts.orEmpty() }
            .firstOrNull { it.accountNumber == accountNumber }
        val amount = paymentOption.cents ?: 0
        lastTotal = amount
        return paymentRepository.payWithUnd(
            PayUtilitiesRequestV10(
                channel = getChannelName(),
                subChannel = SUB_CHANNEL,
                sourceOfFund = PayUtilitiesRequest.PaymentSourceOfFunds((paymentOption.und ?: 0).toString(), UND_TOKEN_TYPE),
                orderItems = listOf(
                    PaymentRequest.OrderItem(
                        amount = amount,
                        currency = cartItem.payable.currency ?: CURRENCY,
                        accountNumber = accountNumber,
                        bpNumber = account?.bpNumber.orEmpty(),
                        targetSystem = account?.system.orEmpty()
                    )
                )
            )
        )
    }

    override fun payWithRedemption(
        cartItem: CartItem,
        redemptionOption: UniBalanceOptions.RedemptionOption,
        accountInfo: UtilityAccountInfoModel?
    ): Flow<ResourceV2<NjordPayUtilitiesResponse>> = flowOf(ResourceV2.Error(notOffered()))

    override fun payUtilitiesWithDeviceV2(
        aresInitAuthResult: AresInitAuthResult,
        channelName: String,
        cartItems: List<CartItem>,
        accountInfo: UtilityAccountInfoModel,
        device: DeviceV2
    ): Flow<ResourceV2<NjordPayUtilitiesResponse>> = flowOf(ResourceV2.Error(notOffered()))

    override fun getChannelName(): String = CHANNEL

    override fun getCode(): Int = lastTotal

    private fun notOffered() = ResourceError(ResourceError.ErrorType.MAINTENANCE)

    companion object {
        private const val CHANNEL = "INFINITY"
        /** The sub-channel of a one-off utilities bill payment (also the init-auth's payment type). */
        const val SUB_CHANNEL = "UTILITIES"
        private const val TOKEN_TYPE = "CARD"
        private const val UND_TOKEN_TYPE = "UND"
        private const val CURRENCY = "SGD"
    }
}
