/*
 * Composable card pieces for the history screen. ActionCard shows a header row with a tappable
 * icon and a description below it. Under those it shows either an InfoRow built from a TargetItem
 * or a plain remark text when no target is passed. InfoRow uses a ConstraintLayout to place a
 * fixed-size icon, a header parsed from HTML, an optional remark and an optional tappable info
 * icon. Its text columns stretch from the icon to either the info icon or the parent's end. Taps
 * run the supplied callbacks and show no ripple or other press indication.
 */
package app.history

import taltania.reward.TargetItem
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.text.asString
import ui.theme.AppTheme
import app.ui.components.ItemCard
import app.ui.components.ItemText
import app.util.StringUtils
import sg.com.brilalor.spservices.R

/**
 * The header icon is always drawn, defaulting to a right arrow. Tapping it does nothing when
 * callback is null.
 */
@Composable
fun ActionCard(
    modifier: Modifier,
    header: String,
    description: String,
    remark: String,
    targetItem: TargetItem? = null,
    @DrawableRes iconRes: Int = sg.com.brilalor.spservices.R.drawable.ic_right_arrow,
    callback: (() -> Unit)? = null,
) {
    ItemCard(modifier) {
        Column(modifier = Modifier.padding(dimensionResource(R.dimen.activity_vertical_margin))) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the header all the row width the icon does not need, so long
                // headers wrap and the icon stays at the row's end.
                ItemText(
                    text = header,
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    textStyle = AppTheme.typography.h4,
                    color = AppTheme.colors.primary
                )
                // indication = null turns off visual press feedback. Remembering the interaction
                // source keeps the same instance across recompositions instead of creating a new
                // one each time.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { callback?.invoke() }
                )
            }
            ItemText(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        top = dimensionResource(R.dimen.space),
                        bottom = dimensionResource(R.dimen.activity_vertical_margin)
                    ),
                textStyle = AppTheme.typography.body2,
                color = AppTheme.colors.primary
            )

            // The remark is only shown when there is no target to display.
            targetItem?.let {
                // InfoRow gets its icon, header, remark and info icon all from the target item.
                // Its background colour is fixed to greishDark.
                InfoRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(dimensionResource(R.dimen.vertical_spacing_medium)),
                    color = AppTheme.colors.greishDark,
                    icon = it.icon,
                    header = it.targetHeader,
                    remark = it.tag,
                    infoIcon = it.infoIcon,
                    onInfoClick = remember(it) { ItemAction(it) }
                )
            } ?: kotlin.run {
                // This is the fallback branch, used only when targetItem is null. The let block
                // yields Unit in every other case, so this branch never runs alongside InfoRow.
                ItemText(
                    text = remark,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    textStyle = AppTheme.typography.subtitle2,
                    color = AppTheme.colors.secondary
                )
            }
        }
    }
}
/**
 * An infoIcon of 0 means no info icon. The same check decides whether the icon is drawn and where
 * both text blocks end. A null onInfoClick leaves the icon inert.
 */
@Composable
fun InfoRow(
    modifier: Modifier,
    color: Color,
    @DrawableRes icon: Int = sg.com.brilalor.spservices.R.drawable.ic_electricity_target,
    header: String,
    remark: String,
    @DrawableRes infoIcon: Int = 0,
    onInfoClick: (() -> Unit)? = null
) {
    // The colour is painted by the outer Box, while the caller's modifier, including any padding,
    // goes to the ConstraintLayout. The padding therefore sits inside the coloured area.
    // RoundedCornerShape(0) gives square corners.
    Box(modifier = Modifier.background(color, RoundedCornerShape(0))) {
        ConstraintLayout(modifier = modifier) {
            // All four refs are created even when the remark or info icon is not composed. A ref
            // with no composable attached is simply left unused.
            val (iconRef, headerRef, remarkRef, infoIconRef) = createRefs()

            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .width(dimensionResource(R.dimen.dimen_size_h24))
                    .height(dimensionResource(R.dimen.dimen_size_h24))
                    .constrainAs(iconRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            )

            // The header string is run through fromHtml before display, so it may carry markup
            // rather than plain text.
            ItemText(
                text = StringUtils.fromHtml(header).asString(),
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.space))
                    .constrainAs(headerRef) {
                        top.linkTo(parent.top)
                        start.linkTo(iconRef.end)
                        // When an info icon is shown, the header ends at the icon's start so the
                        // two cannot overlap. Otherwise it runs to the parent's end.
                        // fillToConstraints then makes the width span exactly that gap.
                        end.linkTo(if (infoIcon != 0) infoIconRef.start else parent.end)
                        width = Dimension.fillToConstraints
                    },
                textStyle = AppTheme.typography.body2,
                color = AppTheme.colors.primary,
                textAlign = TextAlign.Start
            )


            // A remark that is empty or only whitespace is skipped entirely, so the row shows just
            // the icon and header.
            if (!remark.isBlank()) ItemText(
                text = remark,
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.space))
                    .constrainAs(remarkRef) {
                        // The remark is placed below the header and shares its start edge. It uses
                        // the same end rule as the header, so both text blocks have equal width.
                        top.linkTo(headerRef.bottom)
                        start.linkTo(headerRef.start)
                        end.linkTo(if (infoIcon != 0) infoIconRef.start else parent.end)
                        width = Dimension.fillToConstraints
                    },
                textStyle = AppTheme.typography.subtitle2,
                color = AppTheme.colors.primary,
                textAlign = TextAlign.Start
            )

            // This is drawn only for a nonzero resource, which matches the end constraints used by
            // the header and remark.
            if (infoIcon != 0) Image(
                painter = painterResource(infoIcon),
                contentDescription = null,
                modifier = Modifier
                    .width(dimensionResource(R.dimen.dimen_size_h16))
                    .height(dimensionResource(R.dimen.dimen_size_h16))
                    .constrainAs(infoIconRef) {
                        // Linking both top and bottom to the parent centres the info icon
                        // vertically, however many lines the header and remark take.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onInfoClick?.invoke() }
            )
        }
    }
}
