/*
 * Shows a single-button alert in Compose with a centred title, a left-aligned message and a
 * confirm button, laid out in a padded column over the theme background. The dialog cannot be
 * cancelled, so the button is its only way out here. Pressing the button dismisses the dialog and
 * then calls onConfirm.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.ButtonStyle
import app.ui.components.ItemText
import app.ui.components.PaddedButton
import ui.theme.AppTheme
import sg.com.brilalor.spservices.R

/**
 * Compose AlertDialog
 */
class ComposeDialog constructor(
    private val title: String,
    private val message: String,
    private val buttonText: String,
    private val onConfirm: () -> Unit
): ComposeBaseDialog() {

    @Composable
    override fun Content() {
        // Because this is assigned inside the composable body, it is set again on every
        // recomposition of Content, not once at creation.
        isCancelable = false
        // Padding comes before background in the modifier chain, so the background fills only the
        // area inside the margin.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(dimensionResource(R.dimen.activity_vertical_margin))
                .background(AppTheme.colors.background)
        ) {
            ItemText(
                text = title,
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight(),
                color = AppTheme.colors.text,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h4
            )
            ItemText(
                text = AnnotatedString(message),
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = dimensionResource(R.dimen.activity_vertical_margin)),
                color = AppTheme.colors.text,
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.body2
            )
            // heightIn sets a minimum height from bottom_button_height, so a longer label can
            // still make the button taller. onClick dismisses before calling onConfirm.
            PaddedButton(
                text = buttonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.activity_vertical_margin))
                    .heightIn(min = dimensionResource(R.dimen.bottom_button_height)),
                onClick = {
                    dismiss()
                    onConfirm()
                },
                style = ButtonStyle.DEFAULT_BUTTON
            )
        }
    }
}
