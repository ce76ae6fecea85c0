package app.measurement;

/**
 * Returns a primitive boolean, so a caller never receives null.
 */
public interface BooleanSupplier {
    /**
     * @return The supplied value.
     */
    boolean get();
}
