/*
 * Builds one-line address strings from AddressDetails. Each non-empty part is appended with a
 * trailing space, then the text is trimmed and passed through titleCase. A null details object
 * yields an empty string.
 */
package app.util

import sg.com.brilalor.spservices.model.utility.AddressDetails

object AddressFormatter {
    private fun appendIfNotEmpty(
        sbAddress: StringBuilder,
        s: String?,
        separator: String
    ) {
        if (!s.isNullOrEmpty()) {
            sbAddress.append(s)
            sbAddress.append(separator)
        }
    }

    fun formatFullAddress(addressDetails: AddressDetails?): String {
        if (addressDetails == null) {
            return ""
        }
        val sb = StringBuilder()
        appendIfNotEmpty(sb, addressDetails.block, " ")
        appendIfNotEmpty(sb, addressDetails.street, " ")
        // The unit part is written only when both floor and unit are non-empty. For example, floor
        // "05" and unit "12" give "#05-12 ".
        if (!addressDetails.floor
                .isNullOrEmpty() && !addressDetails.unit.isNullOrEmpty()
        ) {
            sb.append("#")
            sb.append(addressDetails.floor)
            sb.append("-")
            sb.append(addressDetails.unit)
            sb.append(" ")
        }
        appendIfNotEmpty(sb, addressDetails.country, " ")
        // Postal code comes last with no separator. When it is empty, trim removes the space left
        // by the country or an earlier part, so "10 Main St " becomes "10 Main St".
        appendIfNotEmpty(sb, addressDetails.postal, "")
        return sb.toString().trim().titleCase()
    }

    fun formatBlockAndStreet(addressDetails: AddressDetails?): String {
        if (addressDetails == null) {
            return ""
        }
        val sb = StringBuilder()
        appendIfNotEmpty(sb, addressDetails.block, " ")
        appendIfNotEmpty(sb, addressDetails.street, " ")
        return sb.toString().trim().titleCase()
    }
}
