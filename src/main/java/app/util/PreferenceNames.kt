package app.util

/**
 * The hexadecimal hash code of this string, used to name preference files without revealing what
 * they hold.
 */
fun String.hashCodeHex(): String = Integer.toHexString(hashCode())

/**
 * The file name under which the preferences called [name] are stored.
 */
fun toPreferencesName(name: String): String = name.hashCodeHex()
