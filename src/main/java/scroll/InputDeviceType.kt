package scroll

/**
 * Wraps an Int as a typed input device kind; values other than 1 and 2 print as "Error".
 */
inline class InputDeviceType(val value: Int) {
    override fun toString() = when (this) {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }

    companion object {
        val Touch = InputDeviceType(1)
        val Keyboard = InputDeviceType(2)
    }
}
