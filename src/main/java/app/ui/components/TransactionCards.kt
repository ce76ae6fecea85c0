/*
 * Builds themed Compose pieces for a transaction screen: two elevated Surface card shells with
 * mirrored corner rounding, and a row that pairs a label with a right-aligned value between two
 * thin vertical dividers. Sizes come from dimension resources and colours from LocalAppColors,
 * both read during composition. The nested Function1 classes are the constraint blocks handed to
 * constrainAs. The row's label and value blocks each take the other's reference.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ui.TransactionInfoItem
import ui.theme.LocalAppColors
import androidx.compose.ui.text.AnnotatedString

object TransactionCards {
    @JvmStatic
    @Composable
    fun amountCard(amountString: AnnotatedString, amountValue: String) {
        ///////////////////////////////////////////////////////////////////////////////////////////
        //
        // Styles for amount card.
        //
        ///////////////////////////////////////////////////////////////////////////////////////////
        val amountCardElevation = dimensionResource(R.dimen.card_view_elevation_small)
        // Only the bottom corners get a radius, and the top ones keep RoundedCornerShape's 0.dp
        // default. With radius r the corners are top 0, 0 and bottom r, r, the reverse of
        // paymentHeaderCard.
        val amountCardRoundShape =
            RoundedCornerShape(
                bottomEnd = dimensionResource(R.dimen.radius_bg_default),
                bottomStart = dimensionResource(R.dimen.radius_bg_default)
            )
        //
        // The colours and styles below uses the default theme appearance.
        // The styles for this composable can be overwritten using CompositionLocalProvider.
        //
        Surface(
            shape = amountCardRoundShape,
            elevation = amountCardElevation,
        ) {
            // Modifier order matters. The first background fills the whole area in the theme
            // background colour, and the outer padding insets everything after it. That leaves the
            // rounded surface-coloured panel inside a band of background colour. The last padding
            // (horizontal common_screen_padding, vertical vertical_margin_large) keeps children
            // away from the panel's edges.
            ConstraintLayout(
                modifier = Modifier
                    .background(LocalAppColors.current.background)
                    .padding(dimensionResource(R.dimen.activity_vertical_margin))
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        LocalAppColors.current.surface,
                        RoundedCornerShape(dimensionResource(R.dimen.radius_bg_default))
                    )
                    .padding(
                        dimensionResource(R.dimen.common_screen_padding),
                        dimensionResource(R.dimen.vertical_margin_large)
                    )
            ) {
                ///////////////////////////////////////////////////////////////////////////////////
                //
                // Define component references.
                //
                ///////////////////////////////////////////////////////////////////////////////////
                val (amountRef, valueRef) = createRefs()
            }
        }
    }

    @JvmStatic
    @Composable
    fun paymentHeaderCard(paymentHeader: String, statusTag: StatusTag) {
        ///////////////////////////////////////////////////////////////////////////////////////////
        //
        // Styles for status card.
        //
        ///////////////////////////////////////////////////////////////////////////////////////////
        val paymentHeaderCardElevation = dimensionResource(R.dimen.card_view_elevation_small)
        val paymentHeaderCardRoundShape =
            RoundedCornerShape(
                topStart = dimensionResource(R.dimen.radius_bg_default),
                topEnd = dimensionResource(R.dimen.radius_bg_default),
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            )
        //
        // The colours and styles below uses the default theme appearance.
        // The styles for this composable can be overwritten using CompositionLocalProvider.
        //
        Surface(
            shape = paymentHeaderCardRoundShape,
            elevation = paymentHeaderCardElevation
        ) {
            // Here the width is filled and the background drawn before padding, so the background
            // covers the whole width. No end padding is set, so content may reach the right edge.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(LocalAppColors.current.background)
                    .padding(
                        start = dimensionResource(R.dimen.activity_vertical_margin),
                        top = dimensionResource(R.dimen.activity_vertical_margin),
                        bottom = dimensionResource(R.dimen.activity_vertical_margin)
                    )
            ) {
            }
        }
    }

    /**
     * One label/value row: the label keeps its text width and the value takes the rest of the row,
     * right-aligned on the label's baseline.
     */
    @JvmStatic
    @Composable
    fun transactionItem(item: TransactionInfoItem) {
        val label = item.label
        val value = item.value
        ConstraintLayout(
            modifier = Modifier
                .background(LocalAppColors.current.background)
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // All four references come from one createRefs call, since the label and value blocks
            // link to each other.
            val (startDividerRef, labelRef, valueRef, endDividerRef) = createRefs()
            // Vertical 1dp lines on both sides of the row.
            Divider(
                modifier = Modifier.width(1.dp).constrainAs(startDividerRef, StartConstraints),
                color = LocalAppColors.current.surface
            )
            // remember keyed on valueRef keeps one LabelConstraints instance while that reference
            // is unchanged, instead of building a new block each recomposition. Because
            // constrainAs comes first, the constraints position the padded box. The extra end
            // padding widens the gap before the value by small_margin.
            Text(
                text = label,
                modifier = Modifier
                    .constrainAs(labelRef, remember(valueRef) { LabelConstraints(valueRef) })
                    .padding(
                        horizontal = dimensionResource(R.dimen.common_screen_padding),
                        vertical = dimensionResource(R.dimen.common_small_screen_padding)
                    )
                    .padding(end = dimensionResource(R.dimen.small_margin)),
                color = LocalAppColors.current.labelText,
                style = MaterialTheme.typography.h6
            )
            // This mirrors the label with its own remember key. The added start padding of
            // activity_vertical_margin further widens the gap, and TextAlign.End pushes the text
            // against the row's end inside the filled width.
            Text(
                text = value,
                modifier = Modifier
                    .constrainAs(valueRef, remember(labelRef) { ValueConstraints(labelRef) })
                    .padding(
                        horizontal = dimensionResource(R.dimen.common_screen_padding),
                        vertical = dimensionResource(R.dimen.common_small_screen_padding)
                    )
                    .padding(start = dimensionResource(R.dimen.activity_vertical_margin)),
                color = LocalAppColors.current.valueText,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.h4
            )
            Divider(
                modifier = Modifier.width(1.dp).constrainAs(endDividerRef, EndConstraints),
                color = LocalAppColors.current.surface
            )
        }
    }

    /**
     * Pins to the start edge and stretches between parent top and bottom, so with 1dp width it
     * draws a full-height line. It captures no reference, so one singleton serves every row.
     */
    object StartConstraints : Function1<ConstrainScope, Unit> {
        override fun invoke(constrainAs: ConstrainScope) {
            with(constrainAs) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            }
        }
    }

    /**
     * Linking its end to the value's start, while ValueConstraints links the value's start to this
     * end, joins the two into a horizontal chain.
     */
    class LabelConstraints(val valueReference: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
        override fun invoke(constrainAs: ConstrainScope) {
            with(constrainAs) {
                start.linkTo(parent.start)
                baseline.linkTo(valueReference.baseline)
                end.linkTo(valueReference.start)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            }
        }
    }

    class ValueConstraints(val labelReference: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
        override fun invoke(constrainAs: ConstrainScope) {
            with(constrainAs) {
                start.linkTo(labelReference.end)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                baseline.linkTo(labelReference.baseline)
                bottom.linkTo(parent.bottom)
                // fillToConstraints gives the value exactly the space from the label's end to the
                // parent's end. For example, in a 360dp row with a 120dp padded label, the value
                // box gets 240dp.
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            }
        }
    }

    /**
     * Counterpart of StartConstraints on the end edge.
     */
    object EndConstraints : Function1<ConstrainScope, Unit> {
        override fun invoke(constrainAs: ConstrainScope) {
            with(constrainAs) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            }
        }
    }
}
