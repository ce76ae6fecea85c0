/*
 * Builds a new mutable HashMap that holds exactly the one given key and value.
 */
package app.analytics;

import java.util.HashMap;

public final class MapUtils {

    public static HashMap<String, String> singleEntryMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
