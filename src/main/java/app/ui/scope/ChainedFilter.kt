/*
 * Links event filters into a chain: each provides itself under its key, and applyScope stores the
 * filter the scope yields for that key as the parent that both match methods recurse into.
 */
package app.ui.scope

import app.modifierlocal.ModifierLocalProvider
import app.modifierlocal.ModifierLocalScope
import app.modifierlocal.ModifierLocalScopeListener
import app.modifierlocal.ModifierLocalWithDefault

open class ChainedFilter<T : InputEvent>(
    private val predicate: ((InputEvent) -> Boolean)?,
    fallbackPredicate: ((InputEvent) -> Boolean)?,
    override val key: ModifierLocalWithDefault<ChainedFilter<T>>,
) : ModifierLocalScopeListener, ModifierLocalProvider<ChainedFilter<T>> {

    // Keeps the constructor argument as this filter's fallback.
    private val fallbackPredicate: ((InputEvent) -> Boolean)? = fallbackPredicate

    /**
     * Null until applyScope runs, so lookups stop at this filter.
     */
    private var parent: ChainedFilter<T>? = null

    override fun applyScope(scope: ModifierLocalScope) {
        parent = scope.read(key)
    }

    // Asks this filter first, then its ancestors.
    fun matchesSelfOrAncestors(item: T): Boolean {
        // A null predicate counts as no match, and the first true result ends the walk.
        return predicate?.invoke(item) == true || (parent?.matchesSelfOrAncestors(item) == true)
    }

    // Asks the ancestors first, then this filter's fallback.
    fun matchesParentOrFallback(item: T): Boolean {
        return parent?.matchesParentOrFallback(item) == true || fallbackPredicate?.invoke(item) == true
    }

    override val value: ChainedFilter<T>
        get() = this
}
