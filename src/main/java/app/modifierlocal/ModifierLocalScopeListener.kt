/*
 * Modifier element that receives a ModifierLocalScope through applyScope.
 */
package app.modifierlocal

import androidx.compose.ui.Modifier

interface ModifierLocalScopeListener : Modifier.Element {
    fun applyScope(
            scope: ModifierLocalScope
    )
}
