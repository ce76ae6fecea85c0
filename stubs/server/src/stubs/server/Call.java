// Part of the backend stand-in for the app (stubs/): one HTTP request as the handlers see it.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Call {
    private final HttpExchange exchange;
    public final String method;
    /** Decoded path without a trailing slash. An encoded '?' (%3F) in the path starts the query. */
    public final String path;
    private final Map<String, String> query = new HashMap<>();
    final Map<String, String> params = new HashMap<>();
    private final byte[] body;
    JsonObject user;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String rawPath = exchange.getRequestURI().getRawPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        // PitstopApiPath.STATUS writes "?client_id=..." as "%3Fclient_id=..." inside the path.
        int encodedQuery = rawPath.toUpperCase(Locale.ROOT).indexOf("%3F");
        if (encodedQuery >= 0) {
            String extra = rawPath.substring(encodedQuery + 3);
            rawPath = rawPath.substring(0, encodedQuery);
            rawQuery = rawQuery == null || rawQuery.isEmpty() ? extra : extra + "&" + rawQuery;
        }
        this.path = Router.normalize(decode(rawPath.replace("+", "%2B")));
        parseForm(rawQuery, query);
        try (InputStream in = exchange.getRequestBody()) {
            this.body = in.readAllBytes();
        }
    }

    public String query(String name) {
        return query.get(name);
    }

    /** A path parameter, e.g. {premise_id}. */
    public String param(String name) {
        return params.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as a JSON object; a form-encoded body becomes an object of strings; no body gives {}. */
    public JsonObject json() {
        String text = bodyText().trim();
        if (text.isEmpty()) return new JsonObject();
        String type = header("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = new HashMap<>();
            parseForm(text, form);
            JsonObject o = new JsonObject();
            form.forEach(o::addProperty);
            return o;
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonParseException ignored) {
            // answered below
        }
        throw new HttpError(400, "invalid_request", "The body must be a JSON object.");
    }

    /** The signed-in user of an authenticated route. */
    public JsonObject user() {
        if (user == null) throw new HttpError(401, "unauthorized", "This call needs a signed-in user.");
        return user;
    }

    /** http://host:port of this server as the client addressed it. */
    public String baseUrl() {
        String host = header("Host");
        if (host == null || host.isBlank()) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host;
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
