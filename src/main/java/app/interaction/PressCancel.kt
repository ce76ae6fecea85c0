package app.interaction

/**
 * An [Interaction] representing a press that was cancelled.
 *
 * @see Press
 * @see PressRelease
 *
 * @param press the [Press] interaction that was cancelled.
 */
class PressCancel(val press: Press) : Interaction
