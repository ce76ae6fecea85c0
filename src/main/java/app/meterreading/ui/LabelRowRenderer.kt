/*
 * Shows a vertically centred column with an image and optional header, body text and action
 * button. The column fills the available space. Each optional part is drawn only when its text
 * argument is non-null, so callers can mix them freely.
 */
package app.meterreading.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.ItemText
import app.ui.components.PaddedButton
import app.ui.theme.ColorPalette
import sg.com.brilalor.spservices.R

@Composable
fun renderChip(labelResId: Int, headerText: String? = null, bodyText: String? = null, actionText: String? = null, onActionClick: (() -> Unit)? = null) {
    // Horizontal padding applies to the whole column, so long header or body text wraps inside
    // these margins.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.activity_horizontal_margin)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(labelResId),
            contentDescription = "",
            contentScale = ContentScale.None
        )

        // Each optional block adds its own top padding. If the header is omitted, the body sits
        // only the small space value below the image.
        if (headerText != null) {
            ItemText(
                text = headerText,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.activity_vertical_margin)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3,
            )
        }

        if (bodyText != null) {
            ItemText(
                bodyText,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.space)),
                color = ColorPalette.subtitle,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2,
            )
        }
        // The button is shown whenever actionText is given. If onActionClick is null, tapping it
        // does nothing because of the safe call on the next lines.
        if (actionText != null) {
            PaddedButton(
                text = actionText,
                onClick = { onActionClick?.invoke() },
                modifier = Modifier.padding(top = dimensionResource(R.dimen.vertical_margin_large)),
            )
        }
    }
}
