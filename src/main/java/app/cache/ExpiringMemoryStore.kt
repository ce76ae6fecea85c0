package app.cache

import java.util.concurrent.TimeUnit

/**
 * A plain in-memory key-value store: an entry expires a set time after it was written or after it
 * was last read, and past the maximum size the least recently used entry is dropped. Null values
 * are not stored. Thread-safe.
 */
class ExpiringMemoryStore<K, V>(
    private val clock: () -> Long = { System.nanoTime() }
) {
    private var expireAfterWriteNanos = Long.MAX_VALUE
    private var expireAfterAccessNanos = Long.MAX_VALUE
    private var maxSize = Long.MAX_VALUE

    private class Entry<V>(val value: V, val writtenAt: Long, var readAt: Long)

    private val entries = LinkedHashMap<K, Entry<V>>(16, 0.75f, true)

    fun expireAfterWrite(duration: Long, unit: TimeUnit): ExpiringMemoryStore<K, V> = apply {
        expireAfterWriteNanos = toNanos(duration, unit)
    }

    fun expireAfterAccess(duration: Long, unit: TimeUnit): ExpiringMemoryStore<K, V> = apply {
        expireAfterAccessNanos = toNanos(duration, unit)
    }

    fun maximumSize(size: Long): ExpiringMemoryStore<K, V> = apply { maxSize = size }

    /** The value stored for [key], or null when there is none or it has expired. */
    @Synchronized
    fun get(key: K): V? {
        val entry = entries[key] ?: return null
        val now = clock()
        if (isExpired(entry, now)) {
            entries.remove(key)
            return null
        }
        entry.readAt = now
        return entry.value
    }

    @Synchronized
    fun put(key: K, value: V?) {
        if (value == null) return
        val now = clock()
        entries[key] = Entry(value, now, now)
        val iterator = entries.entries.iterator()
        while (entries.size > maxSize && iterator.hasNext()) {
            iterator.next()
            iterator.remove()
        }
    }

    @Synchronized
    fun clear() {
        entries.clear()
    }

    private fun isExpired(entry: Entry<V>, now: Long): Boolean =
        now - entry.writtenAt >= expireAfterWriteNanos || now - entry.readAt >= expireAfterAccessNanos

    private fun toNanos(duration: Long, unit: TimeUnit): Long =
        if (duration == Long.MAX_VALUE) Long.MAX_VALUE else unit.toNanos(duration)
}
