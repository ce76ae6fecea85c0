/*
 * Payment states, used as the type of a CreateMgcOrderRequestModel.
 */
package app.order

enum class PaymentStatus {
    FULLY_PAID,
    PARTIALLY_PAID,
    FULLY_REDEEMED,
}
