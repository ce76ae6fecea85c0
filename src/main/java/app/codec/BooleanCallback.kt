/*
 * Writes each Boolean it receives into the target's disallowIntercept flag, if a target is set.
 */
package app.codec

class BooleanCallback : (Boolean) -> Unit {
    var target: PlaceholderUtils? = null

    override fun invoke(booleanValue: Boolean) {
        target?.let { it.disallowIntercept = booleanValue }
    }
}
