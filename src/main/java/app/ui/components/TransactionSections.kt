package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import sg.com.brilalor.spservices.R
import ui.theme.LocalAppColors

/*
 * The rows of a transaction details list (a LazyColumn's items): the status row with its pill, a
 * section's header, the space between sections and the amount row. The label and value rows are
 * TransactionCards.transactionItem.
 */

/** The status row: [label] and the [tag] pill in the tag's colour. */
@Composable
fun statusItem(label: String, tag: StatusTag) {
    labelRow(LocalAppColors.current.background, AnnotatedString(label)) {
        Text(
            text = tag.name,
            modifier = Modifier
                .background(tag.color, RoundedCornerShape(dimensionResource(R.dimen.radius_bg_default)))
                .padding(horizontal = dimensionResource(R.dimen.small_margin)),
            color = if (tag.isError) LocalAppColors.current.error else LocalAppColors.current.valueText,
            style = MaterialTheme.typography.h6
        )
    }
}

/** A section's title, [titleRes]. */
@Composable
fun sectionHeader(@StringRes titleRes: Int) {
    Text(
        text = stringResource(titleRes),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.common_screen_padding),
                vertical = dimensionResource(R.dimen.common_small_screen_padding)
            ),
        color = LocalAppColors.current.sectionTitle,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.h5
    )
}

/** The space between two sections. */
@Composable
fun sectionSpacer() {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.activity_vertical_margin)))
}

/** The amount row: [label] (styled text) and [amount]. */
@Composable
fun amountItem(label: AnnotatedString, amount: String) {
    labelRow(LocalAppColors.current.surface, label) {
        Text(
            text = amount,
            color = LocalAppColors.current.valueText,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.h4
        )
    }
}

/** A row on [background]: [label] taking the free width, then [trailing]. */
@Composable
private fun labelRow(background: Color, label: AnnotatedString, trailing: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier
            .background(background)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(dimensionResource(R.dimen.common_screen_padding)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.labelText,
            style = MaterialTheme.typography.h6
        )
        trailing()
    }
}
