/*
 * Lookup contract: hasKey tests a key, and get returns its value.
 */
package app.modifierlocal

abstract class ModifierLocalReader {
    abstract fun hasKey(key: ModifierLocalKey<*>): Boolean

    abstract fun <T> get(key: ModifierLocalKey<T>): T?
}
