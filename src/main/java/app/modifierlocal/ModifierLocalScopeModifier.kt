/*
 * Wraps a lambda as a ModifierLocalScopeListener, with applyScope simply calling scopeAction.
 * Equality and hashCode depend only on scopeAction, so two instances holding the same lambda
 * object compare equal whatever their inspector info.
 */
package app.modifierlocal

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo

class ModifierLocalScopeModifier(
        val scopeAction: (ModifierLocalScope) -> Unit,
        debugInspectorInfo: (InspectorInfo) -> Unit
) : InspectorValueInfo(debugInspectorInfo), ModifierLocalScopeListener {
    override fun applyScope(
            scope: ModifierLocalScope
    ) {
        scopeAction(scope)
    }

    override fun equals(
            other: Any?
    ): Boolean {
        return other is ModifierLocalScopeModifier &&
                other.scopeAction == scopeAction
    }

    override fun hashCode(): Int {
        return scopeAction.hashCode()
    }
}
