/*
 * Pairs a target EntryPoint with optional key-value extras and a URI string, both null by default.
 */
package app.model2

data class TargetScreenDetails(
        var targetScreen: EntryPoint,
        var extras: List<Pair<String, Any>>? = null,
        var uriString: String? = null,
)
