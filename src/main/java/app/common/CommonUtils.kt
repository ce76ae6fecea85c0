/*
 * Holds app-wide static helpers in one singleton object. There are argument and state checks that
 * throw on failure, and guards that return the checked value so calls can be chained. Log wrappers
 * pass a fixed level code to EventLogger, and there are immutable collection copies, Bundle
 * helpers and byte/boolean conversion. The only shared state read here is appContext: init sets it
 * once and getContext reads it, so getContext throws until init has run.
 */
@file:Suppress("TooManyFunctions")

package app.common

import android.content.Context
import android.os.Bundle
import app.bitmaps.BitmapConfigs
import app.cache.FileCache
import app.cache.LocalFileCache
import app.logging.EventLogger
import java.util.Collections
import java.util.Locale

object CommonUtils {

    /**
     * Main app context
     */
    var appContext: Context? = null

    var thread: Thread? = null

    fun checkArgument(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException()
        }
    }

    fun checkArgumentValue(condition: Boolean, value: Any?) {
        if (!condition) {
            throw IllegalArgumentException(value.toString())
        }
    }

    fun checkArgumentMessage(condition: Boolean, message: String) {
        if (!condition) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * Both bounds are inclusive and the value is returned for chaining; format is only the name
     * put in the message, e.g. value 5 with range [0, 3] throws "... is out of range of [0, 3]
     * (too high)".
     */
    fun checkInRange(value: Int, min: Int, max: Int, format: String): Int {
        return value.also {
            if (value < min) {
                throw IllegalArgumentException(
                    String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", format, min, max)
                )
            } else if (value > max) {
                throw IllegalArgumentException(
                    String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", format, min, max)
                )
            }
        }
    }

    fun checkNotNegative(value: Int): Int {
        return value.also {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }
    }

    fun checkNotNegativeMessage(value: Int, message: String): Int {
        return value.also {
            if (value < 0) {
                throw IllegalArgumentException(message)
            }
        }
    }

    fun <T> requireNonNullValue(value: T, errorMessage: Any?): T {
        // A null value throws NullPointerException with errorMessage.toString() as its message;
        // any non-null value is returned unchanged.
        return value ?: throw NullPointerException(errorMessage.toString())
    }

    fun checkState(condition: Boolean, message: String) {
        if (!condition) {
            throw IllegalStateException(message)
        }
    }

    /**
     * The mkdirs result is not checked, so an existing cache directory is fine; the cache is built
     * over context.cacheDir with the given upstream and policy.
     */
    fun createDiskCache(upstream: okio.d_2, context: Context, cachePolicy: FileCache.Policy): FileCache {
        BitmapConfigs.configs
        val cacheDirectory = context.cacheDir
        cacheDirectory.mkdirs()
        return LocalFileCache(upstream, cacheDirectory, cachePolicy)
    }

    fun logErrorEvent(
        logger: EventLogger,
        eventName: String,
        throwable: Throwable? = null,
        properties: Map<String, Any?> = emptyMap()
    ) {
        // The three log wrappers differ only in the fixed level code passed to EventLogger.log;
        // throwable and properties default to none and an empty map.
        logger.log(
            35,
            eventName,
            throwable,
            properties
        )
    }

    fun logWarningEvent(
        logger: EventLogger,
        eventName: String,
        throwable: Throwable? = null,
        properties: Map<String, Any?> = emptyMap()
    ) {
        logger.log(
            38,
            eventName,
            throwable,
            properties
        )
    }

    fun logInfoEvent(
        logger: EventLogger,
        eventName: String,
        throwable: Throwable? = null,
        properties: Map<String, Any?> = emptyMap()
    ) {
        logger.log(
            37,
            eventName,
            throwable,
            properties
        )
    }

    fun isSizeLimitExceeded(exception: Exception): Boolean {
        // Matches by message substring only; an exception with a null message gives false.
        return exception.message?.contains("InputStream exceeded maximum size") == true
    }

    fun rethrowFatal(inst: Throwable) {
        // Only these three error families are rethrown; for any other throwable the method returns
        // normally and the caller goes on handling it.
        if (inst is VirtualMachineError) {
            throw inst
        } else if (inst is ThreadDeath) {
            throw inst
        } else if (inst is LinkageError) {
            throw inst
        }
    }

    fun <T> immutableListCopy(list: List<T>): List<T> {
        // Sizes 0 and 1 use empty or singleton lists; larger lists are first copied into a new
        // ArrayList, so later changes to the source do not show in the result.
        return when (list.size) {
            0 -> emptyList()
            1 -> Collections.singletonList(list.first())
            else -> Collections.unmodifiableList(ArrayList(list))
        }
    }

    /**
     * Follows the same size rule as the list copy; the LinkedHashMap copy keeps the source's
     * iteration order.
     */
    fun <K, V> immutableMapCopy(map: Map<K, V>): Map<K, V> {
        return when (map.size) {
            0 -> emptyMap()
            1 -> {
                val entry = map.entries.first()
                Collections.singletonMap(entry.key, entry.value)
            }
            else -> Collections.unmodifiableMap(LinkedHashMap(map))
        }
    }

    fun <T> boxedType(c: Class<T>): Class<T> {
        // Maps a primitive class to its wrapper, e.g. Integer.TYPE gives Integer::class.java; any
        // non-primitive class is returned as is.
        return when (c) {
            Integer.TYPE -> Integer::class.java as Class<T>
            java.lang.Float.TYPE -> java.lang.Float::class.java as Class<T>
            java.lang.Byte.TYPE -> java.lang.Byte::class.java as Class<T>
            java.lang.Double.TYPE -> java.lang.Double::class.java as Class<T>
            java.lang.Long.TYPE -> java.lang.Long::class.java as Class<T>
            Character.TYPE -> Character::class.java as Class<T>
            java.lang.Boolean.TYPE -> java.lang.Boolean::class.java as Class<T>
            java.lang.Short.TYPE -> java.lang.Short::class.java as Class<T>
            Void.TYPE -> Void::class.java as Class<T>
            else -> c
        }
    }

    /**
     * Converts a tri-state Boolean to a byte: 1 for true, 0 for false, -1 for null.
     *
     * @param value
     * @return the byte value {@link byteToBoolean} maps back
     */
    fun booleanToByte(value: Boolean?): Byte {
        return when (value) {
            true -> 1
            false -> 0
            else -> -1
        }.toByte()
    }

    /**
     * Gets the value of the provided key, or the default when absent; throws when the value is not of the given type.
     */
    fun getTypedValue(bundle: Bundle, key: String, type: Class<*>, defaultValue: Any?): Any? {
        // A missing key and a stored null both return defaultValue; isAssignableFrom accepts
        // subtypes, e.g. type Number with a stored Long passes.
        val value = bundle.get(key) ?: return defaultValue
        if (type.isAssignableFrom(value.javaClass)) return value
        throw IllegalStateException(
            String.format(
                "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                key,
                type.canonicalName,
                value.javaClass.canonicalName
            )
        )
    }

    fun putEventValue(bundle: Bundle, eventValue: Any) {
        // Only Double and Long keep their numeric type; anything else is stored as text under the
        // same "value" key, e.g. an Int 5 becomes the String "5".
        when (eventValue) {
            is Double -> bundle.putDouble("value", eventValue)
            is Long -> bundle.putLong("value", eventValue)
            else -> bundle.putString("value", eventValue.toString())
        }
    }

    fun byteToBoolean(value: Byte): Boolean? {
        // Inverse of booleanToByte, but any byte other than 0 or 1 gives null, e.g. 2 maps to null
        // just as -1 does.
        return when (value) {
            (0).toByte() -> false
            (1).toByte() -> true
            else -> null
        }
    }

    fun getContext(): Context {
        // Throws until init has run at least once.
        return appContext ?: throw NullPointerException("Context is null , must init first!")
    }

    fun objectsEqual(a: Any?, b: Any?): Boolean {
        // The identity check comes first, so two nulls are equal; a null a with a non-null b gives
        // false.
        return a === b || (a != null && a.equals(b))
    }

    fun isNullOrEmpty(collection: Collection<*>?): Boolean {
        if (collection == null) {
            return true
        } else {
            return collection.isEmpty()
        }
    }

    fun init(context: Context) {
        // Only the first call stores a context; later calls are ignored even when they pass a
        // different context.
        if (appContext == null) {
            val appLevelContext = context.applicationContext
            appContext = appLevelContext
        }
        return
    }
}
