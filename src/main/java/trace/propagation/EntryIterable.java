/*
 * Iterable of string key-value pairs, narrowing Iterable to map entries.
 */
package trace.propagation;

import java.util.Iterator;
import java.util.Map;

public interface EntryIterable extends Iterable<Map.Entry<String, String>> {
    @Override
    Iterator<Map.Entry<String, String>> iterator();
}
