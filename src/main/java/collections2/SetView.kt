/*
 * Adds no members: a plain Kotlin Set under the SetView name.
 */
package collections2

public interface SetView<E> : Set<E>
