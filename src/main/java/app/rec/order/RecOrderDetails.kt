/*
 * Order details where every field has a default. Money fields are Long. Because recIds is a
 * mutable list, each instance that uses the default gets its own new empty list.
 */
package app.rec.order

data class RecOrderDetails(
    val boltOrderId: String = "",
    val marketPlaceOrderId: String = "",
    val paymentStatus: String = "",
    val paidVia: String = "",

    val createdAt: String = "",
    val recIds: MutableList<String> = mutableListOf(),
    val quantity: Int = 0,
    val projectName: String = "",
    val energySource: String = "",

    val countryOfOrigin: String = "",
    val facilityName: String = "",

    val amount: Long = 0,

    val certificationOrgName: String = "",
    val promoCode: String = "",
    val totalCost: Long = 0,
    val discountInCents: Long = 0,
    val type: String = ""
)
