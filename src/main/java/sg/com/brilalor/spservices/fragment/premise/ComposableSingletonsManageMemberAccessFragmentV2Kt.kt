/*
 * Holds one shared composable for lazy-list items: a full-width divider whose height is the small
 * vertical spacing dimension, so every use draws the same separator.
 */
package sg.com.brilalor.spservices.fragment.premise

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.components.ItemDivider
import sg.com.brilalor.spservices.R

internal object ComposableSingletonsManageMemberAccessFragmentV2Kt {

    /**
     * The LazyItemScope receiver lets it be passed as the content of a lazy list item, and it
     * reads no item data.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        ItemDivider(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.vertical_spacing_small))
        )
    }
}
