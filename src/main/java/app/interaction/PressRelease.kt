package app.interaction

/**
 * An [Interaction] representing that a press interaction has released.
 *
 * @see Press
 * @see PressCancel
 *
 * @param press the [Press] interaction that has been released.
 */
class PressRelease(val press: Press) : Interaction
