package app.util

import java.util.Locale

/**
 * Sets [word] to lowercase and then title-cases only the first character.
 */
object LowerCapitalize : (String) -> String {

    /**
     * For example, "mcDONALD" becomes "Mcdonald". An empty word stays empty.
     */
    override fun invoke(word: String) =
        word.lowercase(Locale.US).replaceFirstChar { c -> c.titlecase() }
}
