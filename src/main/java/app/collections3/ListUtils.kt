package app.collections3

/** Lists shown as text. */
object ListUtils {

    /** The recovery codes one a line, as the recovery code screen shows them. */
    fun joinCodes(codes: List<String>): String = codes.joinToString("\n")
}
