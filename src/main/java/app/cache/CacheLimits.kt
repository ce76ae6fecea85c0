package app.cache

/**
 * How long and how much a [sg.com.brilalor.spservices.core.cache.MemoryCache] keeps, in seconds
 * and entries. A value of zero or less means no limit of that kind.
 */
class CacheLimits(
    val maxAge: Long,
    val expireAfter: Long,
    val maxSize: Long
) {
    val hasMaxAge: Boolean get() = maxAge > 0
    val hasExpireAfter: Boolean get() = expireAfter > 0
    val hasMaxSize: Boolean get() = maxSize > 0
}
