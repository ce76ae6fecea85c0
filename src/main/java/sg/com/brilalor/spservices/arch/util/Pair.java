package sg.com.brilalor.spservices.arch.util;

import java.util.Objects;

/**
 * Container to ease passing around a tuple of two objects. This object provides a sensible
 * implementation of equals(), returning true if equals() is true on each of the contained
 * objects.
 */
public class Pair<F, S> {
    public final F first;
    public final S second;

    /**
     * Constructor for a Pair.
     *
     * @param first the first object in the Pair
     * @param second the second object in the pair
     */
    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    /** Lets Kotlin callers destructure a Pair: {@code val (a, b) = pair}. */
    public F component1() {
        return first;
    }

    public S component2() {
        return second;
    }

    /**
     * Checks the two objects for equality by delegating to their respective equals() methods.
     *
     * @param o the Pair to which this one is to be checked for equality
     * @return true if this {@code Pair} is equal to the {@code o} argument.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof also accepts subclasses, and a null argument fails it, so null returns false.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        // Objects.equals counts two null components as equal.
        return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }

    /**
     * Compute a hash code using the hash codes of the underlying objects
     *
     * @return hash of this {@code Pair} instance, suitable for placing into hash tables
     */
    @Override
    public int hashCode() {
        // XOR of the parts means Pair(a, b) and Pair(b, a) hash the same, and Pair(x, x) hashes to
        // 0. A null part counts as 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    /**
     * Returns a {@code String} representation of this {@code Pair}.
     */
    @Override
    public String toString() {
        // String.valueOf prints a null component as "null".
        return "Pair{" + String.valueOf(first) + " " + String.valueOf(second) + "}";
    }

}
