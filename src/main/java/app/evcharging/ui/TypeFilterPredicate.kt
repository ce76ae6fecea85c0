/*
 * Predicate that accepts a list item only when its type is one of the allowed type codes.
 */
package app.evcharging.ui

import app.ev.model.ListItem

class TypeFilterPredicate(val allowedTypes : List<Int>) : (ListItem) -> Boolean {
    override fun invoke(it : ListItem) = allowedTypes.contains(it.type)
}
