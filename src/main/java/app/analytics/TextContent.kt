/*
 * Wraps a one-shot message as a string, a string resource id or a DescriptionText, and resolves it
 * to text. Each resolve calls consume(), and an empty result falls back to the generic error
 * message. Equality and the hash use only the wrapped content.
 */
package app.analytics

import android.content.Context
import app.event.ConsumableEvent
import sg.com.brilalor.spservices.R

class TextContent private constructor(
        private val content: Any
) : ConsumableEvent() {

    @JvmOverloads
    constructor(content: Int = R.string.text_error_message) : this(content as Any)

    /**
     * A null string is stored as the error message resource id.
     */
    constructor(content: String?) : this(content ?: R.string.text_error_message)

    constructor(description: DescriptionText) : this(description as Any)

    fun resolve(context: Context): String {
        consume()

        val applicableContent = when (val content = content) {
            is String -> content
            is Int -> if (content > 0) context.getString(content) else ""
            is DescriptionText -> content.resolveDescription(context)
            else -> ""
        }

        return applicableContent.ifEmpty {
            context.getString(R.string.text_error_message)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TextContent
        return content == other.content
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }

}
