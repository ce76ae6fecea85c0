package app.analytics

/**
 * Interface for resolving string resources
 */
interface StringResolver {
    /**
     * Get a formatted string resource
     * @param id The string resource ID
     * @param args Arguments for formatting
     * @return The formatted string
     */
    fun getStringFormatted(id: Int, vararg args: Any): String

    /**
     * Get a plural string resource
     * @param id The string resource ID
     * @param count The quantity for plural selection
     * @return The string with the correct plural form
     */
    fun getPluralString(id: Int, count: Int): String

    /**
     * Get a simple string resource
     * @param id The string resource ID
     * @return The string
     */
    fun getString(id: Int): String
}
