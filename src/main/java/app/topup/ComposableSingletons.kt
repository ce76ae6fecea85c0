package app.topup

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.colors.LocalContentColor
import app.ui.components.ItemText
import app.ui.theme.LocalSpColors

object ComposableSingletons {

    /**
     * Reads the string and theme locals when invoked, so it must run inside composition.
     */
    var contentLambda: (@Composable () -> Unit) = {
        ItemText(text = stringResource(R.string.topup_image_alt), color = LocalSpColors.current.text, style = LocalContentColor.current.textStyle)
    }

}
