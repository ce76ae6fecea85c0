/*
 * Promo code state whose defaults are a null code marked valid, zero value and null eligible
 * projects; only toUpdate is mutable.
 */
package app.rec.order

data class PromoCodeModel(
    val promoCode: String? = null,
    var toUpdate: Boolean = false,
    val isValid: Boolean = true,
    val description: String = "",
    val type: String? = null,
    val value: Long = 0,
    val eligibleProjects: List<String>? = null,
)
