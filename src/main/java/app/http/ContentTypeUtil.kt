/*
 * Parses a Content-Type value. The media type is the trimmed text before the first semicolon. The
 * charset is read from the second segment and upper-cased; otherwise the result is UTF-8.
 */
package app.http

import java.util.Locale

object ContentTypeUtil {
    fun charsetOf(contentType:String):String = if (contentType.contains(";")) {
        // Only the segment after the first semicolon is checked: "text/html; q=1; charset=latin1"
        // yields UTF-8 because "q" does not start with charset.
        val charsetPart = contentType.split(Regex(";"))[1]
        val charsetVal  = charsetPart.split(Regex("="))
        val isCharset       = charsetVal[0].trim().startsWith("charset")
        if (isCharset) {
            val name = charsetVal[1].trim()
            name.uppercase(Locale.US)
        } else "UTF-8"
    } else "UTF-8"

    fun mediaTypeOf(contentType:String):String = if (contentType.contains(";")) {
        contentType.split(Regex(";"))[0].trim()
    } else contentType
}
