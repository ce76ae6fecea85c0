package sg.com.brilalor.spservices.util.text

import util.splitAddressLines

/**
 * Text checks and the address splitting that the Open Electricity Market's screens use.
 */
object StringUtils {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = isEmpty(text)

    @JvmStatic
    fun isNullOrBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    /** The text without its leading and trailing blanks, or null when nothing is left. */
    @JvmStatic
    fun trimToNull(text: String?): String? = text?.trim()?.takeIf { it.isNotEmpty() }

    /** An address as its street part and its unit part (from the '#'), or whole when it has no unit. */
    @JvmStatic
    fun splitAddress(address: String): List<String> = splitAddressLines(address)
}
