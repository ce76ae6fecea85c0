/*
 * Keeps an insertion-ordered set as a map from each element to a Link holding its previous and
 * next elements, plus the first and last elements. Iteration starts at first and follows the
 * links. Add and remove return a new set built from the updated map instead of changing fields.
 * Sentinel marks "no element" at either end.
 */
package collections.ordered

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSetIterator
import app.collections3.AbstractPersistentSet
import app.counter.Sentinel
import collections2.MutableSetView
import zenvoza.CreativeHolder

/**
 * A persistent set whose elements are linked to each other and iterated in insertion order.
 */
public class PersistentOrderedSet<E>(
  public val first: Any?,
  public val last: Any?,
  public val elements: CreativeHolder<E, Link>,
) : AbstractPersistentSet<E>(), MutableSetView<E> {
  public companion object {
    public val NONE: PersistentOrderedSet<Nothing>? = null

    public val EMPTY: PersistentOrderedSet<Any?> =
      PersistentOrderedSet(Sentinel, Sentinel, CreativeHolder.empty())
  }

  override val size: Int
    get() = elements.size

  override fun add(element: E): MutableSetView<E> {
    // A duplicate returns this same set, so the element keeps its first position.
    if (element in elements) return this

    return if (isEmpty()) {
      val newElements = elements.put(element, Link())

      PersistentOrderedSet(element, element, newElements)
    } else {
      @Suppress("UNCHECKED_CAST")
      val lastElement = last as E

      val lastLinks = elements[lastElement]!!
      // Example: adding c to [a, b] gives b the link (a, c) and c the link (b, Sentinel), and
      // first stays a.
      val newElements = elements.put(lastElement, Link(lastLinks.first, element)).put(element, Link(lastElement))

      PersistentOrderedSet(first, element, newElements)
    }
  }

  override fun contains(element: E): Boolean =
    element in elements

  override fun iterator(): Iterator<E> =
    PersistentOrderedSetIterator(first, elements)

  override fun remove(element: E): MutableSetView<E> {
    val links = elements[element] ?: return this
    var newElements: CreativeHolder<E, Link> = elements

    run {
      // The element is removed from the trie root, and the holder is rebuilt with one fewer
      // element; an emptied root yields the empty holder.
      val newRoot = newElements.root.remove(element.hashCode(), element, 0)

      if (newElements.root !== newRoot) newElements =
        if (newRoot == null)
          CreativeHolder.empty()
        else
          CreativeHolder(newRoot, newElements.size.dec())
    }

    // Relink the neighbours of the removed element to each other.
    if (links.first !== Sentinel) {
      @Suppress("UNCHECKED_CAST")
      val previous = links.first as E
      val previousLinks = newElements[previous]!!
      newElements = newElements.put(previous, Link(previousLinks.first, links.second))
    }

    if (links.second !== Sentinel) {
      @Suppress("UNCHECKED_CAST")
      val next = links.second as E
      val nextLinks = newElements[next]!!
      newElements = newElements.put(next, Link(links.first, nextLinks.second))
    }

    // Removing the first element makes its next element the new first, and removing the last makes
    // its previous element the new last. For example, removing a from [a, b, c] gives first b, and
    // b's link becomes (Sentinel, c).
    return PersistentOrderedSet(
      if (links.first === Sentinel)
        links.second
      else
        this.first,
      if (links.second === Sentinel)
        links.first
      else
        last,
      newElements,
    )
  }
}
