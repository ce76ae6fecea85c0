/*
 * Holds one fixed, read-only map from single-character bytes to single-character bytes. It has
 * sixteen entries, with no key repeated and no value repeated. A byte not among the keys has no
 * entry, so a lookup returns null.
 */
package app.utility

object ByteLookupTable {
    val substitutionMap = mapOf(
        'A'.toByte() to '0'.toByte(),
        's'.toByte() to '1'.toByte(),
        'v'.toByte() to '2'.toByte(),
        'b'.toByte() to '3'.toByte(),
        '='.toByte() to '4'.toByte(),
        '#'.toByte() to '5'.toByte(),
        'f'.toByte() to '6'.toByte(),
        'G'.toByte() to '7'.toByte(),
        'H'.toByte() to '8'.toByte(),
        'p'.toByte() to '9'.toByte(),
        'n'.toByte() to 'a'.toByte(),
        'm'.toByte() to 'b'.toByte(),
        'L'.toByte() to 'c'.toByte(),
        'o'.toByte() to 'd'.toByte(),
        'k'.toByte() to 'e'.toByte(),
        'Q'.toByte() to 'f'.toByte()
    )
}
