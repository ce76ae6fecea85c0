package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import sg.com.brilalor.spservices.R
import ui.theme.AppTheme

/** A full-width row title in the large body style, padded like a list row. */
@Composable
fun ItemTextLarge(text: String, modifier: Modifier = Modifier) {
    ItemText(
        text = text,
        modifier = modifier.fillMaxWidth().padding(dimensionResource(R.dimen.activity_horizontal_margin)),
        color = AppTheme.colors.text,
        style = AppTheme.typography.body1,
    )
}
