/*
 * Draws one service item as a full-width card whose inner row reports the item's text resource id
 * when tapped. The card supplies the vertical spacing, rounded corners and elevation. The inner
 * constraint layout owns the click and the card background, then hands its scope to ItemRowContent
 * to place the title, tag and chevron.
 */
package app.meterreading.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.billing.model.UtilityServiceItem
import app.ui.components.ItemCard
import ui.theme.LocalSpColors
import ui.theme.LocalAppDimensions
import sg.com.brilalor.spservices.R

/**
 * Renders one utility service item as a card with a clickable row.
 */
@Composable
fun ItemListRenderer(item: UtilityServiceItem, onItemSelected: (Int) -> Unit) {
    // Falls back to 0 when the item has no service, so taps on such rows still call
    // onItemSelected, with 0.
    val id: Int = item.service?.stringResId ?: 0
    ItemCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 0.dp, vertical = dimensionResource(R.dimen.vertical_spacing_small)),
        shape = RoundedCornerShape(LocalAppDimensions.current.radius),
        elevation = LocalAppDimensions.current.elevation,
    ) {
        // The click handler sits on this inner layout, so the card's vertical padding lies outside
        // the tappable area.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { onItemSelected(id) })
                .background(LocalSpColors.current.cardBackground)
        ) {
            // ItemRowContent is an extension on ConstraintLayoutScope, so it can only be called
            // inside a ConstraintLayout block like this one.
            ItemRowContent(rowItem = item)
        }
    }
}
