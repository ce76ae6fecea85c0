/*
 * Batches requests to refresh modifier-local consumers and resolves them after changes are
 * applied. addPending records a layout node with the key that changed and calls scheduleUpdate.
 * scheduleUpdate registers a single end-of-apply listener until that listener runs. The listener
 * searches each still-attached pending start point with collectProviders, gathering
 * BackwardsCompatNode consumers that read the key. It then clears the pending lists and calls
 * updateModifierLocalConsumer once per distinct consumer.
 */
package app.modifierlocal

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.BackwardsCompatNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Owner
import app.compose.collectNodeLayouts
import app.compose.requireLayoutNode
import java.util.HashSet

internal class ModifierLocalManager(
        val owner: Owner
) {
    /**
     * True while a listener is registered and has not yet run; it stops duplicate registrations
     * within one apply pass.
     */
    var invalidated = false

    /**
     * Parallel vectors: pendingKeys[i] belongs to pendingModifierNodes[i] and pendingLayoutKeys[i]
     * to pendingLayoutNodes[i], so entries are added and cleared in pairs.
     */
    val pendingModifierNodes = MutableVector<BackwardsCompatNode>(
            16
    )

    val pendingKeys = MutableVector<ModifierLocalKey<*>>(
            16
    )

    val pendingLayoutNodes = MutableVector<LayoutNode>(
            16
    )

    val pendingLayoutKeys = MutableVector<ModifierLocalKey<*>>(
            16
    )

    fun scheduleUpdate() {
        if (invalidated) return
        invalidated = true

        owner.registerOnEndApplyChangesListener {
            invalidated = false
            val nodesToNotify = HashSet<BackwardsCompatNode>()

            // Layout entries start at the head of the node's chain; detached layout nodes are
            // skipped.
            pendingLayoutNodes.forEachIndexed { i, layoutNode ->
                if (layoutNode.isAttached) {
                    val head = layoutNode.nodes.head
                    collectProviders(head, pendingLayoutKeys[i], nodesToNotify)
                }
            }

            pendingLayoutNodes.clear()
            pendingLayoutKeys.clear()

            pendingModifierNodes.forEachIndexed { i, node ->
                if (node.isAttached) {
                    collectProviders(node, pendingKeys[i], nodesToNotify)
                }
            }

            pendingModifierNodes.clear()
            pendingKeys.clear()

            // Because the set is a HashSet, a consumer reached through several pending keys is
            // updated only once.
            nodesToNotify.forEach { it.updateModifierLocalConsumer() }
        }
    }

    /**
     * Depth-first search using searchQueue as a stack; a consumer is added when its element is a
     * ModifierLocalScopeListener and its readValues contain key.
     */
    fun collectProviders(
            start: Modifier.Node,
            key: ModifierLocalKey<*>,
            set: MutableSet<BackwardsCompatNode>
    ) {
        // Throws IllegalStateException for a detached node; the listener only passes attached
        // ones.
        check(start.node.isAttached)
        val searchQueue = MutableVector<Modifier.Node>(
                16
        )
        val startNode = start.node
        val startChild = startNode.child
        // With no child in the chain, the search is seeded through collectNodeLayouts instead.
        if (startChild == null) {
            collectNodeLayouts(searchQueue, startNode)
        } else {
            searchQueue.add(startChild)
        }

        childVisitor@ while (searchQueue.isNotEmpty()) {
            val current = searchQueue.removeAt(
                    searchQueue.size - 1
            )

            // 0x20 is the kind bit of modifier-local nodes
            if ((current.aggregateChildKindSet and 0x20) != 0) {
                // The chain is walked node by node only when the aggregate kind set shows a
                // modifier-local node further along.
                var child: Modifier.Node? = current
                while (child != null) {
                    if ((child.kindSet and 0x20) != 0) {
                        val shouldKeepCollectingLayouts: Boolean
                        if (child is ModifierLocalNode) {
                            if (child is BackwardsCompatNode) {
                                if (child.element is ModifierLocalScopeListener &&
                                        child.readValues.contains(key)) {
                                    set.add(child)
                                }
                            }
                            // stop below a node that provides the key itself
                            shouldKeepCollectingLayouts = !child.reader.hasKey(key)
                        } else {
                            shouldKeepCollectingLayouts = true
                        }

                        // Jumping to the next queue entry also skips collectNodeLayouts below, so
                        // nothing under a providing node is searched for this key.
                        if (!shouldKeepCollectingLayouts) {
                            continue@childVisitor
                        }
                    }

                    child = child.child
                }
            }

            collectNodeLayouts(searchQueue, current)
        }
    }

    /**
     * Queues the layout node that owns node rather than node itself, so the search begins at the
     * head of that layout node's chain.
     */
    fun addPending(
            node: BackwardsCompatNode,
            key: ModifierLocalKey<*>
    ) {
        pendingLayoutNodes.add(node.requireLayoutNode())
        pendingLayoutKeys.add(key)
        scheduleUpdate()
    }
}
