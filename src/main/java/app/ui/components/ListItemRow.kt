/*
 * Draws a two-part row with ConstraintLayout: styled annotated text on the left and a
 * right-aligned label on the right, side by side.
 */
package app.ui.components

import app.ui.components.ItemText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import ui.theme.AppTheme

@Composable
fun ListItemRow(
    text: AnnotatedString,
    label: String
) {
    ConstraintLayout {
        // Both refs are made before either item is placed, because each item's constraints name
        // the other.
        val (item, countText) = createRefs()
        ItemText(
            text = text,
            modifier = Modifier.constrainAs(item) {
                start.linkTo(parent.start)
                // This end links to the label's start while the label's start links back here, so
                // the two texts form a chain between the parent edges.
                end.linkTo(countText.start)
            },
            color = AppTheme.colors.subtitle,
            lineHeight = 17.sp,
            style = MaterialTheme.typography.h6,
        )

        ItemText(
            text = label,
            modifier = Modifier.constrainAs(countText) {
                start.linkTo(item.end)
                end.linkTo(parent.end)
            },
            color = AppTheme.colors.primaryText,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.h3,
        )
    }
}
