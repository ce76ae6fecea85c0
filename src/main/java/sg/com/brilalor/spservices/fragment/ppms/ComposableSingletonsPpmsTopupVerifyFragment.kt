/*
 * A composable lambda stored in a top-level value that draws one padded, vertically centred row:
 * the PayNow icon on the left, the payment-successful string in the middle and a filled tick on
 * the right. It takes no parameters, so every caller gets the same content, and its text colour
 * comes from LocalAppColors at composition time.
 */
package sg.com.brilalor.spservices.fragment.ppms

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import sg.com.brilalor.spservices.R
import app.ui.components.ItemText
import ui.theme.LocalAppColors

// PayNow icon, a weighted status text and a tick icon laid out in one row
internal val payNowStatusRow: @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(dimensionResource(R.dimen.activity_vertical_margin)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(R.drawable.ic_paynow), contentDescription = "")
        // weight(1f) lets the text take all the width the two icons leave, so the icons keep their
        // natural size at the row ends and long text wraps instead of pushing the tick off screen.
        ItemText(
            text = stringResource(R.string.payment_successful),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(R.dimen.activity_vertical_margin)),
            color = LocalAppColors.current.textColor,
            textAlign = TextAlign.Left,
            style = MaterialTheme.typography.body2
        )
        // Because the weighted text fills the middle, this tick always sits against the row's
        // right padding.
        Image(painter = painterResource(R.drawable.ic_tick_filled_24_px), contentDescription = "")
    }
}
