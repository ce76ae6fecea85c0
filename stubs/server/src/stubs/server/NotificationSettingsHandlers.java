// Part of the backend stand-in for the app (stubs/): the user's notification settings.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The signed-in user's notification settings (data.json notification_settings): each group offers
 * the channels whose flag it holds (push_enabled, email_enabled, sms_enabled) with its default
 * value; what a user saved is kept per user id in notification_settings.users (in memory). A group
 * whose "enabled" is false is shown but not changed. A save with "ensure_completed" that leaves a
 * group with a "greenup_quest" on (some channel true) completes that GreenUP quest for the user.
 */
public final class NotificationSettingsHandlers implements Area {
    private static final String SETTINGS = "/notifications/v1/settings";
    private static final String[] CHANNELS = {"push_enabled", "email_enabled", "sms_enabled"};

    @Override
    public void register(Router router, Store store) {
        router.authed("GET", SETTINGS, call -> list(call.user(), store));
        router.authed("PUT", SETTINGS, call -> update(call, store));
    }

    private static JsonObject saved(JsonObject user, Store store) {
        JsonObject section = store.section("notification_settings");
        if (!section.has("users")) section.add("users", new JsonObject());
        JsonObject users = section.getAsJsonObject("users");
        String id = Store.str(user, "id");
        if (!users.has(id)) users.add(id, new JsonObject());
        return users.getAsJsonObject(id);
    }

    /** {"notif_settings": [...]}: every group with the user's saved flags over its defaults. */
    private Reply list(JsonObject user, Store store) {
        JsonObject saved = saved(user, store);
        JsonArray settings = new JsonArray();
        for (JsonElement e : Store.arr(store.section("notification_settings"), "groups")) {
            JsonObject setting = e.getAsJsonObject().deepCopy();
            JsonObject mine = Store.obj(saved, Store.str(setting, "id"));
            if (mine != null) {
                for (String channel : CHANNELS) {
                    if (setting.has(channel) && mine.has(channel)) setting.add(channel, mine.get(channel));
                }
            }
            settings.add(setting);
        }
        JsonObject out = new JsonObject();
        out.add("notif_settings", settings);
        return Reply.ok(out);
    }

    /** Keeps the given flags of the offered channels; an unknown group fails the whole request. */
    private Reply update(Call call, Store store) {
        if (!call.json().has("notif_settings")) return Reply.error(400, "invalid_request", "Missing notif_settings.");
        JsonArray changes = Store.arr(call.json(), "notif_settings");
        JsonArray groups = Store.arr(store.section("notification_settings"), "groups");
        for (JsonElement e : changes) {
            String id = Store.str(e.getAsJsonObject(), "id");
            if (Store.find(groups, "id", id, false) == null) {
                return Reply.error(400, "unknown_setting", "No notification setting " + id + ".");
            }
        }
        JsonObject saved = saved(call.user(), store);
        for (JsonElement e : changes) {
            JsonObject change = e.getAsJsonObject();
            String id = Store.str(change, "id");
            JsonObject group = Store.find(groups, "id", id, false);
            if (!Store.bool(group, "enabled", true)) continue;
            if (!saved.has(id)) saved.add(id, new JsonObject());
            for (String channel : CHANNELS) {
                JsonElement value = change.get(channel);
                if (group.has(channel) && value != null && !value.isJsonNull()) saved.getAsJsonObject(id).add(channel, value);
            }
            String quest = Store.str(group, "greenup_quest");
            if (quest != null && Store.bool(call.json(), "ensure_completed", false)) {
                boolean on = false;
                for (String channel : CHANNELS) on |= Store.bool(saved.getAsJsonObject(id), channel, false);
                if (on) GreenUpHandlers.completeFor(store, call.user(), quest);
            }
        }
        return list(call.user(), store);
    }
}
