/*
 * Keeps one shared composable lambda that shows the topup_image_alt string resource through
 * ItemText.
 */
package app.topup

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.LocalTextStyle
import app.ui.components.ItemText
import ui.theme.LocalSpColors
import sg.com.brilalor.spservices.R

object ComposableSingletons {

    /**
     * Being a var, this lambda can be replaced; it reads colour and text style from the current
     * composition locals each time it runs.
     */
    var contentLambda: (@Composable () -> Unit) = {
        ItemText(text = stringResource(R.string.topup_image_alt), color = LocalSpColors.current.text, style = LocalTextStyle.current)
    }

}
