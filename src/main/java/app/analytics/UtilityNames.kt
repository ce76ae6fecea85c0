@file:JvmName("UtilityNames")

package app.analytics

/**
 * An account's utilities as one phrase in lower case, in the order given:
 * ["electric", "water", "gas"] gives "electricity, water & gas"; none gives "".
 */
fun prettifyUtilities(utilities: List<String>?): String {
    val names = utilities.orEmpty().filter { it.isNotBlank() }.map { utility ->
        when (utility.lowercase()) {
            "electric", "electricity" -> "electricity"
            else -> utility.lowercase().replace('_', ' ')
        }
    }
    return when (names.size) {
        0 -> ""
        1 -> names[0]
        else -> names.dropLast(1).joinToString(", ") + " & " + names.last()
    }
}

@JvmName("prettifyUtilitiesOf")
fun List<String>?.prettifyUtilities(): String = prettifyUtilities(this)
