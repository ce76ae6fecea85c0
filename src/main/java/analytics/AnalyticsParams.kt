package analytics

/** The properties of a tracked event, given as alternating keys and values ("category", "x", ...). */
object AnalyticsParams {

    fun of(vararg keysAndValues: Any?): Map<String, Any?> =
        keysAndValues.toList().chunked(2).associate { it[0].toString() to it.getOrNull(1) }

    fun params(vararg keysAndValues: Any?): Map<String, Any?> = of(*keysAndValues)
}
