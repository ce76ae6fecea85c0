/*
 * Supplies an extension that maps a position packed in a Long to another Long.
 */
package app.codec

interface PositionTransformer {
    fun Long.transformPosition(): Long
}
