/*
 * Minimal queue contract: clear, an emptiness test, offer, and a poll that may throw.
 */
package app.queue;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T t);

    T poll() throws Throwable;
}
