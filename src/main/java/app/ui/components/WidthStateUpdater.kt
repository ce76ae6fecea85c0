/*
 * Layout callback that writes a measured pixel width into state as Dp; for example, 300px at
 * density 2 becomes 150dp.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class WidthStateUpdater(private val density: Density, private val widthState: MutableState<Dp>) : (LayoutCoordinates) -> Unit {
    override fun invoke(it: LayoutCoordinates) {
        with(density) { widthState.value = it.size.width.toDp() }
    }
}
