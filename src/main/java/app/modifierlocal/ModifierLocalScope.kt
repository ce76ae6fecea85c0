/*
 * Read access to modifier-local values by key; results may be null.
 */
package app.modifierlocal

interface ModifierLocalScope {
    fun <T> read(key: ModifierLocalKey<T>): T?
}
