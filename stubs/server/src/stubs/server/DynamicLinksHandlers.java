// Part of the backend stand-in for the app (stubs/): the dynamic-links service (FirebaseApi's short links and reopen attribution).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

/**
 * Short links: POST /v1/shortLinks?key= shortens the body's longDynamicLink to a link on this
 * server, /dl/ID, kept in memory (the store's "dynamic_links": id, short_link, long_link); GET
 * /dl/ID redirects (302) to the long link. POST /v1/reopenAttribution?key= resolves a requested
 * link, a short link made here or a long link, to its deep link, the long link's "link" value.
 */
public final class DynamicLinksHandlers implements Area {

    @Override
    public void register(Router router, Store store) {
        router.open("POST", "/v1/shortLinks", call -> shorten(call, store));
        router.open("GET", "/dl/{id}", call -> follow(call, store));
        router.open("POST", "/v1/reopenAttribution", call -> reopen(call, store));
    }

    private Reply shorten(Call call, Store store) {
        String longLink = Store.str(call.json(), "longDynamicLink");
        if (longLink == null || longLink.isBlank()) {
            throw new HttpError(400, "invalid_request", "The body has no longDynamicLink.");
        }
        JsonArray links = links(store);
        String id = String.valueOf(links.size() + 1);
        String shortLink = call.baseUrl() + "/dl/" + id;
        JsonObject link = new JsonObject();
        link.addProperty("id", id);
        link.addProperty("short_link", shortLink);
        link.addProperty("long_link", longLink);
        links.add(link);
        JsonObject out = new JsonObject();
        out.addProperty("shortLink", shortLink);
        out.addProperty("previewLink", shortLink + "?d=1");
        return Reply.ok(out);
    }

    private Reply follow(Call call, Store store) {
        JsonObject link = Store.find(links(store), "id", call.param("id"), false);
        if (link == null) throw new HttpError(404, "link_not_found", "No short link " + call.param("id") + ".");
        return Reply.redirect(Store.str(link, "long_link"));
    }

    private Reply reopen(Call call, Store store) {
        String requested = Store.str(call.json(), "requestedLink");
        if (requested == null || requested.isBlank()) {
            throw new HttpError(400, "invalid_request", "The body has no requestedLink.");
        }
        // A short link made here (its preview too) stands for its long link; any other link is a long link.
        JsonObject made = Store.find(links(store), "short_link", requested.split("\\?", 2)[0], false);
        String longLink = made != null ? Store.str(made, "long_link") : requested;
        String deepLink = queryValue(longLink, "link");
        if (deepLink == null || deepLink.isEmpty()) {
            throw new HttpError(404, "link_not_found", "No deep link in " + requested + ".");
        }
        JsonObject out = new JsonObject();
        out.addProperty("deepLink", deepLink);
        out.addProperty("utmCampaign", queryValue(longLink, "utm_campaign"));
        out.addProperty("utmMedium", queryValue(longLink, "utm_medium"));
        out.addProperty("utmSource", queryValue(longLink, "utm_source"));
        out.addProperty("resolvedLink", longLink);
        return Reply.ok(out);
    }

    private static JsonArray links(Store store) {
        if (!store.data().has("dynamic_links")) store.data().add("dynamic_links", new JsonArray());
        return store.data().getAsJsonArray("dynamic_links");
    }

    /** The decoded value of {@code name} in the link's query; null when absent or not a link. */
    private static String queryValue(String link, String name) {
        String query;
        try {
            query = new URI(link).getRawQuery();
        } catch (URISyntaxException e) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        Call.parseForm(query, values);
        return values.get(name);
    }
}
