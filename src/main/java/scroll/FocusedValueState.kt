/*
 * Exposes an input device type held in Compose state, starting from the given initial value.
 */
package scroll

import androidx.compose.runtime.mutableStateOf

class FocusedValueState(
    initialValue: InputDeviceType,
    private val predicate: (InputDeviceType) -> Boolean
) : InputDeviceTypeManager {
    private val state = mutableStateOf(initialValue)

    override val inputDeviceType: InputDeviceType
        get() = state.value
}
