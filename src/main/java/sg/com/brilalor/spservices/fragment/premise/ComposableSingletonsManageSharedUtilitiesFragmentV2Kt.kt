/*
 * Holds five shared composables for a tabbed, lazy-list screen. Two are empty slots whose types
 * match a tab row's indicator and divider, so the row draws neither. The other three are list
 * items: a centred empty-state message, and two identical spacer dividers.
 */
package sg.com.brilalor.spservices.fragment.premise

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import sg.com.brilalor.spservices.R
import ui.theme.AppTheme
import app.ui.components.ItemText

internal object ComposableSingletonsManageSharedUtilitiesFragmentV2Kt {

    /**
     * Ignores the tab positions it is given and draws nothing, so no indicator appears under the
     * selected tab.
     */
    val lambda1: @Composable (List<TabPosition>) -> Unit = {
    }

    /**
     * Takes no parameters and draws nothing, leaving the tab row without a divider.
     */
    val lambda2: @Composable () -> Unit = {
    }

    /**
     * The theme's transparent colour makes this divider a gap of small vertical spacing rather
     * than a visible line.
     */
    val lambda3: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.vertical_spacing_small)),
            color = AppTheme.LocalSpColors.current.transparent
        )
    }

    /**
     * Shown as a list item when there is nothing to list: subtitle-coloured text, centred across
     * the full width, with more padding below than above.
     */
    val lambda4: @Composable LazyItemScope.() -> Unit = {
        ItemText(
            text = stringResource(R.string.fragment_manage_access_v2_empty),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = dimensionResource(R.dimen.activity_vertical_margin),
                    bottom = dimensionResource(R.dimen.dimen_size_h40)
                ),
            color = AppTheme.LocalSpColors.current.subtitle,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2
        )
    }

    /**
     * Same transparent gap as lambda3, kept as a separate value for another place in the list.
     */
    val lambda5: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.vertical_spacing_small)),
            color = AppTheme.LocalSpColors.current.transparent
        )
    }
}
