/*
 * Holds three private composable lambdas, and each draws one settings row: a text label on the
 * left and a right-pointing chevron icon on the right. The rows are built the same way and differ
 * only in the string resource they show, so any change to the row layout has to be made in all
 * three.
 */
package sg.com.brilalor.spservices.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.ItemText
import sg.com.brilalor.spservices.R
import ui.theme.AppTheme

/**
 * The single padding value comes from a dimension resource and applies to all four sides.
 * Centering vertically keeps the chevron level with the label even when the label wraps.
 */
private val lambda1: @Composable() () -> Unit = {
      Row(modifier = Modifier.padding(dimensionResource(R.dimen.activity_vertical_margin)), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
        // weight(1f) lets the label take all the width the icon leaves, which pushes the icon to
        // the right edge.
        ItemText(text = stringResource(id = R.string.ad_blocker), modifier = Modifier.weight(1f), color = AppTheme.colors.text, textAlign = TextAlign.Left, style = MaterialTheme.typography.body2)
        // A null content description means accessibility services do not announce the chevron.
        Icon(painter = painterResource(R.drawable.ic_chevron_right_16_px), contentDescription = null)
      }
}
private val lambda2: @Composable() () -> Unit = {
      Row(modifier = Modifier.padding(dimensionResource(R.dimen.activity_vertical_margin)), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
        ItemText(text = stringResource(id = R.string.app_settings), modifier = Modifier.weight(1f), color = AppTheme.colors.text, textAlign = TextAlign.Left, style = MaterialTheme.typography.body2)
        Icon(painter = painterResource(R.drawable.ic_chevron_right_16_px), contentDescription = null)
      }
}
private val lambda3: @Composable() () -> Unit = {
      Row(modifier = Modifier.padding(dimensionResource(R.dimen.activity_vertical_margin)), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
        ItemText(text = stringResource(id = R.string.unessential_cookies), modifier = Modifier.weight(1f), color = AppTheme.colors.text, textAlign = TextAlign.Left, style = MaterialTheme.typography.body2)
        Icon(painter = painterResource(R.drawable.ic_chevron_right_16_px), contentDescription = null)
      }
}
