/*
 * Holds reusable composable item bodies for a lazy list. Three of them each emit a ticket section,
 * and one emits a divider.
 */
package sg.com.brilalor.spservices.fragment.ema

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import sections.ticketSection
import sg.com.brilalor.spservices.R
import widgets.Divider

internal object `ComposableSingletons$EmaTransactionDetailsFragmentKt` {

    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        ticketSection()
    }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        ticketSection()
    }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        ticketSection()
    }

    /**
     * The divider's height comes from the vertical activity margin dimension, so the gap it leaves
     * follows that resource.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        Divider(modifier = Modifier.height(dimensionResource(id = R.dimen.activity_vertical_margin)))
    }
}
