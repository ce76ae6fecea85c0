// Part of the backend stand-in for the app (stubs/): the Green Marketplace's content (MagnoliaApi on
// /magnolia/v1/gmp/...) and the pictures it links to.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Green Marketplace: GET /magnolia/v1/gmp/categories answers data.json "gmp".categories;
 * GET /magnolia/v1/gmp/products answers the products whose status is PUBLISHED, each without its
 * page-only parts (highlight, benefit, application, tnc, productUrl); GET
 * /magnolia/v1/gmp/products/{id} answers that published product whole, or no result. A product's
 * "categories" names are answered as the category objects of that name; every picture (thumbnail,
 * partner logo, tag, highlight, benefit and application icons) is a link relative to this server,
 * content/gmp/{productId}/{part}.png, a one-pixel PNG. Nothing is kept: the answers are computed
 * from data.json at each call.
 */
public final class GmpHandlers implements Area {

    /** A 1x1 PNG, the picture behind every marketplace link. */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final String[] PAGE_ONLY = {"highlight", "benefit", "application", "tnc", "productUrl"};
    private static final String[] ICON_PARTS = {"highlight", "benefit", "application"};

    @Override
    public void register(Router router, Store store) {
        router.open("GET", "/magnolia/v1/gmp/categories", call -> {
            synchronized (store) {
                return results(Store.arr(store.section("gmp"), "categories").deepCopy());
            }
        });
        router.open("GET", "/magnolia/v1/gmp/products", call -> {
            JsonArray out = new JsonArray();
            synchronized (store) {
                for (JsonObject product : published(store)) {
                    JsonObject summary = answer(store, product);
                    for (String part : PAGE_ONLY) summary.remove(part);
                    out.add(summary);
                }
            }
            return results(out);
        });
        router.open("GET", "/magnolia/v1/gmp/products/{id}", call -> {
            JsonArray out = new JsonArray();
            synchronized (store) {
                for (JsonObject product : published(store)) {
                    if (call.param("id").equals(Store.str(product, "productId"))) out.add(answer(store, product));
                }
            }
            return results(out);
        });
        router.open("GET", "/content/gmp/{product}/{image}", call -> Reply.bytes(200, "image/png", PIXEL));
    }

    private static List<JsonObject> published(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Store.arr(store.section("gmp"), "products")) {
            JsonObject product = e.getAsJsonObject();
            if ("PUBLISHED".equals(Store.str(product, "status"))) out.add(product);
        }
        return out;
    }

    /** The product as the content service answers it: categories resolved, pictures linked. */
    private static JsonObject answer(Store store, JsonObject product) {
        JsonObject copy = product.deepCopy();
        String id = Store.str(product, "productId");
        copy.add("thumbnailImage", link(id, "thumbnail"));
        JsonObject partner = Store.obj(copy, "partner");
        if (partner != null) partner.add("brandLogo", link(id, "partner"));
        int n = 0;
        for (JsonElement t : Store.arr(copy, "tags")) t.getAsJsonObject().add("icon", link(id, "tag" + n++));
        for (String part : ICON_PARTS) {
            JsonObject o = Store.obj(copy, part);
            if (o != null) o.add("icon", link(id, part));
        }
        JsonArray categories = new JsonArray();
        JsonArray all = Store.arr(store.section("gmp"), "categories");
        for (JsonElement name : Store.arr(product, "categories")) {
            JsonObject category = Store.find(all, "name", name.getAsString(), false);
            if (category != null) categories.add(category.deepCopy());
        }
        copy.add("categories", categories);
        return copy;
    }

    private static JsonObject link(String productId, String part) {
        JsonObject asset = new JsonObject();
        asset.addProperty("link", "content/gmp/" + productId + "/" + part + ".png");
        return asset;
    }

    private static Reply results(JsonArray results) {
        JsonObject body = new JsonObject();
        body.add("results", results);
        return Reply.ok(body);
    }
}
