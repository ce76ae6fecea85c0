/*
 * Links scroll containers through a modifier-local key so each can report scroll ability for
 * itself and the nested chain. The node provides itself under ScrollContainerKey. In applyScope,
 * it stores whatever the scope holds under that same key. Each query ORs the node's own container
 * with the stored info, so chained nodes answer true if any container in the chain can scroll.
 */
package scroll

import androidx.compose.runtime.mutableStateOf
import app.modifierlocal.ModifierLocalKey
import app.modifierlocal.ModifierLocalProvider
import app.modifierlocal.ModifierLocalScope
import app.modifierlocal.ModifierLocalScopeListener

internal class ScrollContainerNode(
    private val scrollContainerInfo: ScrollContainerInfo
) : ScrollContainerInfo, ModifierLocalProvider<ScrollContainerInfo>, ModifierLocalScopeListener {
    /**
     * Null until applyScope runs, so early queries rely only on the node's own container;
     * state-backed so snapshot readers observe updates.
     */
    private val childInfoState = mutableStateOf<ScrollContainerInfo?>(null)
    override val key: ModifierLocalKey<ScrollContainerInfo>
        get() = ScrollContainerKey
    override val value: ScrollContainerInfo
        get() = this

    override fun applyScope(scope: ModifierLocalScope) {
        // Rerun whenever the scope changes, replacing the previously stored info, which may become
        // null.
        childInfoState.value = scope.read(ScrollContainerKey)
    }

    /**
     * The `== true` treats a missing stored info as false, so a lone node reports only its own
     * container.
     */
    override fun canScrollForward() =
        scrollContainerInfo.canScrollForward() || childInfoState.value?.canScrollForward() == true

    override fun canScrollBackward() =
        scrollContainerInfo.canScrollBackward() || childInfoState.value?.canScrollBackward() == true
}
