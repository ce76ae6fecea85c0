/*
 * Adapts a string map to EntryIterable by iterating over the wrapped map's live entry set.
 */
package trace.propagation;

import java.util.Iterator;
import java.util.Map;

public class MapCarrier implements EntryIterable {
    public final Map<String, String> map;

    public MapCarrier(Map<String, String> map) {
        this.map = map;
    }

    @Override
    public Iterator<Map.Entry<String, String>> iterator() {
        return map.entrySet().iterator();
    }
}
