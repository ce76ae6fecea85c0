/*
 * Combines a sized collection with a simple queue and adds an int lookup.
 */
package app.queue;

import app.collections.Sized;

public interface IndexedQueue<T> extends Sized, SimpleQueue {
    int lookupIndex(int i);
}
