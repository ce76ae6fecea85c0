/*
 * Modifier node acting as a scope, exposing a reader for keys it provides.
 */
package app.modifierlocal

import androidx.compose.ui.node.DelegatableNode

internal interface ModifierLocalNode : ModifierLocalScope, DelegatableNode {
    val reader: ModifierLocalReader
}
