/*
 * Narrows SimpleQueue's poll so that it declares no checked Throwable.
 */
package app.queue;

public interface PollableQueue<T> extends SimpleQueue<T> {
    @Override
    T poll();
}
