/*
 * An Iterable with no elements, which always hands back the shared EmptyIterator.
 */
package app.measurement;

import java.util.Iterator;

public final class EmptyIterable implements Iterable {
    public EmptyIterable() {}

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
