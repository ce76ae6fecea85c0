/*
 * Inputs for creating an order: payment type, product SKU, block count, plus optional promo code,
 * card id, initAuthId and device info.
 */
package app.order

import sg.com.brilalor.spservices.api.request.DeviceInput

data class CreateMgcOrderRequestModel(
    val type: PaymentStatus,
    val productSku: String,
    val numOfBlocks: Int,
    val promoCode: String?,
    val cardExternalId: String?,
    val initAuthId: String?,
    val deviceInfo: DeviceInput?
)
