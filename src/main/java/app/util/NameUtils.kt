package app.util

/** Initials for the coloured circles of a premise's owner and members. */
object NameUtils {

    /** The first letters of the first two words of [name], upper case ("alex tan" -> "AT"); "" for a blank name. */
    fun generateInitials(name: String?): String =
        name.orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2)
            .joinToString("") { it.first().uppercase() }
}
