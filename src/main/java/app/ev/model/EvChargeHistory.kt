/*
 * Holds one charging record's display strings and resource, plus selection and loading flags that
 * can change in place.
 */
package app.ev.model

data class EvChargeHistory(
        val year: String? = null,
        val orderId: String = "",
        val date: String = "",
        val powerType: String = "",
        val address: String = "",
        val totalConsumption: String = "",
        val circleViewImageResource: Int? = null) {

    /**
     * Declared in the body, so equals, hashCode and copy ignore this and isLoading.
     */
    var isSelected: Boolean = false
    var isLoading: Boolean = false
}
