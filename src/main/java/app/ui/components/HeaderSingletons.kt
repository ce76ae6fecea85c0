/*
 * Keeps one shared composable lambda that lays out a header row, centred vertically: a padded
 * description string, a thin vertical divider, then a blank gap.
 */
package app.ui.components

import app.ui.components.ItemText
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ui.theme.AppTheme
import sg.com.brilalor.spservices.R

internal object HeaderSingletons {
    /**
     * As a val in an object, this is one lambda instance that every caller reuses.
     */
    val contentLambda: @Composable () -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The text and its side margin come from string and dimension resources, so they
            // follow the app's resource configuration.
            ItemText(
                text = stringResource(id = R.string.tv_header_desc),
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.horizontal_margin_medium)),
                color = AppTheme.colors.subtitle,
                style = MaterialTheme.typography.h6
            )

            // Vertical divider line
            Spacer(
                modifier = Modifier
                    .width(dimensionResource(R.dimen.dimen_size_h1))
                    .fillMaxHeight()
                    .background(AppTheme.colors.unfocused)
            )

            // This blank spacer draws nothing; it widens the row by the h8 dimension, leaving a
            // gap after the divider.
            Spacer(
                modifier = Modifier
                    .width(dimensionResource(R.dimen.dimen_size_h8))
            )
        }
    }
}
