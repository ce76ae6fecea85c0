@file:JvmName("StringExtensionsKt")

package app.util

import android.text.Spanned
import android.util.Base64
import androidx.core.text.HtmlCompat
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.time.Clock
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.w3c.dom.Element
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.charset.Charset
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.min

/**
 * Title-cases every space-separated word and drops empty words.
 * Words without any letter are left unchanged.
 */
fun String?.titleCase(): String {
    // Runs of spaces collapse to one, e.g. "  hELLO   wORLD" becomes "Hello World".
    if (isNullOrEmpty()) return ""
    return split(" ")
        .filter { it.isNotEmpty() }
        .joinToString(" ", transform = TitleCase)
}

/**
 * Throws on malformed JSON or when the top-level value is not an object.
 */
fun String.parseJsonObject(): JsonObject = Gson().fromJson(this, JsonObject::class.java)

fun String.decodeUrlSafeBase64(): String {
    // The bytes become a String in the platform default charset, which is UTF-8 on Android.
    return String(Base64.decode(this, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))
}

/**
 * Trims the string and title-cases its first character.
 */
fun String?.capitalizeFirst(): String {
    if (this == null) return ""
    val trimmed = this.trim()
    return if (trimmed.isNotEmpty()) {
        // Only the first character changes; the rest keeps its case, unlike titleCase.
        trimmed[0].titlecase() + trimmed.substring(1)
    } else {
        trimmed
    }
}

/**
 * Logs [error] at [location] as a warning, creating the [LogDispatcher] singleton on first use.
 */
private fun logWarning(location: String, error: String) {
    // The instance is checked again under the lock, so callers racing on first use create only one
    // dispatcher.
    val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
        if (LogDispatcher.instance == null) {
            LogDispatcher.instance = LogDispatcher()
        }
        LogDispatcher.instance
    }
    dispatcher?.log(location, error, LogLevel.WARNING)
}

/**
 * Compares two string dates based on the specified string format.
 * Returns:
 *  - 0 when the two dates are equal
 *  - -1 when date is before dateToCompare, or only date cannot be parsed
 *  - 1  when date is after dateToCompare, or only dateToCompare cannot be parsed
 *  - defaultResult when neither date can be parsed
 */
fun String.compareDateStrings(dateToCompare: String, format: String, defaultResult: Int = -1): Int {
    // Locale.US keeps month and day names parseable whatever the device language is. Both strings
    // use the same formatter and time zone, so they compare consistently.
    val sdf = SimpleDateFormat(format, Locale.US)
    val dateDay: Date? = try {
        sdf.parse(this)
    } catch (e: ParseException) {
        logWarning("StringExtensions", "Failed to parse date: $this")
        null
    }
    val dateToCompareDay: Date? = try {
        sdf.parse(dateToCompare)
    } catch (e: ParseException) {
        logWarning("StringExtensions", "Failed to parse date: $dateToCompare")
        null
    }

    return when {
        dateDay == null && dateToCompareDay == null -> defaultResult
        dateToCompareDay == null -> 1
        dateDay == null -> -1
        dateDay == dateToCompareDay -> 0
        dateDay.after(dateToCompareDay) -> 1
        else -> -1
    }
}

// Versions are represented by Major.Minor.Build
// e.g. 3.1.12 --> Major: 3 , Minor: 1, Build: 12
fun String.compareVersions(versionToCompare: String): Int {
    // Remove everything except digits and dots
    val re = Regex("[^0-9.]")
    // Non-digits are removed before splitting, e.g. "v3.1-beta" becomes "3.1". An empty segment,
    // such as "3..1" or a blank version, fails toInt and gives -1.
    val currentVersionSplit = re.replace(this, "").split(".")
    val newVersionSplit = re.replace(versionToCompare, "").split(".")
    val numVersions = min(currentVersionSplit.size, newVersionSplit.size)

    for (i in 0 until numVersions) {
        val currentVersionItem: Int
        val newVersionItem: Int
        try {
            currentVersionItem = currentVersionSplit[i].toInt()
        } catch (ex: NumberFormatException) {
            logWarning("String", "compareToVersion with current: $this")
            return -1
        }
        try {
            newVersionItem = newVersionSplit[i].toInt()
        } catch (ex: NumberFormatException) {
            logWarning("String", "compareToVersion with new: $versionToCompare")
            return -1
        }

        when {
            currentVersionItem < newVersionItem -> return -1
            currentVersionItem > newVersionItem -> return 1
        }
    }

    // E.g. 3.1.1 vs 3.1.1.something
    return if (currentVersionSplit.size != newVersionSplit.size) {
        if (currentVersionSplit.size > newVersionSplit.size) 1 else -1
    } else {
        0
    }
}

/**
 * Decodes this string as Base64 with the given [flags] and [charset].
 */
fun String.decodeBase64(flags: Int = Base64.DEFAULT, charset: Charset = Charsets.UTF_8): String {
    return String(Base64.decode(this, flags), charset)
}

fun Int.formatCentsAsCurrency(): String {
    val formatter = NumberFormat.getCurrencyInstance(Locale.US)
    val amount = BigDecimal(this)
    // Dividing by 100 always gives a terminating decimal, so no rounding mode is needed. For
    // example, 12345 becomes $123.45.
    val dollars = amount.divide(BigDecimal(100))

    return formatter.format(dollars)
}

fun Long.formatLongCentsAsCurrency(): String {
    val formatter = NumberFormat.getCurrencyInstance(Locale.US)
    val amount = BigDecimal(this)
    val dollars = amount.divide(BigDecimal(100))

    return formatter.format(dollars)
}

fun Int.formatInteger(): String {
    val formatter = NumberFormat.getNumberInstance(Locale.US)
    return formatter.format(BigDecimal(this))
}

fun String?.parseAndFormatCurrency(): String {
    val cents = (this ?: "").toDoubleOrNull()

    return if (cents != null) {
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale.US)
        // BigDecimal(double) keeps the exact binary value and FLOOR then cuts it, so "1234.9"
        // becomes $12.34 rather than $12.35.
        currencyFormat.roundingMode = RoundingMode.FLOOR
        currencyFormat.format(BigDecimal(cents).divide(BigDecimal(100)))
    } else {
        ""
    }
}

fun String.stripHttpScheme(): String {
    return if (isHttpUrl()) {
        this.replace("http://", "").replace("https://", "")
    } else {
        this
    }
}

fun String.takeLastFourChars(): String {
    val strLength = this.length
    val start = 4

    return if (strLength > start) {
        // For example, "123456" becomes "3456". Strings of four characters or fewer are returned
        // whole.
        this.substring(strLength - start)
    } else {
        this
    }
}

/** Checks if the given date is a valid date in the future */
fun String.isDateInFuture(): Boolean {
    val date = DateTextUtils.parseUtcDate(this, "yyyy-MM-dd'T'HH:mm:ss'Z'")
    // An unparseable date counts as epoch 0, so it is never in the future.
    return (date?.time ?: 0L) > Clock.now()
}

fun String.isBeyondNextMonth(): Boolean {
    // An empty date counts as beyond next month, but an unparseable one does not.
    if (this.isEmpty()) return true
    val dueDate = DateTextUtils.parseUtcDate(this, "yyyy-MM-dd'T'HH:mm:ss'Z'")
    if (dueDate != null) {
        // The boundary is local midnight on the 1st of the month after the current one.
        val next = Calendar.getInstance()
        next.add(Calendar.MONTH, 1) // move to next month
        next.set(Calendar.DAY_OF_MONTH, 1) // set day to 1
        next.set(Calendar.HOUR_OF_DAY, 0) // set hour to 0 (12AM)
        next.set(Calendar.MINUTE, 0) // set minute to 0
        next.set(Calendar.SECOND, 0) // set second to 0
        if (dueDate > next.time) return true
    }
    return false
}

fun String?.isHttpUrl(): Boolean = this != null && (startsWith("https://") || startsWith("http://"))

fun String?.matchesRegex(regex: String): Boolean = this != null && Regex(regex).matches(this)

/**
 * Returns the trimmed text value of the first element with this tag name, or an empty string if there is none.
 */
fun String.getXmlTagValue(xmlDocument: Element): String {
    // The tag name is this string. The first matching element's first child supplies the text; an empty
    // element has none and gives an empty string.
    val node = xmlDocument.getElementsByTagName(this).takeIf { it.length > 0 }
        ?: return ""

    return node.item(0).childNodes.item(0)?.nodeValue?.trim() ?: ""
}

fun String.parseFloatList(delimiter: String): FloatArray {
    // Trimming with <= ' ' also strips control characters. Any item that is not a float, including
    // an empty one, throws NumberFormatException.
    val items = this.trim { it <= ' ' }.lowercase().split(delimiter)
    return FloatArray(items.size) { i -> items[i].trim { it <= ' ' }.toFloat() }
}

fun String?.toSpannedHtml(): Spanned {
    return HtmlCompat.fromHtml(this ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun String.extractInitials(): String {
    val sb = StringBuilder("")
    val trimmed = this.trim()
    if (trimmed.isNotEmpty()) {
        sb.append(trimmed.first())
        for ((i, c) in trimmed.withIndex()) {
            // Trimmed text never ends in a space, so i + 1 stays in range. For example, " ann  lee
            // " becomes "al".
            if (c == ' ' && i < this.length && trimmed[i + 1] != ' ') {
                sb.append(trimmed[i + 1])
            }
        }
    }
    return sb.toString()
}

/**
 * A null string gives "0". A negative hash prints as eight hex digits in two's complement.
 */
fun String?.hashCodeHex(): String = Integer.toHexString(this?.hashCode() ?: 0)

fun String?.capitalizeWords(): String = capitalizeSegments(" ")

fun String?.capitalizeSegments(delimiter: String): String {
    // Segments are rejoined with a space and empty ones are kept, so "a--b" with "-" becomes "A
    // B".
    return this?.split(delimiter)
        ?.joinToString(" ", transform = LowerCapitalize)
            ?: ""
}
