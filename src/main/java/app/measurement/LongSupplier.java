package app.measurement;

/**
 * Returns a primitive long, so a caller never receives null.
 */
public interface LongSupplier {
    /**
     * @return The supplied value.
     */
    long get();
}
