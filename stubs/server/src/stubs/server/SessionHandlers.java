// Part of the backend stand-in for the app (stubs/): in-app notifications and push registrations.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's notifications (data.json session.notifications, newest first; read flags
 * kept in memory) and push-token registrations (session.push_registrations).
 */
public final class SessionHandlers implements Area {
    private static final String NOTIFICATIONS = "/notifications/v1/notifications";

    @Override
    public void register(Router router, Store store) {
        router.authed("GET", NOTIFICATIONS, call -> list(call.user(), store));
        router.authed("POST", NOTIFICATIONS + "/read", call -> read(call, store));
        router.authed("PUT", NOTIFICATIONS + "/read-all", call -> readAll(call.user(), store));
        router.authed("POST", "/notifications/v1/tokens", call -> register(call, store));
        router.authed("DELETE", "/notifications/v1/tokens/{registration_id}", call -> unregister(call, store));
    }

    private static JsonObject section(Store store) {
        JsonObject session = store.data().getAsJsonObject("session");
        if (session == null) {
            session = new JsonObject();
            store.data().add("session", session);
        }
        return session;
    }

    private static JsonArray array(Store store, String key) {
        JsonObject session = section(store);
        if (!session.has(key) || !session.get(key).isJsonArray()) session.add(key, new JsonArray());
        return session.getAsJsonArray(key);
    }

    private static List<JsonObject> ofUser(JsonArray array, JsonObject user) {
        String id = Store.str(user, "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (e.isJsonObject() && id.equals(Store.str(e.getAsJsonObject(), "user"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private Reply list(JsonObject user, Store store) {
        List<JsonObject> mine = ofUser(array(store, "notifications"), user);
        mine.sort((a, b) -> String.valueOf(Store.str(b, "date")).compareTo(String.valueOf(Store.str(a, "date"))));
        JsonArray notifications = new JsonArray();
        for (JsonObject n : mine) {
            JsonObject copy = n.deepCopy();
            copy.remove("user");
            notifications.add(copy);
        }
        JsonObject out = new JsonObject();
        out.add("notifications", notifications);
        return Reply.ok(out);
    }

    private Reply read(Call call, Store store) {
        String id = Store.str(call.json(), "id");
        for (JsonObject n : ofUser(array(store, "notifications"), call.user())) {
            if (Store.str(n, "id").equals(id)) {
                n.addProperty("read", true);
                n.addProperty("read_event", Store.str(call.json(), "event"));
                return counts(call.user(), store);
            }
        }
        return Reply.error(404, "notification_not_found", "No notification " + id + " for this user.");
    }

    private Reply readAll(JsonObject user, Store store) {
        for (JsonObject n : ofUser(array(store, "notifications"), user)) n.addProperty("read", true);
        return counts(user, store);
    }

    /** {"unread": n, "total": m} of the user's notifications after the change. */
    private Reply counts(JsonObject user, Store store) {
        int unread = 0;
        List<JsonObject> mine = ofUser(array(store, "notifications"), user);
        for (JsonObject n : mine) if (!Store.bool(n, "read", false)) unread++;
        JsonObject out = new JsonObject();
        out.addProperty("unread", unread);
        out.addProperty("total", mine.size());
        return Reply.ok(out);
    }

    /** A known registration_id of this user is updated with the new token; otherwise one is made. */
    private Reply register(Call call, Store store) {
        JsonObject body = call.json();
        String token = Store.str(body, "token");
        if (token == null || token.isBlank()) return Reply.error(400, "invalid_request", "Missing token.");
        JsonArray registrations = array(store, "push_registrations");
        String wanted = Store.str(body, "registration_id");
        JsonObject registration = null;
        for (JsonObject r : ofUser(registrations, call.user())) {
            if (Store.str(r, "registration_id").equals(wanted)) registration = r;
        }
        if (registration == null) {
            registration = new JsonObject();
            registration.addProperty("user", Store.str(call.user(), "id"));
            long next = Store.num(section(store), "next_registration", 1);
            section(store).addProperty("next_registration", next + 1);
            registration.addProperty("registration_id", "REG-" + next);
            registrations.add(registration);
        }
        registration.addProperty("token", token);
        registration.addProperty("application_id", Store.str(body, "application_id"));
        registration.addProperty("environment", Store.str(body, "environment"));
        JsonObject out = new JsonObject();
        out.addProperty("registration_id", Store.str(registration, "registration_id"));
        return Reply.ok(out);
    }

    private Reply unregister(Call call, Store store) {
        String id = call.param("registration_id");
        JsonArray registrations = array(store, "push_registrations");
        for (JsonObject r : ofUser(registrations, call.user())) {
            if (Store.str(r, "registration_id").equals(id)) {
                registrations.remove(r);
                JsonObject out = new JsonObject();
                out.addProperty("registration_id", id);
                out.addProperty("status", "removed");
                return Reply.ok(out);
            }
        }
        return Reply.error(404, "registration_not_found", "No registration " + id + " for this user.");
    }
}
