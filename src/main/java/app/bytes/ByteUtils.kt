/*
 * A set of stateless helpers used across the program: formatting, copying and joining byte arrays;
 * scanning byte grids for runs and clear spans; precondition checks that throw; and filesystem,
 * coroutine-scope and Binder helpers. It also has a parser that turns a certificate extension into
 * a list of timestamp records. joinBytes does every copy through copyBytesChecked. parseSctList
 * depends on the StreamUtils and MiscUtils readers consuming the stream strictly in order, field
 * by field.
 */
package app.bytes

import app.collections3.ListUtils
import app.common.CommonUtils
import app.helpers.MiscUtils
import app.measurement.CallingIdentityTask
import app.util2.StreamUtils
import android.os.Binder
import android.text.TextUtils
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import asn1.AsnOctetString
import asn1.AsnPrimitive
import asn1.DerOctets
import barcode.ByteMatrix
import camera.core.Logger2
import com.google.gson.internal.t_2
import dispatch.MainDispatcherHolder
import errors.ErrorMessages
import errors.ServiceException
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.cert.X509Certificate
import java.util.Locale
import kotlin.math.hypot
import logging.SdkLogger
import okio.FileSystem
import okio.Path
import serialization.ToolbarBinding
import telemetry.LogHolder
import tracing.Tracer
import transparency.CertificateTimestamp
import transparency.LogIdentifier
import transparency.SctVersion
import transparency.SignedPayload
import validation.SctParseException

object ByteUtils {
    var logger: Logger2? = null

    // Penalty for runs of five or more equal cells in a row (or column): 3 plus one per extra cell.
    fun computeRunPenalty(matrix: ByteMatrix, horizontal: Boolean): Int {
        // When horizontal, outerBound counts rows and innerBound walks across each row; otherwise
        // the roles swap so the scan runs down each column.
        val outerBound = if (horizontal) matrix.height else matrix.width
        val innerBound = if (horizontal) matrix.width else matrix.height
        // Cells are indexed [row][column], so the horizontal branch reads bytes[i][j] with i as
        // the row and the vertical branch reads bytes[j][i].
        val bytes = matrix.bytes as Array<ByteArray>
        var penalty = 0
        for (i in 0 until outerBound) {
            // Both values reset for every line, so runs never continue from one line into the
            // next. Because runLength starts at 0, the first cell always leaves runLength at 1.
            var lastBit = (-1).toByte()
            var runLength = 0
            for (j in 0 until innerBound) {
                val bit = if (horizontal) {
                    bytes[i][j].toByte()
                } else {
                    bytes[j][i].toByte()
                }
                if (bit == lastBit) {
                    runLength += 1
                } else {
                    // A run is scored only when a different cell ends it. For example, a run of 7
                    // adds -5 + 7 + 3 = 5.
                    if (runLength >= 5) {
                        penalty += -5 + runLength + 3
                    }
                    lastBit = bit
                    runLength = 1
                }
            }
            // This flushes a run that reaches the end of the line; without it, trailing runs would
            // never be scored.
            if (runLength >= 5) {
                penalty += -5 + runLength + 3
            }
        }
        return penalty
    }

    fun toHex(bytes: ByteArray?): String {
        // A null or empty input gives an empty string rather than throwing.
        if (bytes == null || bytes.size == 0) {
            return ""
        }
        val sb = StringBuilder()
        for (i in bytes.indices) {
            // Masking with 255 maps a negative byte to 0..255, so -1 becomes "ff" rather than a
            // sign-extended "ffffffff".
            val hexString = Integer.toHexString(bytes[i].toInt() and 255)
            // Single-digit values are zero-padded, so byte 10 becomes "0a"; the output is
            // lowercase with exactly two characters per byte.
            if (hexString.length == 1) {
                sb.append('0')
            }
            sb.append(hexString)
        }
        return sb.toString()
    }

    fun checkState(value: Boolean) {
        if (!value) {
            // The exception carries no message; use the variants below when a message is needed.
            throw IllegalStateException()
        }
    }

    fun checkStateValue(value: Boolean, message: Any?) {
        // The message lambda runs only when value is false, so a costly toString is skipped on
        // success.
        check(value) { message.toString() }
    }

    fun checkStateFormat(value: Boolean, format: String, vararg args: Any?) {
        // String.format runs only when the check fails.
        check(value) { String.format(format, *args) }
    }

    fun copyBytesChecked(src: ByteArray, srcPos: Int, dest: ByteArray, destPos: Int, length: Int): Boolean {
        // This returns false and logs instead of throwing. dest is checked first, so if both
        // arrays are too short only the dest message is logged. For example, dest size 4, destPos
        // 2 and length 3 fails because 5 > 4.
        return when {
            destPos + length > dest.size -> {
                SdkLogger.logMessage(LogHolder.defaultLogger, "Cannot copy ByteArray, dest doesn't have enough space", null, null, 6)
                false
            }
            srcPos + length > src.size -> {
                SdkLogger.logMessage(LogHolder.defaultLogger, "Cannot copy ByteArray, src doesn't have enough data", null, null, 6)
                false
            }
            else -> {
                System.arraycopy(src, srcPos, dest, destPos, length)
                true
            }
        }
    }

    /**
     * This deletes the contents of fileOrDirectory depth-first; the path itself is not deleted
     * here. A path that does not exist returns quietly.
     */
    fun deleteRecursively(fileSystem: FileSystem, fileOrDirectory: Path) {
        val children = try {
            fileSystem.list(fileOrDirectory)
        } catch (e: FileNotFoundException) {
            return
        }
        // Only the first IOException is kept; the remaining children are still attempted, and that
        // first error is rethrown after the loop.
        var thrown: IOException? = null
        for (child in children) {
            try {
                // A subdirectory is emptied by recursion before its own delete call, so its
                // children go first.
                if (fileSystem.metadata(child).isDirectory) {
                    deleteRecursively(fileSystem, child)
                }
                fileSystem.delete(child)
            } catch (e2: IOException) {
                if (thrown == null) {
                    thrown = e2
                }
            }
        }
        if (thrown != null) {
            throw thrown
        }
    }

    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val xDist = x2 - x1
        val yDist = y2 - y1
        // Euclidean distance is computed in double and narrowed to Float; (0,0) to (3,4) gives 5.
        return hypot(xDist.toDouble(), yDist.toDouble()).toFloat()
    }

    // Reuses the scope stored on the lifecycle, or installs a new one bound to the main dispatcher.
    fun getLifecycleCoroutineScope(lifecycleOwner: LifecycleOwner): LifecycleCoroutineScope {
        val lifecycle = lifecycleOwner.lifecycle
        // This is a compare-and-set retry loop: it returns either the scope already cached on the
        // lifecycle or the one this call manages to install.
        while (true) {
            val existingScope = lifecycle.a_5.get() as LifecycleCoroutineScopeImpl?
            if (existingScope != null) {
                return existingScope
            }

            val job = t_2.a(null, 1)
            val mainDispatcher = MainDispatcherHolder.dispatcher
            val newScope = LifecycleCoroutineScopeImpl(
                lifecycle,
                job + mainDispatcher.immediate
            )

            // Only a caller whose compare-and-set succeeds keeps its new scope. If another thread
            // stored one first, the candidate is dropped and the loop rereads and returns the
            // stored scope.
            if (lifecycle.a_5.compareAndSet(null, newScope)) {
                // This follow-up call is made only for the scope that won the compare-and-set,
                // never for discarded candidates.
                kotlinx.coroutines.a_2.d(newScope, mainDispatcher.immediate, 0, androidx.lifecycle.s_2(newScope, null), 2, null)
                return newScope
            }
        }
    }

    fun hexToBytes(str: String?): ByteArray {
        // A null or empty input gives an empty array.
        if (TextUtils.isEmpty(str)) {
            return ByteArray(0)
        }
        val hexString = try {
            // Uppercasing lets lowercase and uppercase digits decode the same way.
            str!!.toUpperCase(Locale.ENGLISH)
        } catch (unused: Throwable) {
            return ByteArray(0)
        }
        // Two characters make one byte, so an odd trailing character is ignored; "ABC" gives one
        // byte.
        val result = ByteArray(hexString.length / 2)
        try {
            val byteArray = hexString.toByteArray(Charsets.UTF_8)
            for (i in result.indices) {
                val firstByte = String(byteArrayOf(byteArray[i * 2]), Charsets.UTF_8)
                // Each character is decoded on its own as "0x" plus that character. A non-hex
                // character throws NumberFormatException, which makes the whole result empty.
                val high = (java.lang.Byte.decode("0x$firstByte")!!.toInt() shl 4).toByte()
                val secondByte = String(byteArrayOf(byteArray[i * 2 + 1]), Charsets.UTF_8)
                val low = java.lang.Byte.decode("0x$secondByte")!!.toInt().toByte()
                // The high value's low four bits are zero, so xor acts as an or. For "7F", 0x70
                // xor 0x0F gives 0x7F; for "80", (8 shl 4).toByte() is -128, which is the correct
                // byte.
                result[i] = (high.toInt() xor low.toInt()).toByte()
            }
            return result
        } catch (unused: UnsupportedEncodingException) {
            return ByteArray(0)
        } catch (unused2: NumberFormatException) {
            return ByteArray(0)
        }
    }

    fun isRangeClear(bytes: ByteArray, from: Int, to: Int): Boolean {
        // The result is true when no byte in [from, to) equals 1. The bounds are clamped to the
        // array, so on a 10-byte array, from -3 to 100 scans indices 0..9. An empty or inverted
        // range gives true.
        var max = Math.max(from, 0)
        val min = Math.min(to, bytes.size)
        while (max < min) {
            if (bytes[max].toInt() == 1) {
                return false
            }
            max++
        }
        return true
    }

    fun isColumnClear(rows: Array<ByteArray>, start: Int, from: Int, to: Int): Boolean {
        // This is the same clamped scan down column start across rows [from, to); every scanned
        // row must have an index start.
        var max = Math.max(from, 0)
        val min = Math.min(to, rows.size)
        while (max < min) {
            if (rows[max][start].toInt() == 1) {
                return false
            }
            max++
        }
        return true
    }

    fun joinBytes(collection: Collection<ByteArray>, delimiter: ByteArray, prefix: ByteArray, suffix: ByteArray): ByteArray {
        // The exact output size is computed up front, so every copyBytesChecked call fits and its
        // return value can be ignored.
        var totalSize = 0
        for (chunk in collection) {
            totalSize += chunk.size
        }

        // n chunks need n - 1 delimiters. For three 2-byte chunks with a 1-byte delimiter, prefix
        // and suffix, the size is 6 + 2 + 1 + 1 = 10.
        val delimiterTotalSize = if (collection.isNotEmpty()) {
            (collection.size - 1) * delimiter.size
        } else 0

        val output = ByteArray(totalSize + delimiterTotalSize + prefix.size + suffix.size)

        var current = 0
        copyBytesChecked(prefix, 0, output, current, prefix.size)
        current += prefix.size

        val list = ListUtils.withIndex(collection)
        for (item in list) {
            val index = item.index
            val value = item.value
            copyBytesChecked(value, 0, output, current, value.size)
            current += value.size
            // No delimiter is written after the last chunk; this relies on the indices from
            // withIndex matching the collection's own iteration order.
            if (index != collection.size - 1) {
                copyBytesChecked(delimiter, 0, output, current, delimiter.size)
                current += delimiter.size
            }
        }

        copyBytesChecked(suffix, 0, output, current, suffix.size)
        return output
    }

    fun isNonNegative(b: Byte): Boolean {
        // The result is true for 0..127; bytes 0x80..0xFF are negative as a Kotlin Byte.
        return b >= 0
    }

    fun nextPowerOfTwo(v: Int): Int {
        // This rounds v up to a power of two. For 5: v - 1 = 4 has 29 leading zeros, and 1 shl 3 =
        // 8. For 8: 7 also has 29 leading zeros, giving 8.
        return 1 shl (32 - Integer.numberOfLeadingZeros(v - 1))
    }

    fun <T : Any> serializeModel(serializer: ToolbarBinding<T>, model: T, internalLogger: SdkLogger): ByteArray? {
        // The result is null when the serializer returns null or throws; the exception is logged
        // as a warning naming the model's class and is not rethrown.
        var bytes: ByteArray? = null
        try {
            val serializedValue = serializer.serialize(model)
            if (serializedValue != null) {
                val content = serializedValue
                val charset: Charset = Charsets.UTF_8
                bytes = content.toByteArray(charset)
            }
        } catch (e: Throwable) {
            CommonUtils.logWarningEvent(
                internalLogger,
                String.format(
                    Locale.US,
                    "Error serializing %s model",
                    model.javaClass.simpleName
                ),
                e,
                null,
                4
            )
        }
        return bytes
    }

    fun isNotContinuationByte(b: Byte): Boolean {
        // Signed bytes -128..-65 are 0x80..0xBF, the UTF-8 continuation bytes, so only those give
        // false.
        return b > -65
    }

    fun lerp(start: Float, stop: Float, fraction: Float): Float {
        // fraction is not clamped: 0 gives start, 1 gives stop, and lerp(10, 20, 0.25) is 12.5.
        return (1 - fraction) * start + fraction * stop
    }

    // Reads the signed certificate timestamps embedded in the certificate's SCT list extension.
    fun parseSctList(x509Certificate: X509Certificate?): List<CertificateTimestamp> {
        // getExtensionValue returns the extension value wrapped in a DER OCTET STRING. The outer
        // layer is unwrapped first, then the inner value is parsed, and it must be another octet
        // string holding the raw list.
        val extensionValue = x509Certificate!!.getExtensionValue("1.3.6.1.4.1.11129.2.4.2")
        val p1 = AsnPrimitive.fromBytes(AsnOctetString.fromValue(extensionValue).octets)
        val sctListBytes = (p1 as DerOctets).octets
        val scts = ArrayList<CertificateTimestamp>()
        val inputStream = ByteArrayInputStream(sctListBytes)
        // The leading length covers the whole list and is read only to step past it.
        StreamUtils.readLength(inputStream)
        // The loop continues while more than two bytes remain; each entry is read as a
        // length-prefixed block and parsed from its own stream.
        while (inputStream.available() > 2) {
            val sctBytes = StreamUtils.readBytes(StreamUtils.readLength(inputStream), inputStream)
            val sctStream = ByteArrayInputStream(sctBytes)
            // The version is one byte, and any version other than V1 aborts the whole parse.
            val number = MiscUtils.readBigEndianLong(sctStream, 1).toInt()
            val versionId = SctVersion.values().firstOrNull { it.value == number } ?: SctVersion.UNKNOWN_VERSION
            if (versionId != SctVersion.V1) {
                throw SctParseException("Unknown version: $versionId")
            }
            val logIdBytes = ByteArray(32)
            // The log id is exactly 32 bytes; a short read throws IOException.
            val len = sctStream.read(logIdBytes)
            if (len < 32) {
                throw IOException("Not enough bytes: Expected ${32}, got $len.")
            }
            // The 8-byte big-endian timestamp is followed by length-prefixed extension bytes
            // capped at 65535.
            val timeStamp = MiscUtils.readBigEndianLong(sctStream, 8)
            val extensions = MiscUtils.readLengthPrefixedBytes(sctStream, 65535)
            // The hash and signature algorithm ids are one byte each; an unknown id throws, with
            // the value shown in hex.
            val hashAlgoNumber = MiscUtils.readBigEndianLong(sctStream, 1).toInt()
            val hashAlgo = SignedPayload.HashAlgorithmId.values().firstOrNull { it.value == hashAlgoNumber }
                ?: throw SctParseException("Unknown hash algorithm: ${hashAlgoNumber.toString(16)}")
            val sigAlgoNumber = MiscUtils.readBigEndianLong(sctStream, 1).toInt()
            val sigAlgo = SignedPayload.SignatureAlgorithmId.values().firstOrNull { it.value == sigAlgoNumber }
                ?: throw SctParseException("Unknown signature algorithm: ${sigAlgoNumber.toString(16)}")
            val signature = MiscUtils.readLengthPrefixedBytes(sctStream, 65535)
            val digitallySigned = SignedPayload(hashAlgo, sigAlgo, signature)
            scts.add(
                CertificateTimestamp(
                    versionId,
                    LogIdentifier(logIdBytes),
                    timeStamp,
                    digitallySigned,
                    extensions
                )
            )
        }
        return ListUtils.toList(scts)
    }

    fun callClearingIdentity(task: CallingIdentityTask): Any? {
        // The task is retried only when it throws SecurityException, and then with the Binder
        // calling identity cleared. The finally block restores that identity even if the retry
        // throws. Any other exception propagates from the first call.
        try {
            return task.call()
        } catch (e: SecurityException) {
            val originalCallingIdentity = Binder.clearCallingIdentity()
            try {
                return task.call()
            } finally {
                Binder.restoreCallingIdentity(originalCallingIdentity)
            }
        }
    }

    fun checkNotEmptyString(tag: String, input: String?) {
        // This throws ServiceException with code 10100 and that code's looked-up message plus a
        // suffix, after logging through Tracer.
        if (TextUtils.isEmpty(input)) {
            val errorCode = 10100
            Tracer.log(tag, "checkString, string is empty")
            throw ServiceException(errorCode, ErrorMessages.messageFor(errorCode) + ":for String")
        }
    }

    fun checkNotNull(tag: String, input: Any?, errorCode: Int, errorMessage: String) {

        // Unlike the other checks, the caller supplies both the error code and the message.
        if (input == null) {
            Tracer.log(tag, "checkNullObject, $errorMessage")
            throw ServiceException(errorCode,errorMessage)
        }
    }

    fun checkNotNullClass(tag: String, input: Any?, clazz: Class<*>?) {
        // This uses the same code 10100 as the empty-string check; the class is printed as given,
        // so a null clazz prints "null".
        if (input == null) {
            val errorCode = 10100
            Tracer.log(tag, "checkNullObject, Object is null:for object name is $clazz")
            throw ServiceException(errorCode, ErrorMessages.messageFor(errorCode) + ":for object name is $clazz")
        }
    }

    fun clamp(value: Int, min: Int, max: Int): Int {
        // This expects min <= max; clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0.
        return if (value < min) min else if (value > max) max else value
    }
}
