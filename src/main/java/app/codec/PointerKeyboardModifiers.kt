/*
 * Inline value class wrapping one packed Int that only this module can create or read.
 */
package app.codec

@JvmInline
value class PointerKeyboardModifiers internal constructor(internal val packedValue: Int)
