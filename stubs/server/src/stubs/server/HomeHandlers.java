// Part of the backend stand-in for the app (stubs/): the in-app placements (CheeseFactoryApi) that the
// home tab and the other screens show as banners, and the banner images they load.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

/**
 * Placements: GET /cheesefactory/v1/placements?types=a,b answers the placements of data.json
 * "home".placements whose key is one of the requested types, in the requested order. A creative
 * with a "segment" goes only to users who hold that segment key (data.json users[].segments); an
 * IMAGE creative's "source" is this server's /content/placements/{ad_id}.png, a one-pixel PNG; a
 * creative "url" that is a path (the Green Feed's stories, "article-list") is made this server's.
 * A VIDEO creative (the Green Feed's "video-list") comes under "videoCreative", the field the app's
 * placement model reads; its thumbnail and poster are the one-pixel PNG and a "source" path is made
 * this server's (the video file itself is not served: the player under Robolectric fetches nothing).
 * GET /content/stories/{ad_id}: the page of a Green Feed story, its title and subtitle.
 * GET /cheesefactory/v1/quizzes/{quiz_id}: a GreenieUP quiz of data.json "greenup".quizzes.
 * A type with no placement is left out, so a request that matches none gives an empty list.
 * GET /external/v1/hot-deals: the partners' hot deals of data.json "home".hot_deals, their picture
 * paths made this server's.
 */
public final class HomeHandlers implements Area {

    /** A 1x1 PNG, the banner picture of every image creative. */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Override
    public void register(Router router, Store store) {
        router.authed("GET", "/cheesefactory/v1/placements", call -> placements(call, store));
        router.open("GET", "/content/placements/{image}", call -> Reply.bytes(200, "image/png", PIXEL));
        router.open("GET", "/content/stories/{id}", call -> story(call, store));
        router.authed("GET", "/cheesefactory/v1/quizzes/{quiz_id}", call -> quiz(call, store));
        router.open("GET", "/external/v1/hot-deals", call -> hotDeals(call, store));
    }

    private Reply hotDeals(Call call, Store store) {
        synchronized (store) {
            JsonArray deals = Store.arr(store.section("home"), "hot_deals").deepCopy();
            for (JsonElement deal : deals) {
                JsonObject d = deal.getAsJsonObject();
                String image = Store.str(d, "imageUrl");
                if (image != null && image.startsWith("/")) d.addProperty("imageUrl", call.baseUrl() + image);
            }
            return Reply.ok(deals);
        }
    }

    /**
     * A GreenieUP quiz (data.json "greenup".quizzes) as the quiz creative that the app reads: its
     * first question, its options and, under answer_id, the id of the right option.
     */
    private Reply quiz(Call call, Store store) {
        synchronized (store) {
            JsonObject quiz = Store.find(Store.arr(store.section("greenup"), "quizzes"), "id", call.param("quiz_id"), false);
            if (quiz == null) return Reply.error(404, "quiz_not_found", "No quiz " + call.param("quiz_id") + ".");
            JsonObject question = Store.arr(quiz, "questions").get(0).getAsJsonObject();
            JsonObject creative = new JsonObject();
            creative.addProperty("question", Store.str(question, "question"));
            creative.addProperty("answer_id", Store.str(question, "answer"));
            creative.add("answer_options", Store.arr(question, "options").deepCopy());
            JsonObject body = new JsonObject();
            body.addProperty("ad_id", Store.num(quiz, "ad_id", 0));
            body.addProperty("name", Store.str(quiz, "name"));
            body.addProperty("creative_type", "QUIZ");
            body.add("creative", creative);
            return Reply.ok(body);
        }
    }

    private Reply placements(Call call, Store store) {
        String types = call.query("types");
        Set<String> segments = new HashSet<>();
        for (JsonElement s : Store.arr(call.user(), "segments")) {
            segments.add(Store.str(s.getAsJsonObject(), "key"));
        }
        JsonArray out = new JsonArray();
        synchronized (store) {
            JsonArray all = Store.arr(store.section("home"), "placements");
            for (String type : types == null ? new String[0] : types.split(",")) {
                JsonObject placement = Store.find(all, "key", type.trim(), false);
                if (placement == null) continue;
                JsonObject copy = placement.deepCopy();
                JsonArray content = new JsonArray();
                for (JsonElement e : Store.arr(placement, "content")) {
                    JsonObject creative = e.getAsJsonObject().deepCopy();
                    String segment = Store.str(creative, "segment");
                    if (segment != null && !segments.contains(segment)) continue;
                    creative.remove("segment");
                    JsonObject image = Store.obj(creative, "creative");
                    if ("IMAGE".equals(Store.str(creative, "creative_type")) && image != null) {
                        image.addProperty("source", call.baseUrl() + "/content/placements/"
                                + Store.num(creative, "ad_id", 0) + ".png");
                    }
                    JsonObject video = Store.obj(creative, "videoCreative");
                    if ("VIDEO".equals(Store.str(creative, "creative_type")) && video != null) {
                        String picture = call.baseUrl() + "/content/placements/" + Store.num(creative, "ad_id", 0) + ".png";
                        video.addProperty("thumbnail", picture);
                        video.addProperty("poster", picture);
                        String source = Store.str(video, "source");
                        if (source != null && source.startsWith("/")) video.addProperty("source", call.baseUrl() + source);
                    }
                    String url = image == null ? null : Store.str(image, "url");
                    if (url != null && url.startsWith("/")) {
                        image.addProperty("url", call.baseUrl() + url);
                    }
                    content.add(creative);
                }
                copy.add("content", content);
                out.add(copy);
            }
        }
        JsonObject body = new JsonObject();
        body.add("placements", out);
        return Reply.ok(body);
    }

    /** The page of the story whose ad id is in the path: its title and subtitle from data.json. */
    private Reply story(Call call, Store store) {
        synchronized (store) {
            JsonObject placement = Store.find(Store.arr(store.section("home"), "placements"), "key", "article-list", false);
            for (JsonElement e : Store.arr(placement, "content")) {
                JsonObject content = e.getAsJsonObject();
                if (String.valueOf(Store.num(content, "ad_id", 0)).equals(call.param("id"))) {
                    JsonObject creative = Store.obj(content, "creative");
                    return Reply.html(200, "<html><body><h1>" + Store.str(creative, "title") + "</h1><p>"
                            + Store.str(creative, "subtitle") + "</p></body></html>");
                }
            }
        }
        return Reply.html(404, "<html><body>No such story</body></html>");
    }
}
