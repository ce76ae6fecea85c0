package app.collections3

/** Lists shown as text. */
object ListUtils {

    /** The recovery codes one a line, as the recovery code screen shows them. */
    fun joinCodes(codes: List<String>): String = codes.joinToString("\n")
}

/** The list's first element (a single-choice list's default choice); the list must not be empty. */
fun <T> List<T>.k0(): T = this[0]
