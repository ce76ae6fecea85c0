/*
 * Callback that receives one string key and value at a time.
 */
package trace.propagation;

public interface Setter {
    void put(String key, String value);
}
