package app.ui.semantics

/**
 * Click callback that passes the inverse of [checked] to [onValueChange].
 */
class ToggleCallback(
    val onValueChange: (Boolean) -> Unit,
    val checked: Boolean
) : () -> Unit {
    /**
     * checked is fixed when built; a click with true reports false.
     */
    override fun invoke() = onValueChange(!checked)
}
