// Part of the backend stand-in for the app (stubs/): the server's data, read from data.json and kept in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

/**
 * All state lives here. Handlers run one at a time (the router locks this object), so they may read
 * and change {@link #data()} freely. Times come from {@link #now()}, which tests may move.
 */
public final class Store {
    /** The date form the app parses: yyyy-MM-dd'T'HH:mm:ss'Z'. */
    public static final DateTimeFormatter UTC =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).withZone(ZoneOffset.UTC);

    private final Path source;
    private JsonObject data;
    private Clock clock = Clock.systemUTC();
    public final Sessions sessions = new Sessions(this);

    Store(Path source) throws IOException {
        this.source = source;
        reload();
    }

    /** Reads data.json again and forgets every issued token. */
    public synchronized void reload() throws IOException {
        data = JsonParser.parseString(Files.readString(source, StandardCharsets.UTF_8)).getAsJsonObject();
        sessions.clear();
    }

    public JsonObject data() {
        return data;
    }

    /** A top-level object of data.json ({} when absent). */
    public JsonObject section(String name) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** A top-level array of data.json ([] when absent). */
    public JsonArray list(String name) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public Instant now() {
        return clock.instant();
    }

    public void setClock(Clock clock) {
        this.clock = clock;
    }

    public JsonObject userById(String id) {
        return find(list("users"), "id", id, false);
    }

    public JsonObject userByEmail(String email) {
        return find(list("users"), "email", email, true);
    }

    /** The first object in {@code array} whose {@code key} equals {@code value}. */
    public static JsonObject find(JsonArray array, String key, String value, boolean ignoreCase) {
        if (value == null) return null;
        for (JsonElement e : array) {
            if (!e.isJsonObject()) continue;
            String v = str(e.getAsJsonObject(), key);
            if (v != null && (ignoreCase ? v.equalsIgnoreCase(value) : v.equals(value))) return e.getAsJsonObject();
        }
        return null;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static boolean bool(JsonObject o, String key, boolean fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsBoolean();
    }

    public static long num(JsonObject o, String key, long fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsLong();
    }

    public static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Parses the app's UTC date form; null when absent or malformed. */
    public static Instant time(String text) {
        if (text == null || text.isBlank()) return null;
        try {
            return Instant.from(UTC.parse(text));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** -1, 0 or 1 as dotted version a is lower, equal or higher than b ("14.9.0" < "14.48.0"). */
    public static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }
}
