package util

/**
 * Splits a one-line address (AddressFormatter.formatFullAddress) into two lines for a premise row:
 * block and street, then the unit (from its "#"), country and postal code. An address without a
 * unit number stays on one line.
 */
fun splitAddressLines(address: String): List<String> {
    val unitStart = address.indexOf('#')
    if (unitStart <= 0) return listOf(address)
    return listOf(address.substring(0, unitStart).trim(), address.substring(unitStart).trim())
}
