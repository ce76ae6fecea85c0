/*
 * Serves one provider: keys match only by identity with provider.key, and get fails its check for
 * any other key.
 */
package app.modifierlocal

class ProvidedValueReader(
        var provider: ModifierLocalProvider<*>
) : ModifierLocalReader() {
    override fun hasKey(key: ModifierLocalKey<*>): Boolean {
        return key === provider.key
    }

    override fun <T> get(key: ModifierLocalKey<T>): T? {
        check(key === provider.key)
        @Suppress("UNCHECKED_CAST")
        return provider.value as T
    }
}
