/*
 * Map and mutable-map interfaces that convert into each other through asMutableMap and
 * asImmutable.
 */
package collections2

public interface MapView<K, V> : Map<K, V> {
    public fun asMutableMap(): MutableMapView<K, V>

    public interface MutableMapView<K, V> : MutableMap<K, V> {
        public fun asImmutable(): MapView<K, V>

    }
}
