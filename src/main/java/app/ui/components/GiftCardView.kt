/*
 * Renders a tappable row of localized title text followed by a small trailing icon, laid out with
 * ConstraintLayout. The whole row, not just the text, takes the click and forwards it to
 * onTextClicked, with no ripple or press indication. The title gets the horizontal space left
 * beside the fixed 16dp icon, and both are centered vertically in the row.
 */
package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ui.theme.LocalAppColors
import sg.com.brilalor.spservices.R

@Composable
fun GiftCardView(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    iconRes: Int = R.drawable.ic_arrow_right_mint,
    onTextClicked: () -> Unit
) {
    // Remembered so the same source survives recomposition; this clickable overload needs a source
    // whenever indication is passed explicitly, here as null.
    val interactionSource = remember { MutableInteractionSource() }
    ConstraintLayout(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onTextClicked() }
        )
    ) {
        val (title, icon) = createRefs()
        // title
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier
                .padding(end = dimensionResource(id = R.dimen.space))
                .constrainAs(title) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(icon.start)
                    // Stretches the title between the parent start and the icon start, so long
                    // text wraps inside that width instead of pushing the icon out of the row.
                    width = Dimension.fillToConstraints
                },
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.h6,
            color = LocalAppColors.current.primary
        )
        // icon
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier
                .width(16.dp)
                .height(16.dp)
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Title end and icon start link to each other, which chains the two
                    // horizontally and keeps the icon right after the title.
                    start.linkTo(title.end)
                    end.linkTo(parent.end)
                },
        )
    }
}
