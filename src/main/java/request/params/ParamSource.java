/*
 * Contract for objects that expose their parameters as an ordered string map.
 */
package request.params;

import java.util.LinkedHashMap;

public interface ParamSource {
  LinkedHashMap<String, String> toMap();
}
