/*
 * Keeps fixed composable lambdas as fields of one object, so each lambda is built once and every
 * reader of a field gets the same instance. The first draws a full-width row with a padded column
 * holding a title and a status label, followed by an image. The other two draw nothing. None of
 * them reads outside state, so they can be used in any order.
 */
package sg.com.brilalor.spservices.fragment.ema

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.components.ItemText
import sg.com.brilalor.spservices.R
import ui.theme.AppTheme

internal object `ComposableSingletons$EmaTotalEarningFragmentKt` {

    /**
     * The row's height comes from its children's minimum intrinsic heights. This gives the image's
     * fillMaxHeight a bounded height to fill instead of the whole incoming constraint.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
        ) {
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.activity_horizontal_margin),
                        vertical = dimensionResource(id = R.dimen.vertical_spacing_small)
                    )
            ) {
                // Both texts wrap their content, so each line is only as wide and tall as its
                // string in the given style. The h4 title sits above the subtitle2 status.
                ItemText(
                    text = stringResource(id = R.string.title_payment_method),
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    color = AppTheme.colors.text,
                    style = MaterialTheme.typography.h4
                )
                ItemText(
                    text = stringResource(id = R.string.title_status_cap),
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    color = AppTheme.colors.text,
                    style = MaterialTheme.typography.subtitle2
                )
            }
            // Because it comes after the column, the image sits at the row's end. FillHeight
            // scales it to its box height while keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.ic_ema_update_paynow),
                contentDescription = "",
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.taltania_merchant_image_size))
                    .fillMaxHeight(),
                contentScale = ContentScale.FillHeight
            )
        }
    }

    /**
     * Accepts the tab position list but draws nothing, so any slot given this lambda shows no
     * content.
     */
    internal val lambda_2: @Composable (List<TabPosition>) -> Unit = {}

    internal val lambda_3: @Composable () -> Unit = {}
}
