/*
 * Builds new insertion-ordered sets from an existing set plus more elements, copying the input so
 * the original set is left unchanged.
 */
package pp;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import ui.a_2;

public final class d0_2 extends a_2 {
  public static final <T> Set<T> S(Set<? extends T> set, Iterable<? extends T> elements) {
    Intrinsics.checkNotNullParameter(set, "<this>");
    Intrinsics.checkNotNullParameter(elements, "elements");
    // Presize from the collection's size; for other iterables assume twice the set's size.
    Integer elementCount = elements instanceof Collection ? ((Collection) elements).size() : null;
    // A 3-element set with a 4-element list gives 7; with an Iterable that is not a Collection it
    // gives 6.
    int expectedSize = elementCount != null ? set.size() + elementCount : set.size() * 2;
    LinkedHashSet linkedHashSet = new LinkedHashSet(n_2.B(expectedSize));
    linkedHashSet.addAll(set);
    // The original entries are added first, so they keep their order at the front of the result.
    r_2.Y(linkedHashSet, elements);
    return linkedHashSet;
  }

  public static final <T> Set<T> T(Set<? extends T> set, T t) {
    Intrinsics.checkNotNullParameter(set, "<this>");
    LinkedHashSet<T> linkedHashSet = new LinkedHashSet<>(n_2.B(set.size() + 1));
    linkedHashSet.addAll(set);
    // If t is already present the add changes nothing, so the result equals a copy of set.
    linkedHashSet.add(t);
    return linkedHashSet;
  }
}
