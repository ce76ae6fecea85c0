// Part of the backend stand-in for the app (stubs/): GreenUP campaigns (GreenUpApi's campaign
// paths, chosen here: the app's code names none): the campaigns' texts, a user's progress in one
// and enrolment.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Campaigns are data.json "greenup".campaigns. A user's progress in one counts the campaign's
 * quest_ids that the user has completed (claimed or to claim, as GreenUpHandlers keeps them);
 * enrolment is kept in the user's GreenUP account (campaigns_enrolled), and refused as
 * user_not_eligible when the account has fewer points than the campaign's min_points.
 */
public final class CampaignHandlers implements Area {

    @Override
    public void register(Router router, Store store) {
        router.open("GET", "/greenup/v1/campaigns", call -> campaigns(store));
        router.authed("GET", "/greenup/v1/campaigns/{id}/stats", call -> stats(call, store));
        router.authed("POST", "/greenup/v1/campaigns/enrol", call -> enrol(call, store));
    }

    private Reply campaigns(Store store) {
        synchronized (store) {
            JsonArray out = new JsonArray();
            for (JsonElement c : Store.arr(store.section("greenup"), "campaigns")) {
                JsonObject campaign = c.getAsJsonObject().deepCopy();
                campaign.remove("quest_ids");
                campaign.remove("min_points");
                out.add(campaign);
            }
            JsonObject body = new JsonObject();
            body.add("campaigns", out);
            return Reply.ok(body);
        }
    }

    private Reply stats(Call call, Store store) {
        JsonObject user = call.user();
        synchronized (store) {
            JsonObject greenup = store.section("greenup");
            JsonObject campaign = Store.find(Store.arr(greenup, "campaigns"), "id", call.param("id"), false);
            if (campaign == null) return Reply.error(404, "campaign_not_found", "No such campaign.");
            JsonObject account = GreenUpHandlers.accountOf(greenup, user);
            boolean enrolled = enrolledIn(account).contains(campaign.get("id"));
            JsonObject quests = Store.obj(account, "quests");
            JsonArray ids = Store.arr(campaign, "quest_ids");
            int completed = 0;
            for (JsonElement id : ids) {
                JsonObject progress = quests == null ? null : Store.obj(quests, id.getAsString());
                if (progress != null && Store.num(progress, "claimed", 0) + Store.num(progress, "claimables", 0) > 0) completed++;
            }
            JsonObject out = new JsonObject();
            out.add("id", campaign.get("id"));
            out.add("title", campaign.get("title"));
            out.add("campaign_url", campaign.get("campaign_url"));
            out.addProperty("is_enrolled", enrolled);
            out.addProperty("completed", completed);
            out.addProperty("total", ids.size());
            out.addProperty("status", !enrolled ? "ACTIVE" : completed == ids.size() ? "COMPLETED" : "ENROLLED");
            out.add("status_message", enrolled ? campaign.get("message_enrolled") : campaign.get("message_active"));
            out.add("status_cta_copy", campaign.get("status_cta_copy"));
            out.add("status_cta_url", campaign.get("status_cta_url"));
            return Reply.ok(out);
        }
    }

    private Reply enrol(Call call, Store store) {
        JsonObject user = call.user();
        String id = Store.str(call.json(), "id");
        synchronized (store) {
            JsonObject greenup = store.section("greenup");
            JsonObject campaign = Store.find(Store.arr(greenup, "campaigns"), "id", id, false);
            if (campaign == null) return Reply.error(404, "campaign_not_found", "No such campaign.");
            JsonObject account = GreenUpHandlers.accountOf(greenup, user);
            if (Store.num(account, "points", 0) < Store.num(campaign, "min_points", 0)) {
                return Reply.error(403, "user_not_eligible", "You are not eligible for this campaign.");
            }
            JsonArray enrolled = enrolledIn(account);
            if (!enrolled.contains(campaign.get("id"))) enrolled.add(campaign.get("id"));
            JsonObject out = new JsonObject();
            out.addProperty("status", "ENROLLED");
            return Reply.ok(out);
        }
    }

    private static JsonArray enrolledIn(JsonObject account) {
        if (!account.has("campaigns_enrolled")) account.add("campaigns_enrolled", new JsonArray());
        return account.getAsJsonArray("campaigns_enrolled");
    }
}
