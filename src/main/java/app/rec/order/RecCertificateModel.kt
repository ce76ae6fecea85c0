/*
 * Certificate display fields, all defaulted to empty strings, zero or false so callers can set any
 * subset; only energySourceIcon is mutable.
 */
package app.rec.order

data class RecCertificateModel(
    val header: Boolean = false,
    val headerCopy: Int = 0,
    val boltOrderId: String = "",
    val marketPlaceOrderId: String = "",
    val projectName: String = "",
    val totalQuantityKwh: String = "",
    val co2Consumption: String = "",
    val certificateIds: String = "",
    val vintageYear: String = "",
    val organisationSourceIcon: Int = 0,
    val date: String = "",
    val energySource: String = "",
    var energySourceIcon: Int = 0,
    val description: String = "",
    val month: String = "",
    val monthYear: String = ""
)
