/*
 * Collects small stand-alone helpers in one object with no state of its own. These cover character
 * tests, a cost-based lookahead that picks one of six numbered modes for a character sequence,
 * reflection lookups, big-endian stream reads, a retry poller, fragment-result wiring, conversion
 * to Gson trees, byte escaping, sensitive-input detection and sRGB color blending. Every
 * constraint helper that builds a packed Long goes through createConstraints, so
 * offsetConstraints, createConstraintsWithDefaults and combineConstraints all inherit its checks.
 * findLineBreakKind turns its running float costs into integer minimums through fromCeil8, and
 * blendColors depends on srgbToLinear and linearToSrgb.
 */
package app.helpers

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.fling.Interpolations
import com.google.android.gms.internal.measurement.z0_2
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Date
import java.util.HashSet
import java.util.Objects
import kotlin.math.ceil
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import qe.ModifierExt
import if_.f4_2

object MiscUtils {

    fun isAsciiDigit(c: Char): Boolean {
        return c in '0'..'9'
    }

    /**
     * Covers the 128 code points U+0080 through U+00FF inclusive; findLineBreakKind charges these
     * more than plain ASCII in every mode except 5.
     */
    fun isHighLatin1(c: Char): Boolean {
        return c in '\u0080'..'\u00ff'
    }

    /**
     * findLineBreakKind's tie-break toward mode 3 looks ahead for one of these three characters.
     */
    fun isSpecialBreakChar(c: Char): Boolean {
        return c == '\r' || c == '*' || c == '>'
    }

    /**
     * Lowercase letters are not included, so 'A' passes while 'a' fails; findLineBreakKind uses
     * this for the cheap case of mode 3 and for its lookahead past a tie.
     */
    fun isWordChar(c: Char): Boolean {
        return isSpecialBreakChar(c) || c == ' ' || c in '0'..'9' || c in 'A'..'Z'
    }

    fun classExists(s: String): Boolean {
        return loadClassOrNull(s) != null
    }

    /**
     * Returns null only for ClassNotFoundException; a null name fails on !! with
     * NullPointerException, and errors raised while loading or initializing the class propagate,
     * since Class.forName also runs static initializers.
     */
    fun loadClassOrNull(s: String?): Class<*>? {
        return try {
            Class.forName(s!!)
        } catch (exception: ClassNotFoundException) {
            zk.a_2.a("ReflectionUtils", "className not found:$s")
            null
        }
    }

    /**
     * getMethod sees only public methods, inherited ones included, and the types in clsArr must
     * match the declared parameter types exactly; a null class or a null or empty name returns
     * null without any lookup.
     */
    fun findMethod(cls: Class<*>?, methodName: String?, vararg clsArr: Class<*>?): Method? {
        if (cls == null || methodName.isNullOrEmpty()) {
            return null
        }
        return try {
            cls.getMethod(methodName, *clsArr)
        } catch (unused: NoSuchMethodException) {
            zk.a_2.a("ReflectionUtils", "getMethod NoSuchMethodException")
            null
        }
    }

    /**
     * Rounds each value of [bitLength] up into [result], marks every position holding the
     * minimum in [outBreakEvenLimit] and returns that minimum (never above [maxValue]).
     */
    fun fromCeil8(bitLength: FloatArray, result: IntArray, maxValue: Int, outBreakEvenLimit: ByteArray): Int {
        // Starting at maxValue means a ceiling above it is never taken as the minimum;
        // findLineBreakKind passes Int.MAX_VALUE, so there the first ceiling always becomes the
        // starting minimum.
        var currentMinValue = maxValue

        Arrays.fill(outBreakEvenLimit, 0.toByte())

        // Only indices 0 to 5 are read and written, so all three arrays need at least six entries.
        // Example: costs [0.5, 2.0, 1.7, 3, 3, 2.25] give result [1, 2, 2, 3, 3, 3], return 1 and
        // marks [1, 0, 0, 0, 0, 0].
        for (indexVal in 0..5) {
            result[indexVal] = ceil(bitLength[indexVal].toDouble()).toInt()
            val currentCeilValue = result[indexVal]

            // A strictly smaller ceiling clears the marks left by the previous minimum, so after
            // the loop only positions equal to the returned value are marked.
            if (currentMinValue > currentCeilValue) {
                Arrays.fill(outBreakEvenLimit, 0.toByte())
                currentMinValue = currentCeilValue
            }

            // Each marked entry ends as exactly 1, so summing the array counts how many modes
            // share the minimum.
            if (currentMinValue == currentCeilValue) {
                outBreakEvenLimit[indexVal]++
            }
        }

        return currentMinValue
    }

    /**
     * Looks ahead from [start] and picks the cheapest of six modes (0..5) by estimated cost,
     * with [default] being the mode currently in use.
     */
    fun findLineBreakKind(data: CharSequence, start: Int, default: Int): Int {

        // With nothing left to scan, the mode already in use is kept.
        if (start >= data.length) {
            return default
        }
        val tokens = FloatArray(6)

        // The mode in use starts at 0 and every other mode pays a switch cost, one unit higher
        // when the current mode is not 0, with mode 5 always a quarter unit above modes 1 to 4.
        // Example: default 3 gives [1, 2, 2, 0, 2, 2.25]. A default outside 0..5 makes the
        // indexing below throw.
        if (default == 0) {
            tokens[0] = 0F
            tokens[1] = 1F
            tokens[2] = 1F
            tokens[3] = 1F
            tokens[4] = 1F
            tokens[5] = 1.25F
        } else {
            tokens[0] = 1F
            tokens[1] = 2F
            tokens[2] = 2F
            tokens[3] = 2F
            tokens[4] = 2F
            tokens[5] = 2.25F
            tokens[default] = 0F
        }

        var find = 0
        while (true) {
            val position = start + find
            // Reached only after every remaining character has been costed; the decision here is
            // final and falls back to mode 1 when no rule below picks another.
            if (position == data.length) {
                // end of input: decide on the counts gathered so far
                val minCeilInt = ByteArray(6)
                val integerMinCeil = IntArray(6)
                val minValue = fromCeil8(tokens, integerMinCeil, Int.MAX_VALUE, minCeilInt)

                var counted = 0
                for (ec in 0..5)
                    counted += minCeilInt[ec]

                // Mode 0 wins any tie for the minimum, while modes 5, 4, 2 and 3 win only when
                // they hold it alone, checked in that order.
                if (integerMinCeil[0] == minValue) {
                    return 0
                }
                if (counted == 1 && minCeilInt[5] > 0) {
                    return 5
                }
                if (counted == 1 && minCeilInt[4] > 0) {
                    return 4
                }
                if (counted == 1 && minCeilInt[2] > 0) {
                    return 2
                }
                if (counted == 1 && minCeilInt[3] > 0) {
                    return 3
                }
                return 1
            }
            val current = data[position]
            find++

            if (isAsciiDigit(current))
                // Mode 0 charges half a unit per digit; any other character first rounds the
                // running cost up to a whole unit, then adds 2 for U+0080 to U+00FF and 1
                // otherwise. Example from 0: '1' makes 0.5, '2' makes 1.0, then 'A' makes 2.0.
                tokens[0] += 0.5f
            else if (isHighLatin1(current))
                tokens[0] = ceil(tokens[0].toDouble()).toFloat() + 2f
            else
                tokens[0] = ceil(tokens[0].toDouble()).toFloat() + 1f

            // Modes 1, 2 and 3 charge two thirds of a unit for their cheap set: space, digits and
            // uppercase for mode 1, lowercase instead of uppercase for mode 2, and isWordChar for
            // mode 3. Characters from U+0080 to U+00FF and everything else get higher fixed
            // charges.
            if (current == ' ' || current in '0'..'9' || current in 'A'..'Z')
                tokens[1] = tokens[1] + 2.0f / 3.0f
            else if (isHighLatin1(current))
                tokens[1] = tokens[1] + 8.0f / 3.0f
            else
                tokens[1] = tokens[1] + 4.0f / 3.0f

            if (current == ' ' || current in '0'..'9' || current in 'a'..'z')
                tokens[2] = tokens[2] + 2.0f / 3.0f
            else if (isHighLatin1(current))
                tokens[2] = tokens[2] + 8.0f / 3.0f
            else
                tokens[2] = tokens[2] + 4.0f / 3.0f

            if (isWordChar(current))
                tokens[3] = tokens[3] + 2.0f / 3.0f
            else if (isHighLatin1(current))
                tokens[3] = tokens[3] + 13.0f / 3.0f
            else
                tokens[3] = tokens[3] + 10.0f / 3.0f

            // Mode 4 charges three quarters of a unit for ' ' through '^', a range that leaves out
            // lowercase letters.
            if (current in ' '..'^')
                tokens[4] = tokens[4] + 0.75f
            else if (isHighLatin1(current))
                tokens[4] = tokens[4] + 17.0f / 4.0f
            else
                tokens[4] = tokens[4] + 13.0f / 4.0f

            // Mode 5 charges exactly one unit for every character, whatever it is.
            tokens[5] = tokens[5] + 1.0f

            // At least four characters are costed before any early decision, so a single character
            // cannot switch the mode.
            if (find < 4)
                continue

            // Unlike the end-of-input branch, mode 0 must be strictly cheapest here, and when no
            // rule fires the loop costs one more character and tries again. Example: four 'A' from
            // default 0 give ceilings [4, 4, 7, 4, 4, 6]; modes 0, 1, 3 and 4 tie, so nothing
            // returns yet.
            val integerMinCeil = IntArray(6)
            val minCeilInt = ByteArray(6)
            fromCeil8(tokens, integerMinCeil, Int.MAX_VALUE, minCeilInt)

            var counted = 0
            for (ec in 0..5)
                counted += minCeilInt[ec]

            if (integerMinCeil[0] < integerMinCeil[5]) {
                if (integerMinCeil[0] < integerMinCeil[1]) {
                    if (integerMinCeil[0] < integerMinCeil[2]) {
                        if (integerMinCeil[0] < integerMinCeil[3]) {
                            if (integerMinCeil[0] < integerMinCeil[4]) {
                                return 0
                            }
                        }
                    }
                }
            }

            if (integerMinCeil[5] < integerMinCeil[0]) {
                return 5
            }
            // Reached when mode 0 is not strictly cheapest and mode 5 is not below it; if none of
            // modes 1 to 4 holds the minimum, modes 0 and 5 are tied at it and mode 5 is taken.
            if (minCeilInt[1] + minCeilInt[2] + minCeilInt[3] + minCeilInt[4] == 0) {
                return 5
            }
            if (counted == 1 && minCeilInt[4] > 0) {
                return 4
            }
            if (counted == 1 && minCeilInt[2] > 0) {
                return 2
            }
            if (counted == 1 && minCeilInt[3] > 0) {
                return 3
            }
            // Mode 1 must beat modes 0, 5, 4 and 2 by more than one whole unit, and mode 3 by any
            // amount.
            if (integerMinCeil[1] + 1 < integerMinCeil[0]) {
                if (integerMinCeil[1] + 1 < integerMinCeil[5]) {
                    if (integerMinCeil[1] + 1 < integerMinCeil[4]) {
                        if (integerMinCeil[1] + 1 < integerMinCeil[2]) {
                            if (integerMinCeil[1] < integerMinCeil[3]) {
                                return 1
                            } else if (integerMinCeil[1] == integerMinCeil[3]) {
                                // On a tie between modes 1 and 3, later characters decide: a '\r',
                                // '*' or '>' reached through an unbroken run of isWordChar
                                // characters picks mode 3, and anything else picks mode 1.
                                for (ix in start + find + 1 until data.length) {
                                    val kit = data[ix]
                                    if (isSpecialBreakChar(kit)) {
                                        return 3
                                    }
                                    if (!isWordChar(kit)) {
                                        break
                                    }
                                }
                                return 1
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shifts the bounds of packed [constraints] by the given amounts, clamping at zero;
     * unbounded maxima stay unbounded.
     */
    fun offsetConstraints(constraints: Long, horizontal: Int, vertical: Int): Long {
        // The four values read here are passed to createConstraints as minWidth, maxWidth,
        // minHeight and maxHeight, so each minimum is shifted and floored at 0. Example: a minimum
        // of 4 with horizontal -10 becomes 0, not -6.
        var k = i3.a_2.k(constraints) + horizontal
        if (k < 0) {
            k = 0
        }
        var l = i3.a_2.i(constraints)
        // Int.MAX_VALUE marks an unbounded maximum and is left untouched, so a positive offset
        // cannot wrap it around to a negative number.
        if (l != Int.MAX_VALUE) {
            l += horizontal
            if (l < 0) {
                l = 0
            }
        }
        var i1 = i3.a_2.j(constraints) + vertical
        if (i1 < 0) {
            i1 = 0
        }
        var j1 = i3.a_2.h(constraints)
        if (j1 != Int.MAX_VALUE) {
            j1 += vertical
            if (j1 < 0) {
                j1 = 0
            }
        }
        return createConstraints(k, l, i1, j1)
    }

    @Throws(IOException::class)
    fun readBigEndianLong(maxBytes: InputStream, length: Int): Long {
        // At most 8 bytes fit in a Long; a length of 0 or less reads nothing and returns 0.
        if (length > 8) {
            throw IllegalArgumentException("Could not read a number of more than 8 bytes.")
        }
        var result: Long = 0
        for (read in 0 until length) {
            val bt = maxBytes.read()
            if (bt < 0) {
                throw IOException("Missing length bytes: Expected $length, got $read.")
            }
            // Each byte is shifted in below the earlier ones, most significant first. Example:
            // bytes 0x01 then 0x02 give 0x0102 = 258. Eight bytes with the top bit set come out
            // negative.
            result = result shl 8 or bt.toLong()
        }
        return result
    }

    @Throws(IOException::class)
    fun readLengthPrefixedBytes(inputStream: InputStream, maxValue: Int): ByteArray {
        // The prefix width in bytes comes from maxValue: its natural logarithm divided by dq.a_2.a
        // and by 8, rounded up. The Long read from the prefix is narrowed to Int before it sizes
        // the array.
        val len = readBigEndianLong(inputStream, Math.ceil(Math.log(maxValue.toDouble()) / dq.a_2.a / 8).toInt()).toInt()
        val readBytes = ByteArray(len)
        val size: Int
        try {
            // A single read call must deliver all len bytes, so a stream that returns fewer at
            // once, or -1 at its end, fails the size check. A zero length reads into an empty
            // array and passes.
            size = inputStream.read(readBytes)
        } catch (iOException: IOException) {
            throw IOException("Error while reading variable-length data", iOException)
        }
        if (size != len) {
            throw IOException("Incomplete data. Expected $len bytes, had $size.")
        }
        return readBytes
    }

    /**
     * Calls [condition] up to [maxTime] times, at least [intervalNanos] apart, until it returns true.
     */
    fun pollWithTimeout(maxTime: Int, intervalNanos: Long, condition: () -> Boolean): Boolean {
        var timeout = maxTime

        // Backdating the last check by one interval lets the first call of condition happen at
        // once.
        var lastCheckTime = System.nanoTime() - intervalNanos

        val maxVal = 1
        // maxTime counts calls of condition, not elapsed time; a value below 1 returns false
        // without calling it.
        while (timeout >= maxVal) {
            // Between checks the loop spins without sleeping until intervalNanos have passed since
            // the previous call.
            if (System.nanoTime() - lastCheckTime < intervalNanos)
                continue

            try {
                if (condition())
                    return true
            } catch (e: Exception) {
                // An exception from condition is logged and ends polling with false instead of
                // being rethrown.
                e4.k_2.k(ga.c_2.b, "Internal operation failed", e, null, 4)
                return false
            }

            lastCheckTime = System.nanoTime()
            timeout--
        }

        return false
    }

    /**
     * Results go through the parent fragment manager, so only a listener registered on that same
     * manager, such as one set by listenFragmentResult in a sibling fragment, receives them.
     */
    fun Fragment.setFragmentResult(requestKey: String, result: Bundle) {
        parentFragmentManager.setFragmentResult(requestKey, result)
    }

    fun Fragment.listenFragmentResult(requestKey: String, listener: (requestKey: String, bundle: Bundle) -> Unit) {
        // Passing this as the lifecycle owner ties delivery to this fragment's lifecycle, and
        // registering again under the same requestKey replaces the earlier listener.
        parentFragmentManager.setFragmentResultListener(requestKey, this) { key, bundle -> listener(key, bundle) }
    }

    /**
     * Converts [value] to a [JsonElement]. Collections and map values are converted
     * recursively; map keys are converted to strings using their string representation.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun toJsonElement(value: Any?): JsonElement {
        // Branches are tried in order, so a value matching an earlier type never reaches a later
        // one; types not listed, such as Short, Char or enums, end in the last branch as their
        // toString text.
        return when (value) {
            // Values equal to ga.a_2.a map to JSON null exactly as null does.
            ga.a_2.a, null -> JsonNull.INSTANCE
            JsonNull.INSTANCE -> JsonNull.INSTANCE
            is Boolean -> JsonPrimitive(value)
            is Int -> JsonPrimitive(value)
            is Long -> JsonPrimitive(value)
            is Float -> JsonPrimitive(value)
            is Double -> JsonPrimitive(value)
            is String -> JsonPrimitive(value)
            is Date -> JsonPrimitive(value.time)
            is Iterable<*> -> {
                JsonArray().apply {
                    // Each element goes back through this method, so nested collections and maps
                    // are converted at every depth.
                    value.forEach { add(toJsonElement(it)) }
                }
            }
            is Map<*, *> -> {
                JsonObject().apply {
                    // Keys go through a string template, so a null key becomes "null", and keys
                    // with the same text collapse, with the later entry replacing the earlier one
                    // in the JsonObject.
                    value.entries.forEach { (k, v) ->
                        val key = "$k"
                        val element = toJsonElement(v)
                        add(key, element)
                    }
                }
            }
            is JsonObject -> value
            is JsonArray -> value
            is JsonPrimitive -> value
            is JSONObject -> JsonObject().apply {
                val keys = value.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Values from the org.json object are converted recursively, so nested
                    // JSONObject and JSONArray values also become Gson objects and arrays.
                    add(key, toJsonElement(value.get(key)))
                }
            }
            is JSONArray -> JsonArray().apply {
                (0 until value.length()).forEach { i ->
                    add(toJsonElement(value.get(i)))
                }
            }
            else -> {
                val string = value.toString()
                JsonPrimitive(string)
            }
        }
    }

    /**
     * Escapes the bytes of [input] as a C-style string literal, using three-digit octal
     * escapes for non-printable and non-ASCII bytes.
     */
    fun escapeBytes(input: z0_2): String {
        // The input count only sets the starting capacity; escapes make the output longer.
        val builder = StringBuilder(input.e())
        for (i in 0 until input.e()) {
            val b = input.c(i)
            when (b.toInt()) {
                '\u0007'.code -> builder.append("\\a")
                '\b'.code -> builder.append("\\b")
                '\n'.code -> builder.append("\\n")
                '\r'.code -> builder.append("\\r")
                '\t'.code -> builder.append("\\t")
                '\u000B'.code -> builder.append("\\v")
                '\u000C'.code -> builder.append("\\f")
                '\''.code -> builder.append("\\'")
                '\"'.code -> builder.append("\\\"")
                '\\'.code -> builder.append("\\\\")
                else ->
                    if (b.toInt() < 32 || b.toInt() >= 127) { // non-printable or non-ASCII
                        // Writes a backslash and exactly three octal digits of the low eight bits,
                        // with the first digit masked to two bits. Example: 200 is binary 11 001
                        // 000, giving backslash 310. Values from 32 to 126 pass through as plain
                        // characters.
                        val ux = b.toInt()
                        builder.append('\\')
                        builder.append(((ux ushr 6 and 3) + '0'.code).toChar())
                        builder.append(((ux ushr 3 and 7) + '0'.code).toChar())
                        builder.append(((ux and 7) + '0'.code).toChar())
                    } else
                        builder.append(b.toInt().toChar())
            }
        }
        return builder.toString()
    }

    /**
     * Keys and values are parallel arrays: the first index whose key equals lookup wins, entries
     * past the shorter array are ignored, and a null lookup matches a null key.
     */
    fun mapValueByKey(lookup: String?, keys: Array<String?>, values: Array<String?>): String? {

        Objects.requireNonNull(values, "null reference")
        val len = Math.min(keys.size, values.size)
        var i = 0
        while (i < len) {
            if (lookup == keys[i])
                return values[i]
            i++
        }
        return null
    }

    /**
     * Used to access the google_app_id resource and handle possible exceptions.
     */
    fun resolveGoogleAppId(context: Context, stringResourceName: String, packageName: String?): String? {
        Objects.requireNonNull(context, "null reference")
        val resources = context.resources
        // A null or empty packageName is replaced by f4_2.a(context) as the package searched.
        val resourceId = resources.getIdentifier("google_app_id", "string", if (TextUtils.isEmpty(packageName)) f4_2.a(context) else packageName)
        // getIdentifier returns 0 when no such resource exists, and a getString that throws
        // NotFoundException also yields null, so callers see null in both cases.
        val value = if (resourceId == 0) null else try { resources.getString(resourceId) } catch (unused: Resources.NotFoundException) { null }
        return value
    }

    /**
     * Creates packed constraints after checking that each maximum is at least its minimum
     * and that both minimums are non-negative.
     */
    fun createConstraints(start: Int, end: Int, top: Int, bottom: Int): Long {
        // Checks run in this order: maximum width, maximum height, then negative minimums.
        // Example: (-1, 5, 0, 0) passes the first two and fails the third.
        if (end < start) {
            throw IllegalArgumentException("maxWidth($end) must be >= than minWidth($start)")
        }
        if (bottom < top) {
            throw IllegalArgumentException("maxHeight($bottom) must be >= than minHeight($top)")
        }
        if (start < 0 || top < 0) {
            throw IllegalArgumentException("minWidth($start) and minHeight($top) must be >= 0")
        }
        return i3.a_2.b.b(start, end, top, bottom)
    }

    /**
     * Creates constraints where each set bit of [mask] replaces the matching argument
     * with its default: 0 for minimums, [Int.MAX_VALUE] for maximums.
     */
    fun createConstraintsWithDefaults(
        minWidth: Int, maxWidth: Int,
        minHeight: Int, maxHeight: Int,
        mask: Int
    ): Long {
        // Bit 1 resets minWidth, bit 2 maxWidth, bit 4 minHeight and bit 8 maxHeight. Example:
        // mask 10 (2 + 8) keeps both minimums and makes both maximums Int.MAX_VALUE; mask 0 passes
        // all four values through.
        return createConstraints(
            if ((mask and 1) != 0) 0 else minWidth,
            if ((mask and 2) != 0) Int.MAX_VALUE else maxWidth,
            if ((mask and 4) != 0) 0 else minHeight,
            if ((mask and 8) != 0) Int.MAX_VALUE else maxHeight
        )
    }

    /**
     * Tells whether [view] is a text field holding a password, a card number, a name,
     * a postal address, a phone number or an e-mail address.
     */
    fun isSensitiveInput(view: View): Boolean {
        var sensitive = false
        // A view that is not a TextView returns false. Inside, inputType is compared as a whole
        // value, and each check that matches ends as true; only the final e-mail test can return
        // false.
        if (view is TextView) {
            // 128: password variation
            if (view.inputType != 128 && view.transformationMethod !is PasswordTransformationMethod) {
                // Whitespace is removed first, so digits typed in groups of four are checked as
                // one number.
                val str = Regex("\\s").replace(lc.d_2.h(view), "")
                val length = str.length
                var isCardNumber = false
                // Luhn check over 12 to 19 digits, walking from the rightmost digit and doubling
                // every second one; a doubled digit above 9 has its digits summed, so 7 becomes 14
                // and then 5. Any non-digit ends the check, and the total must be divisible by 10.
                if (length in 12..19) {
                    var i = 0
                    var checkAgain = false
                    var z2 = true
                    for (i2 in length - 1 downTo 0) {
                        val charAt = str[i2]
                        if (charAt.code < 48 || charAt.code > 57) {
                            z2 = false
                            break
                        }
                        var digit = str[i2].code - 48
                        if (checkAgain) {
                            digit *= 2
                            if (digit > 9) {
                                digit = digit % 10 + 1
                            }
                        }
                        i += digit
                        checkAgain = !checkAgain
                    }
                    if (z2 && i % 10 == 0) {
                        isCardNumber = true
                    }
                }
                // 96: person name, 112: postal address, 3: phone, 32: e-mail address
                if (!isCardNumber && view.inputType != 96 && view.inputType != 112 && view.inputType != 3) {
                    val isEmail: Boolean
                    // A declared e-mail input type counts without looking at the text; otherwise
                    // null or empty text is not treated as an e-mail address.
                    if (view.inputType == 32) {
                        isEmail = true
                    } else {
                        val text = lc.d_2.h(view)
                        isEmail = if (text != null && text.length != 0) Patterns.EMAIL_ADDRESS.matcher(text).matches() else false
                    }
                    if (!isEmail) {
                        return false
                    }
                }
            }
            sensitive = true
        }
        return sensitive
    }

    fun srgbToLinear(c: Float): Float {
        // Standard sRGB decoding for a channel in 0..1, with a linear segment up to 0.04045 and a
        // 2.4 power curve above it. Example: 0.5 gives about 0.214.
        return if (c <= 0.04045f) c / 12.92f else Math.pow(((c + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
    }

    fun linearToSrgb(c: Float): Float {
        // Inverse of srgbToLinear, so 0.214 maps back to about 0.5; the double constants are
        // 1/2.4, 1.055 and 0.055 widened from Float.
        return if (c <= 0.0031308f) c * 12.92f else (Math.pow(c.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
    }

    /**
     * Converting to Float before negating means Int.MIN_VALUE yields a positive 2147483648f
     * instead of wrapping back to itself.
     */
    fun Int.negate(): Float {
        return this.toFloat() * -1
    }

    fun layoutMeasuredView(view: View, measurement: androidx.compose.ui.node.b_2) {
        val intBounds = ModifierExt.G(measurement.Y.b)
        val left = dq.c_2.c(x1.c_2.d(intBounds))
        val top = dq.c_2.c(x1.c_2.e(intBounds))
        // Only the position comes from measurement; width and height are the view's own measured
        // size, so measure must have run first.
        view.layout(left, top, left + view.measuredWidth, top + view.measuredHeight)
    }

    fun coerceSizeInConstraints(constraints: Long, size: Long): Long {
        // Width and height are fitted separately by coerceWidth and coerceHeight, then packed
        // again with g.g_2.d.
        val width = coerceWidth(constraints, i3.m_2.c(size))
        val height = coerceHeight(constraints, i3.m_2.b(size))
        return g.g_2.d(width, height)
    }

    fun combineConstraints(j: Long, j2: Long): Long {
        // Each of j2's four values goes through ui.a_2.h with j's matching pair, the same call
        // coerceWidth and coerceHeight make, and the result still passes createConstraints'
        // checks, which throw if a maximum comes out below its minimum.
        return createConstraints(
            ui.a_2.h(i3.a_2.k(j2), i3.a_2.k(j), i3.a_2.i(j)),
            ui.a_2.h(i3.a_2.i(j2), i3.a_2.k(j), i3.a_2.i(j)),
            ui.a_2.h(i3.a_2.j(j2), i3.a_2.j(j), i3.a_2.h(j)),
            ui.a_2.h(i3.a_2.h(j2), i3.a_2.j(j), i3.a_2.h(j))
        )
    }

    /**
     * Reads the two height values of j, the ones offsetConstraints passes as minHeight and
     * maxHeight.
     */
    fun coerceHeight(j: Long, i: Int): Int {
        return ui.a_2.h(i, i3.a_2.j(j), i3.a_2.h(j))
    }

    fun coerceWidth(j: Long, i: Int): Int {
        return ui.a_2.h(i, i3.a_2.k(j), i3.a_2.i(j))
    }

    /** Tells whether [size] lies within the bounds of [constraints]. */
    fun isSatisfiedBy(constraints: Long, size: Long): Boolean {
        val width = i3.m_2.c(size)
        // Both ranges include their ends, so a width equal to the maximum still fits, and the
        // height is read only after the width passes.
        if (width in i3.a_2.k(constraints)..i3.a_2.i(constraints)) {
            val height = i3.m_2.b(size)
            if (height in i3.a_2.j(constraints)..i3.a_2.h(constraints)) {
                return true
            }
        }
        return false
    }

    fun androidx.lifecycle.z0_2.getViewModelCreationExtras(): e5.a_2 {
        // Owners that are androidx.lifecycle.m_2 supply their own defaultViewModelCreationExtras;
        // any other owner gets e5.a_2.a_3.b.
        return when (val owner = this) {
            is androidx.lifecycle.m_2 -> owner.defaultViewModelCreationExtras
            else -> e5.a_2.a_3.b
        }
    }

    /**
     * Only 0 maps to 1; every other value, negative ones included, maps to 2.
     */
    fun getGone(value: Int): Int {
        return if (value == 0) 1 else 2
    }

    /** Builds a key from method and URL, plus length and content type for a non-empty body. */
    fun describeRequest(request: Request): String {
        val method = request.b
        val url = request.a
        val body = request.d
        // A null body and a body equal to nt.c_2.d both give the two-part key. Body bytes never
        // enter the key, so requests that differ only in body content, with equal a() and b()
        // results, share a key. Parts are joined by the bullet U+2022.
        return if (body != null && body != nt.c_2.d) {
            "$method\u2022$url\u2022${body.a()}\u2022${body.b()}"
        } else {
            "$method\u2022$url"
        }
    }

    fun throwIllegalCharacter(c: Char) {
        val hex = Integer.toHexString(c.code)
        // A Char has at most four hex digits, so the padding slice never goes negative. Example:
        // 'é' is 0xe9 and appears as 0x00e9 in the message.
        val padded = "0000".substring(0, 4 - hex.length) + hex
        throw IllegalArgumentException("Illegal character: $c (0x$padded)")
    }

    fun isFeatureSupported(featureName: String): Boolean {
        val features = HashSet<b6.a_2>()
        // Copying into a HashSet drops duplicates from b6.e_2.values() before matching on e().
        for (feature in b6.e_2.values()) {
            features.add(feature)
        }
        val matching = HashSet<b6.a_2>()
        for (feature in features) {
            if (feature.e() == featureName) {
                matching.add(feature)
            }
        }
        // A name that matches no entry throws instead of returning false; otherwise one matching
        // entry whose d() is true is enough.
        if (matching.isEmpty()) {
            throw RuntimeException("Unknown feature $featureName")
        }
        var supported = false
        for (feature in matching) {
            if (feature.d()) {
                supported = true
                break
            }
        }
        return supported
    }

    /** Blends two ARGB int colors using interpolation value [t]. */
    fun blendColors(t: Float, abgr1: Int, abgr2: Int): Int {
        // Channels are read from the high byte down as alpha, red, green and blue, scaled to 0..1.
        // Alpha is used as stored, while the color channels are decoded to linear values before
        // blending.
        val alpha1 = (abgr1 shr 24 and 0xff) / 255.0f
        val red1 = srgbToLinear(((abgr1 shr 16) and 0xff) / 255.0f)
        val green1 = srgbToLinear(((abgr1 shr 8) and 0xff) / 255.0f)
        val blue1 = srgbToLinear((abgr1 and 0xff) / 255.0f)

        val alpha2 = (abgr2 shr 24 and 0xff) / 255.0f
        val red2 = srgbToLinear(((abgr2 shr 16) and 0xff) / 255.0f)
        val green2 = srgbToLinear(((abgr2 shr 8) and 0xff) / 255.0f)
        val blue2 = srgbToLinear((abgr2 and 0xff) / 255.0f)

        // blend in linear space
        val a = Interpolations.lerp(alpha2, alpha1, t, alpha1)
        // Every channel is interpolated with Interpolations.lerp in the same argument order, the
        // second color's value first.
        val r = Interpolations.lerp(red2, red1, t, red1)
        val g = Interpolations.lerp(green2, green1, t, green1)
        val b = Interpolations.lerp(blue2, blue1, t, blue1)

        // convert back to sRGB for result
        return (Math.round(255.0f * a) shl 24) or
                (Math.round(255.0f * linearToSrgb(r)) shl 16) or
                (Math.round(255.0f * linearToSrgb(g)) shl 8) or
                // Each result is scaled to 0..255, rounded and shifted back into its ARGB
                // position; for example, a re-encoded 0.6 becomes 153.
                Math.round(255.0f * linearToSrgb(b))
    }
}
