/*
 * Signals navigation when the current placement offers more than one article with a non-empty
 * creative URL.
 */
package app.velvavel.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sg.com.brilalor.spservices.viewmodel.velvavel.VelvaVelViewModel
import app.databinding.call

fun VelvaVelViewModel.hasNextStory() {
    viewModelScope.launch {
        placementProvider.getPlacements(listOf(currentPlacementType))
            .handleError()
            .collect { placements ->
                if (placements?.firstOrNull()?.content?.filter { it.creative?.url?.isNotEmpty() == true }?.size ?: 0 > 1) {
                    mutableNavigation.call()
                }
            }
    }
}
