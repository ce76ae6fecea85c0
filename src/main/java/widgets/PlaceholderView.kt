package widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The blank space a screen shows while its content has not loaded yet; [modifier] sizes it.
 */
@Composable
fun PlaceholderView(modifier: Modifier) {
    Box(modifier = modifier.fillMaxWidth())
}
