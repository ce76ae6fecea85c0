// Part of the backend stand-in for the app (stubs/): what a handler answers.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;

public final class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;
    /** The Location header of a redirect, else null. */
    String location;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8",
                GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply ok(JsonElement body) {
        return json(200, body);
    }

    public static Reply html(int status, String page) {
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A body of raw bytes (a file). */
    public static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    /** No body (204). */
    public static Reply empty() {
        return new Reply(204, null, new byte[0]);
    }

    /** 302 to {@code location}, no body. */
    public static Reply redirect(String location) {
        Reply reply = new Reply(302, null, new byte[0]);
        reply.location = location;
        return reply;
    }

    public static Reply error(int status, String code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        o.addProperty("error_description", description);
        return json(status, o);
    }
}
