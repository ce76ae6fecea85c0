/*
 * Reads configuration properties from three sources in a fixed order: java.security.Security
 * properties, then the calling thread's map in overrides, then System properties, returning the
 * first non-null value. isTrue builds on getProperty and accepts only the four-letter word true in
 * any letter case.
 */
package app.greenup;

import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.Security;
import java.util.Map;

public class SystemPropertyReader {

    // Per-thread property values, consulted after Security and before System
    public static final ThreadLocal overrides = new ThreadLocal();

    /**
     * "TRUE" and "tRuE" pass; " true", "yes", "1" and a missing key all give false.
     */
    public static boolean isTrue(String key) {
        try {
            String value = getProperty(key);
            return value != null && value.length() == 4 &&
                    (value.charAt(0) == 't' || value.charAt(0) == 'T') &&
                    (value.charAt(1) == 'r' || value.charAt(1) == 'R') &&
                    (value.charAt(2) == 'u' || value.charAt(2) == 'U') &&
                    (value.charAt(3) == 'e' || value.charAt(3) == 'E');
        } catch (AccessControlException ace) {
            // Property access was denied
            return false;
        }
    }

    /**
     * Security and System reads run inside doPrivileged; the overrides map must hold String
     * values, since each lookup is cast to String, and a thread with no map set skips that step.
     */
    public static String getProperty(String key) {

        // First, look in Security
        String result = (String) AccessController.doPrivileged(
                new PrivilegedAction() {
                    public Object run() {
                        return Security.getProperty(key);
                    }
                });
        if (result != null)
            return result;

        // Next, look in overrides
        Map map = (Map) overrides.get();
        if (map != null) {
            result = (String) map.get(key);
            if (result != null)
                return result;
        }

        // Finally, look in System
        result = (String) AccessController.doPrivileged(
                new PrivilegedAction() {
                    public Object run() {
                        return System.getProperty(key);
                    }
                });
        return result;
    }
}
