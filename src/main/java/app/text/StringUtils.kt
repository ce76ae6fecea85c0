package app.text

object StringUtils {

    /**
     * Whether [text] is null, empty or only white space.
     */
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()
}
