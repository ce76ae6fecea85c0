package sg.com.brilalor.spservices.fragment.mfa

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui.components.ItemText as TextComposable
import app.ui.theme.ColorPalette as SpColors
import sg.com.brilalor.spservices.R

internal val lambda1: @Composable () -> Unit = {
    Row(Modifier, Arrangement.Start, Alignment.Top) {
        TextComposable(
            text = stringResource(R.string.dev_regi_sendfail_title),
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.horizontal_margin_medium)),
            color = SpColors.subtitle,
            style = MaterialTheme.typography.h6
        )
        // In a Row this divider sits beside the text, not below it, and fillMaxWidth takes
        // whatever width the text leaves.
        Spacer(
            modifier = Modifier
                .height(dimensionResource(R.dimen.dimen_size_h1))
                .fillMaxWidth()
                .background(color = SpColors.unfocused)
        )
        // With no width set, this Spacer only makes the Row at least h8 tall; Alignment.Top keeps
        // the text and divider at the top.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_size_h8)))
    }
}
