// Part of the backend stand-in for the app (stubs/): what the app asks for while it starts.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

/**
 * Client config (ClientConfigRepository -> ProfileApi.getClientConfig, read by AppConfigManagerImpl),
 * system status (PitstopApiService.getMaintenanceData), the T&C page that config's tnc_url names
 * (AppTnCFragment) and the user's segments (UserSegmentationApiService, read by ForceUpdateCollector).
 */
public final class LaunchHandlers implements Area {

    @Override
    public void register(Router router, Store store) {
        router.open("GET", "/profile/v1/client-config", call -> clientConfig(call, store));
        router.open("GET", "/pitstop/v1/system/status", call -> systemStatus(call, store));
        router.open("GET", "/content/tnc", call -> tncPage(call, store));
        router.authed("GET", "/user-segmentation", call -> segments(call, store));
    }

    /**
     * data.json's client_config, plus "tnc" (version and the URL of this server's T&C page) and
     * "app_version" computed from app_update and the caller's ?app_version= (when sent): a force
     * update below min_supported_version, a new update below latest_version.
     */
    private Reply clientConfig(Call call, Store store) {
        JsonObject config = store.section("client_config").deepCopy();

        JsonObject tnc = store.section("tnc");
        JsonObject tncOut = new JsonObject();
        tncOut.addProperty("version", Store.str(tnc, "version"));
        tncOut.addProperty("url", call.baseUrl() + "/content/tnc");
        config.add("tnc", tncOut);

        JsonObject update = store.section("app_update");
        String latest = Store.str(update, "latest_version");
        String minimum = Store.str(update, "min_supported_version");
        String installed = call.query("app_version");
        boolean force = installed != null && minimum != null && Store.compareVersions(installed, minimum) < 0;
        boolean fresh = latest != null && (installed == null || Store.compareVersions(installed, latest) < 0);
        JsonObject version = new JsonObject();
        version.addProperty("force_update", force);
        version.addProperty("force_update_message", Store.str(update, "force_update_message"));
        version.addProperty("new_update", fresh);
        version.addProperty("new_update_message", Store.str(update, "new_update_message"));
        version.addProperty("new_update_version", latest);
        JsonObject app = new JsonObject();
        app.add("version", version);
        config.add("app", app);

        JsonObject urls = Store.obj(config, "urls");
        if (urls == null) config.add("urls", urls = new JsonObject());
        urls.addProperty("play_store", Store.str(update, "store_url"));
        return Reply.ok(config);
    }

    /**
     * MaintenanceResponse: the client entry whose id is ?client_id=, all applications and modules.
     * Each entry's start_time, end_time, title and message come from its schedule that is running
     * now, else the next one; status is MAINTENANCE while one runs, else ACTIVE.
     */
    private Reply systemStatus(Call call, Store store) {
        JsonObject status = store.section("system_status");
        Instant now = store.now();
        JsonObject client = Store.find(Store.arr(status, "clients"), "id", call.query("client_id"), false);
        JsonObject out = new JsonObject();
        out.add("client", client == null ? JsonNull.INSTANCE : entry(client, now));
        out.add("applications", entries(Store.arr(status, "applications"), now));
        out.add("modules", entries(Store.arr(status, "modules"), now));
        return Reply.ok(out);
    }

    private static JsonArray entries(JsonArray list, Instant now) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) out.add(entry(e.getAsJsonObject(), now));
        return out;
    }

    private static JsonObject entry(JsonObject source, Instant now) {
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.str(source, "id"));
        JsonArray schedules = Store.arr(source, "schedules");
        JsonObject running = null;
        JsonObject next = null;
        for (JsonElement e : schedules) {
            JsonObject s = e.getAsJsonObject();
            Instant start = Store.time(Store.str(s, "start_time"));
            Instant end = Store.time(Store.str(s, "end_time"));
            if (start == null || end == null) continue;
            if (!now.isBefore(start) && !now.isAfter(end)) running = s;
            else if (start.isAfter(now) && (next == null
                    || start.isBefore(Store.time(Store.str(next, "start_time"))))) next = s;
        }
        JsonObject shown = running != null ? running : next;
        out.addProperty("status", running != null ? "MAINTENANCE" : "ACTIVE");
        for (String k : new String[] {"title", "message", "start_time", "end_time"}) {
            out.addProperty(k, shown == null ? null : Store.str(shown, k));
        }
        JsonArray copies = new JsonArray();
        for (JsonElement e : schedules) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("id", Store.str(source, "id"));
            copies.add(s);
        }
        out.add("schedules", copies);
        return out;
    }

    /** The T&C of data.json's "tnc" as a plain page. */
    private Reply tncPage(Call call, Store store) {
        JsonObject tnc = store.section("tnc");
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(Store.str(tnc, "title"))).append("</title></head><body><h1>")
                .append(escape(Store.str(tnc, "title"))).append("</h1><p>Version ")
                .append(escape(Store.str(tnc, "version"))).append("</p>");
        for (JsonElement p : Store.arr(tnc, "paragraphs")) {
            page.append("<p>").append(escape(p.getAsString())).append("</p>");
        }
        return Reply.html(200, page.append("</body></html>").toString());
    }

    /** The user's segments; time_to_live is now plus the segment's ttl_days. */
    private Reply segments(Call call, Store store) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.arr(call.user(), "segments")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("segment_id", Store.num(s, "id", 0));
            o.addProperty("segment_key", Store.str(s, "key"));
            o.addProperty("segment_value", Store.str(s, "value"));
            o.addProperty("time_to_live",
                    Store.UTC.format(store.now().plus(Store.num(s, "ttl_days", 30), ChronoUnit.DAYS)));
            out.add(o);
        }
        return Reply.ok(out);
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
