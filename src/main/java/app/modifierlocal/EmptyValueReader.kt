/*
 * Reader that reports no keys; calling get always throws IllegalStateException.
 */
package app.modifierlocal

internal object EmptyValueReader : ModifierLocalReader() {
    override fun hasKey(key: ModifierLocalKey<*>): Boolean {
        return false
    }

    override fun <T> get(key: ModifierLocalKey<T>): T? {
        throw IllegalStateException("")
    }
}
