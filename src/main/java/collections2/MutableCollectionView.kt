/*
 * List interface whose mutators all return a MutableCollectionView rather than Unit or Boolean, so
 * calls can chain; asListView and asMutable convert to and from a standard MutableList view.
 */
package collections2

public interface MutableCollectionView<E> : ListView2<E> {
    /**
     * Returns a collection view, not the removed element.
     */
    public fun removeAt(index: Int): MutableCollectionView<E>

    public fun removeIf(predicate: (E) -> Boolean): MutableCollectionView<E>

    public fun add(index: Int, element: E): MutableCollectionView<E>

    public fun add(element: E): MutableCollectionView<E>

    public fun addAll(elements: Collection<E>): MutableCollectionView<E>

    public fun remove(element: E): MutableCollectionView<E>

    public fun removeAll(elements: Collection<E>): MutableCollectionView<E>

    public fun set(index: Int, element: E): MutableCollectionView<E>

    public fun asListView(): MutableListIteratorView<E>

    public interface MutableListIteratorView<E> : MutableList<E> {
        public fun asMutable(): MutableCollectionView<E>

    }
}
