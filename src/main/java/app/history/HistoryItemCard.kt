/*
 * Draws one row of a history timeline from a HistoryItemModel. From left to right the row shows a
 * short date, a vertical timeline with a dot, a title and subtitle column, the amount and an
 * optional chevron. Flags on the model decide the colour of the top connector and whether the
 * bottom connector, the subtitle and the chevron appear. The row takes its intrinsic minimum
 * height, and the timeline column fills that height.
 */
package app.history

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme.colors
import ui.theme.AppTheme.typography
import app.ui.components.ItemText
import java.text.SimpleDateFormat
import java.util.Locale
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ema.HistoryItemModel

@Composable
fun HistoryItemCard(model: HistoryItemModel) {
    // IntrinsicSize.Min gives the row a finite height equal to its tallest child's minimum, so the
    // fillMaxHeight timeline column and bottom connector stretch to match the text columns instead
    // of to an unbounded or parent height.
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A date of 5 March, for example, becomes "05 Mar". Locale.US keeps the month abbreviation
        // in English whatever the device locale is.
        val date = SimpleDateFormat("dd MMM", Locale.US)
            .format(model.date)
        val dateModifier = Modifier.padding(
            start = dimensionResource(R.dimen.activity_vertical_margin),
            end = dimensionResource(R.dimen.horizontal_margin_small),
            bottom = dimensionResource(R.dimen.vertical_margin_large)
        ).width(dimensionResource(R.dimen.dimen_size_h50))

        ItemText(
            text = date,
            modifier = dateModifier,
            style = typography.body
        )
        // Timeline: connector above the dot, the dot, and an optional connector below it
        Column(
            modifier = Modifier.wrapContentWidth().fillMaxHeight()
        ) {
            // The 4dp top connector is drawn in every case. Only its colour depends on the flag:
            // primary when showTopTimeline is true, secondary otherwise.
            val itemTextColor = when(model.showTopTimeline) {
                true -> colors.primary
                false ->
                    colors.secondary
            }
            Spacer(
                modifier = Modifier.height(4.dp).width(1.dp)
                    .align(Alignment.CenterHorizontally)
                    .background(itemTextColor)
            )
            // The dot's drawable comes from the model, so each item chooses its own marker image.
            Image(
                painter = painterResource(model.circleViewImageResource),
                contentDescription = "",
                modifier = Modifier.size(dimensionResource(R.dimen.dimen_size_h8))
            )
            // The bottom connector takes whatever height is left in the column below the dot. That
            // height is bounded by the row's intrinsic height, so a taller title and subtitle give
            // a longer line.
            if(model.showBottomTimeline) {
                Spacer(
                    modifier = Modifier.fillMaxHeight().width(1.dp)
                        .align(Alignment.CenterHorizontally)
                        .background(colors.primary)
                )
            }
        }
        // weight(1f) gives this column only the width left after the date, timeline, amount and
        // chevron are measured, so a long title is cut to one ellipsized line rather than pushing
        // the amount out of view.
        Column(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.activity_horizontal_margin),
                end = dimensionResource(R.dimen.space)
            ).weight(1f)
        ) {
            ItemText(
                model.title,
                color = model.titleAmountTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.body
            )
            // A subtitle that is empty or only whitespace is skipped along with its padding, so
            // single-line items stay shorter.
            if(model.subTitle.isNotBlank()) {
                ItemText(
                    model.subTitle,
                    modifier = Modifier.padding(
                        top = dimensionResource(R.dimen.space),
                        bottom = dimensionResource(R.dimen.vertical_spacing_medium)
                    ),
                    color = colors.textSecondary,
                    style = typography.subtitle
                )
            }
        }
        ItemText(
            modifier = Modifier.padding(
                end = dimensionResource(R.dimen.activity_vertical_margin)
            ),
            text = model.amount, style = typography.amount)
        // The chevron is sized with the same dimension used for its end margin.
        if(model.showChevron) {
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "",
                modifier = Modifier.padding(
                    top = dimensionResource(R.dimen.space_small),
                    end = dimensionResource(R.dimen.activity_vertical_margin)
                ).size(dimensionResource(R.dimen.activity_vertical_margin))
            )
        }
    }
}
