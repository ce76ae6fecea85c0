package keyboard

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

/** Whether the soft keyboard is shown, as state that changes when it opens or closes. */
@Composable
fun keyboardAsState(): State<Boolean> =
    rememberUpdatedState(WindowInsets.ime.getBottom(LocalDensity.current) > 0)

/** [keyboardAsState], remembered by the OTP and recovery code screens. */
@Composable
fun rememberImeState(): State<Boolean> = keyboardAsState()
