/*
 * Holds one lazy-list item composable: a divider whose height is the small vertical spacing
 * dimension.
 */
package sg.com.brilalor.spservices.fragment.premise

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.components.ItemDivider
import sg.com.brilalor.spservices.R

internal object ComposableSingletonsUtilityAccountDetailsFragmentKt {

    /**
     * Only the height is set, so its width is left to ItemDivider's own handling of the modifier.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        ItemDivider(
            modifier = Modifier.height(dimensionResource(R.dimen.vertical_spacing_small))
        )
    }
}
