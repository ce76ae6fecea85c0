/*
 * Renders the stored text as a Material Text in the app theme's hint color and body2 style, both
 * read at composition time.
 */
package app.ui.components

import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import ui.theme.AppTheme

class ThemedTextContent(private val text: String, private val flags: Int) {

    @Composable
    operator fun invoke() {
        Text(
                text = text,
                color = AppTheme.localColors.current.hintText,
                style = MaterialTheme.typography.body2,
        )
    }
}
