package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are optional; shouldProceedToPayment is true unless explicitly given.
 */
data class BoltOrder(
    @b_2("orderID")
    val orderID: String? = null,
    @b_2("boltOrderID")
    val boltOrderID: String? = null,
    @b_2("shouldProceedToPayment")
    val shouldProceedToPayment: Boolean = true
)
