/*
 * Functional-interface form of Source whose single get can be supplied as a lambda.
 */
package app.queue;

import app.supplier.Source;

@FunctionalInterface
public interface ValueSupplier<T> extends Source<T> {
    @Override
    T get();
}
