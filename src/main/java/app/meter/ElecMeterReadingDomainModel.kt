/*
 * Holds one electricity meter reading as strings and flags; every field has a default, so rows can
 * be built with named arguments only.
 */
package app.meter

data class ElecMeterReadingDomainModel(
    val year: String = "",
    val readDate: String = "",
    val cumulativeRead: String = "",
    val selfRead: Boolean = false,
    val remarks: String = "",
    val readType: Int = 0,
    val smrd: String = "",
    val asmrd: String = "",
    val isHeader: Boolean = false,
    val isShowTopLine: Boolean = true,
    val isShowBottomLine: Boolean = true,
)
