package app.util

import java.util.Locale

/**
 * Keeps the characters before the first letter of a word, lowercases the rest
 * and title-cases its first letter.
 * Does nothing if the word has no letter.
 */
object TitleCase : (String) -> String {
    override fun invoke(word: String): String {
        // Gets the index of the first letter
        val firstCharPlusSymbolPos = word.indexOfFirst { it.isLetter() }

        // Don't do anything if the word has no letter
        if (firstCharPlusSymbolPos == -1) return word

        // Format CamelCase
        val firstCharPlusSymbol = word.substring(0, firstCharPlusSymbolPos)
        val restOfWord = word.substring(firstCharPlusSymbolPos)
        // Locale.US makes lowercasing the same on every device. For example, "(mcDONALD" becomes
        // "(Mcdonald".
        val restOfWordFormatted = restOfWord.lowercase(Locale.US).replaceFirstChar { c ->
            c.titlecaseChar()
        }

        return firstCharPlusSymbol + restOfWordFormatted
    }
}
