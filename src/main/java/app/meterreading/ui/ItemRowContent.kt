/*
 * Places the title, an optional uppercase tag and a right chevron inside a caller's constraint
 * layout. The chevron is pinned to the parent's end and centred vertically. The tag is chained to
 * the chevron's start and the title to the tag's start. The item's showBadge flag decides whether
 * the tag takes part in layout.
 */
package app.meterreading.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Visibility
import app.billing.model.UtilityServiceItem
import app.ui.components.ItemText
import ui.theme.LocalSpColors
import sg.com.brilalor.spservices.R

/**
 * Lays out one utility service row inside the constraint layout.
 */
@Composable
internal fun ConstraintLayoutScope.ItemRowContent(rowItem: UtilityServiceItem) {
    // The title's end is tied to the tag's start, which sits left of the chevron, so the title is
    // limited to the space left of the tag and chevron.
    val (titleRef, chevronRef, badgeRef) = createRefs()

    // Null when the item has no service; this case is handled on the next line.
    val titleResId = rowItem.service?.stringResId
    // stringResource is only called when an id exists; otherwise the title is an empty string
    // rather than a lookup of a missing resource.
    val title = titleResId?.let { stringResource(id = it) }.orEmpty()

    // Only the top edge is linked, so the row's height comes from this text plus its 16-high top
    // and bottom padding.
    ItemText(
        title,
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.dimen_size_w24),
                top = dimensionResource(R.dimen.dimen_size_h16),
                end = dimensionResource(R.dimen.activity_horizontal_margin),
                bottom = dimensionResource(R.dimen.dimen_size_h16),
            )
            .constrainAs(titleRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                // When the tag is Gone, ConstraintLayout collapses it to a point at its own
                // anchor, so the title then stretches up to the chevron.
                end.linkTo(badgeRef.start)
            },
        color = LocalSpColors.current.titleText,
        textAlign = TextAlign.Left,
        style = MaterialTheme.typography.body2,
    )

    Image(
        painter = painterResource(R.drawable.ic_chevron_right_16_px),
        contentDescription = "",
        modifier = Modifier
            .padding(end = dimensionResource(R.dimen.activity_horizontal_margin))
            .constrainAs(chevronRef) {
                // Linking both top and bottom to the parent centres the icon vertically in the
                // row.
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
        contentScale = ContentScale.None,
    )

    // Kotlin's uppercase() does not depend on the device locale, so the tag text is upper-cased
    // the same way on every device.
    ItemText(
        stringResource(R.string.support).uppercase(),
        modifier = Modifier
            .padding(end = dimensionResource(R.dimen.activity_horizontal_margin))
            .background(
                color = LocalSpColors.current.tagBackground,
                shape = RoundedCornerShape(dimensionResource(R.dimen.radius_tag_bg)),
            )
            .padding(
                horizontal = dimensionResource(R.dimen.horizontal_margin_small),
                vertical = dimensionResource(R.dimen.space),
            )
            .constrainAs(badgeRef) {
                // Modifier order matters here: the first end padding leaves a gap before the
                // chevron outside the coloured pill, and the inner padding spaces the text inside
                // it.
                top.linkTo(parent.top)
                end.linkTo(chevronRef.start)
                bottom.linkTo(parent.bottom)
                // The tag is only laid out for items that have the flag set.
                visibility = if (rowItem.showBadge) Visibility.Visible else Visibility.Gone
            },
        color = LocalSpColors.current.tagText,
        style = MaterialTheme.typography.subtitle1,
    )
}
