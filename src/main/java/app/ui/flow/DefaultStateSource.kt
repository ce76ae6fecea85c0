/*
 * Implements l_2 with fixed behaviour: a hands out FlowProvider's flow, b accepts every j_2, and c
 * ignores it.
 */
package app.ui.flow

import app.flow.FlowProvider
import kotlinx.coroutines.flow.Flow
import app.interaction.j_2
import app.interaction.l_2

internal class DefaultStateSource : l_2 {
    override fun a(): Flow<j_2> = FlowProvider.getFlow()

    override suspend fun c(interaction: j_2) = Unit
    override fun b(interaction: j_2): Boolean = true
}
