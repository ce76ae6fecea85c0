/*
 * Set view whose add and remove return a MutableSetView, letting calls chain.
 */
package collections2

public interface  MutableSetView<E> : SetView<E> {
    public fun add(element: E): MutableSetView<E>

    public fun remove(element: E): MutableSetView<E>
}
