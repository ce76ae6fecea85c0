/*
 * Draws one amount preset as a clickable rounded surface. Its border and its text share one
 * colour, chosen from the selected flag. The caller holds the selection state and redraws the item
 * when it changes.
 */
package app.topup

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.ItemText
import sg.com.brilalor.spservices.R
import ui.theme.getColors

/** One preset of the amount picker: its text in an outlined box, the selected one in the primary colour. */
@Composable
internal fun SelectableItem(
    text: String,
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit
) {
    // A single colour drives both the border and the text. A selected item therefore differs from
    // the others only by colour, never by border width or shape.
    val colour = if (selected) getColors().primary else getColors().subtitle
    Surface(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(dimensionResource(R.dimen.radius_bg_default)),
        border = BorderStroke(dimensionResource(R.dimen.focused_border_thickness_default), colour)
    ) {
        ItemText(
            text = text,
            modifier = Modifier.padding(dimensionResource(R.dimen.space)),
            color = colour,
            textAlign = TextAlign.Center
        )
    }
}
