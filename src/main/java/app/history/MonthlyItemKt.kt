/*
 * Draws one monthly statement as a full-width row with a thin vertical divider on each side. The
 * inner column shows a title built from the statement month, then three label and value lines for
 * the amount, the usage and the count, with each value right-aligned. The month text is formatted
 * once from item.date and passed to the title and to each of the three label strings. Colors and
 * typography come from the app theme, and spacing comes from dimension resources.
 */
package app.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ItemText
import ui.theme.getColors
import ui.theme.getTypography
import java.text.SimpleDateFormat
import java.util.Locale
import sg.com.brilalor.spservices.R
import statement.MonthlyStatement

@Composable
fun StatementRow(item: MonthlyStatement) {
    // IntrinsicSize.Min sets the row's height to the column's measured height, so the dividers'
    // fillMaxHeight matches the content instead of stretching without limit.
    Row(
        modifier = Modifier
            .background(getColors().background)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
    ) {
        // This is the left border, 1dp wide, and its height comes from the row's intrinsic height.
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = getColors().divider
        )
        // weight(1f) gives the column all the width left after the two dividers, and the second
        // padding adds end space on top of the horizontal padding.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    horizontal = dimensionResource(R.dimen.common_screen_padding),
                    vertical = dimensionResource(R.dimen.common_small_screen_padding)
                )
                .padding(end = dimensionResource(R.dimen.small_margin)),
        ) {
            // The fixed US locale keeps the short month name in English whatever the device locale
            // is, giving a three-letter month followed by a four-digit year.
            val date = SimpleDateFormat("MMM yyyy", Locale.US).format(item.date)
            ItemText(
                text = stringResource(R.string.monthly_statement_title, date),
                color = getColors().primary,
                style = getTypography().caption
            )

            // The label and value align by baseline, so caption and body text of different sizes
            // sit on one line.
            Row {
                ItemText(
                    text = stringResource(2131886886, date),
                    modifier = Modifier.alignByBaseline(),
                    color = getColors().secondary,
                    style = getTypography().caption
                )
                // The amount is shown exactly as the statement holds it, and weight(1f) pushes it
                // to the right end of the row.
                ItemText(
                    text = item.amount,
                    modifier = Modifier
                        .weight(1f)
                        .alignByBaseline(),
                    color = getColors().primary,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.End,
                    style = getTypography().body
                )
            }

            // The top padding separates this line from the amount line above it, and the count
            // line below uses the same spacing.
            Row(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.space)),
            ) {
                ItemText(
                    text = stringResource(2131891654, date),
                    modifier = Modifier.alignByBaseline(),
                    color = getColors().secondary,
                    style = getTypography().caption
                )
                // The usage is passed as a format argument instead of being shown raw.
                ItemText(
                    text = stringResource(2131890102, item.usage),
                    modifier = Modifier
                        .weight(1f)
                        .alignByBaseline(),
                    color = getColors().primary,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.End,
                    style = getTypography().body
                )
            }

            Row(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.space)),
            ) {
                ItemText(
                    text = stringResource(2131891656, date),
                    modifier = Modifier.alignByBaseline(),
                    color = getColors().secondary,
                    style = getTypography().caption
                )
                // count is converted to a String before it is used as the format argument.
                ItemText(
                    text = stringResource(2131887476, item.count.toString()),
                    modifier = Modifier
                        .weight(1f)
                        .alignByBaseline(),
                    color = getColors().primary,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.End,
                    style = getTypography().body
                )
            }
        }
        // This right border mirrors the left one, so the column is framed on both sides.
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = getColors().divider
        )
    }
}
