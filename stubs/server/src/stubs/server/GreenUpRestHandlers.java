// Part of the backend stand-in for the app (stubs/): GreenUP's REST side (GreenUpApi): quests and
// quest stats, Taltania partner rewards (campaigns, claims, vouchers) and the GreenUP report.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashSet;
import java.util.Set;

/**
 * The REST paths of GreenUpApi (all chosen: the app's code names none). Quests are data.json
 * "greenup".quests, shown in snake case; a user's stats are the same progress that the GraphQL
 * endpoint keeps (GreenUpHandlers.progress); an instant reward (a quest with "totalGifts") has
 * as many gifts left as its total less the times all users have claimed it. Taltania campaigns
 * are "greenup".taltania.campaigns, each with a "stock": claiming one takes a unit of stock, needs the user's tier level to be among
 * the campaign's "1up_level" (when it lists any) and is allowed once a calendar month; it gives the
 * user an active voucher. A premise's report is "open" until it is asked for, then "ready".
 */
public final class GreenUpRestHandlers implements Area {

    @Override
    public void register(Router router, Store store) {
        router.open("GET", "/greenup/v2/quests", call -> quests(call, store));
        router.authed("GET", "/greenup/v2/quests/stats", call -> stats(call, store));
        router.open("GET", "/greenup/v1/public/taltania/campaigns", call -> campaigns(store));
        router.authed("GET", "/greenup/v1/taltania/campaigns", call -> campaigns(store));
        router.authed("GET", "/greenup/v1/taltania/claimed", call -> claimed(call, store));
        router.authed("GET", "/greenup/v1/taltania/vouchers", call -> vouchers(call, store));
        router.authed("POST", "/greenup/v1/taltania/claim", call -> claim(call, store));
        router.authed("POST", "/greenup/v1/reports", call -> askReport(call, store));
        router.authed("GET", "/greenup/v1/reports/{premise_id}", call -> report(call, store));
        router.authed("GET", "/greenup/v1/reports/{premise_id}/file", call -> reportFile(call, store));
        router.open("GET", "/greenup/v1/merchant-categories", call -> merchantCategories(store));
        router.authed("GET", "/greenup/v1/gifts", call -> gifts(call, store));
        router.authed("GET", "/greenup/v1/gifts/{id}", call -> gift(call, store));
    }

    // ---- rewards: merchant categories and the user's vouchers (gifts) ----------------------

    private Reply merchantCategories(Store store) {
        synchronized (store) {
            return Reply.ok(Store.arr(store.section("greenup"), "merchant_categories").deepCopy());
        }
    }

    private Reply gifts(Call call, Store store) {
        JsonObject user = call.user();
        synchronized (store) {
            return Reply.ok(giftsOf(store.section("greenup"), user).deepCopy());
        }
    }

    /** One of the user's vouchers, by its id. */
    private Reply gift(Call call, Store store) {
        synchronized (store) {
            JsonObject gift = Store.find(giftsOf(store.section("greenup"), call.user()), "id", call.param("id"), false);
            if (gift == null) return Reply.error(404, "gift_not_found", "No such reward.");
            return Reply.ok(gift.deepCopy());
        }
    }

    /**
     * The user's vouchers (greenup.accounts[userId].gifts), made on first use from the data file's
     * starting_gifts; a claimed reward adds one, redeeming one marks it REDEEMED.
     */
    static JsonArray giftsOf(JsonObject greenup, JsonObject user) {
        JsonObject account = GreenUpHandlers.accountOf(greenup, user);
        JsonArray gifts = Store.arr(account, "gifts");
        if (!account.has("gifts")) {
            gifts = Store.arr(greenup, "starting_gifts").deepCopy();
            account.add("gifts", gifts);
        }
        return gifts;
    }

    // ---- quests ----------------------------------------------------------------------------

    private Reply quests(Call call, Store store) {
        synchronized (store) {
            JsonObject greenup = store.section("greenup");
            Set<String> ids = ids(call.query("ids"));
            JsonArray out = new JsonArray();
            for (JsonElement q : Store.arr(greenup, "quests")) {
                JsonObject quest = q.getAsJsonObject();
                if (ids != null && !ids.contains(Store.str(quest, "id"))) continue;
                JsonObject item = new JsonObject();
                item.add("id", quest.get("id"));
                item.add("name", quest.get("name"));
                item.add("description", quest.get("description"));
                item.add("excerpt", quest.get("excerpt"));
                item.add("type", quest.get("type"));
                item.add("action", quest.get("action"));
                item.add("frequency", quest.get("frequency"));
                item.add("asset_id", quest.get("assetID"));
                item.add("quiz_ad_id", quest.get("quizID"));
                item.add("referral_url", quest.get("referralURL"));
                item.add("start_at", quest.get("startAt"));
                item.add("quest_category_id", quest.get("questCategoryID"));
                item.addProperty("points", Store.num(quest, "points", 0));
                item.addProperty("max_count", Store.num(quest, "maxCount", 1));
                if (quest.has("totalGifts")) {
                    // An instant reward (stamp, promo code): its merchant and the gifts left.
                    item.add("reward_title", quest.get("rewardTitle"));
                    item.add("merchant", quest.get("merchant"));
                    item.add("merchant_category_id", quest.get("merchantCategoryID"));
                    item.add("tnc", quest.get("tnc"));
                    long total = Store.num(quest, "totalGifts", 0);
                    item.addProperty("total_gifts", total);
                    item.addProperty("available_gifts", Math.max(0, total - taken(greenup, Store.str(quest, "id"))));
                }
                out.add(item);
            }
            return Reply.ok(out);
        }
    }

    private Reply stats(Call call, Store store) {
        JsonObject user = call.user();
        synchronized (store) {
            JsonObject greenup = store.section("greenup");
            Set<String> ids = ids(call.query("ids"));
            JsonArray out = new JsonArray();
            for (JsonElement q : Store.arr(greenup, "quests")) {
                JsonObject quest = q.getAsJsonObject();
                String id = Store.str(quest, "id");
                if (ids != null && !ids.contains(id)) continue;
                JsonObject progress = GreenUpHandlers.progress(greenup, user, id);
                long claimables = Store.num(progress, "claimables", 0);
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("status", GreenUpHandlers.status(quest, progress));
                item.addProperty("claimables", claimables);
                item.addProperty("claimable_leaves", claimables * Store.num(quest, "points", 0));
                item.addProperty("total_claimed", Store.num(progress, "claimed", 0));
                JsonObject claimed = new JsonObject();
                claimed.addProperty("claimed_number", Store.num(progress, "claimed", 0));
                item.add("stats", claimed);
                out.add(item);
            }
            return Reply.ok(out);
        }
    }

    /** How many times the users (greenup.accounts) have claimed the quest [questId]: gifts taken. */
    private static long taken(JsonObject greenup, String questId) {
        long taken = 0;
        JsonObject accounts = Store.obj(greenup, "accounts");
        if (accounts == null) return 0;
        for (String userId : accounts.keySet()) {
            taken += Store.num(Store.obj(Store.obj(accounts.getAsJsonObject(userId), "quests"), questId), "claimed", 0);
        }
        return taken;
    }

    private static Set<String> ids(String query) {
        if (query == null || query.isBlank()) return null;
        Set<String> ids = new HashSet<>();
        for (String id : query.split(",")) ids.add(id.trim());
        return ids;
    }

    // ---- Taltania rewards ------------------------------------------------------------------

    private Reply campaigns(Store store) {
        synchronized (store) {
            JsonArray out = new JsonArray();
            for (JsonElement c : Store.arr(taltania(store), "campaigns")) {
                JsonObject campaign = c.getAsJsonObject().deepCopy();
                campaign.addProperty("fully_claimed", Store.num(campaign, "stock", 0) <= 0);
                campaign.remove("stock");
                campaign.remove("voucher_days");
                out.add(campaign);
            }
            return Reply.ok(out);
        }
    }

    /** The user's claims whose time is between ?from and ?to (inclusive), as reward ids. */
    private Reply claimed(Call call, Store store) {
        JsonObject user = call.user();
        Instant from = Store.time(call.query("from"));
        Instant to = Store.time(call.query("to"));
        synchronized (store) {
            JsonArray out = new JsonArray();
            for (JsonElement v : vouchersOf(store, user)) {
                JsonObject voucher = v.getAsJsonObject();
                Instant at = Store.time(Store.str(voucher, "claimed_at"));
                if (at == null || (from != null && at.isBefore(from)) || (to != null && at.isAfter(to))) continue;
                JsonObject item = new JsonObject();
                item.add("reward_id", voucher.get("reward_id"));
                out.add(item);
            }
            return Reply.ok(out);
        }
    }

    /** The user's vouchers; one past its expiry date reads "expired". */
    private Reply vouchers(Call call, Store store) {
        JsonObject user = call.user();
        synchronized (store) {
            JsonArray out = new JsonArray();
            Instant now = store.now();
            for (JsonElement v : vouchersOf(store, user)) {
                JsonObject voucher = v.getAsJsonObject().deepCopy();
                Instant expiry = Store.time(Store.str(voucher, "expiry_date"));
                if (expiry != null && expiry.isBefore(now)) voucher.addProperty("status", "expired");
                voucher.remove("reward_id");
                out.add(voucher);
            }
            return Reply.ok(out);
        }
    }

    private Reply claim(Call call, Store store) {
        JsonObject user = call.user();
        String rewardId = Store.str(call.json(), "reward_id");
        synchronized (store) {
            JsonObject greenup = store.section("greenup");
            JsonObject campaign = Store.find(Store.arr(taltania(store), "campaigns"), "reward_id", rewardId, false);
            if (campaign == null) return Reply.error(404, "reward_not_found", "No reward " + rewardId + ".");
            Instant now = store.now();
            Instant end = Store.time(Store.str(campaign, "end_date"));
            if (end != null && end.isBefore(now)) return Reply.error(422, "reward_ended", "This reward has ended.");
            if (Store.num(campaign, "stock", 0) <= 0) {
                return Reply.error(409, "reward_fully_claimed", "This reward has been fully claimed.");
            }
            JsonArray levels = Store.arr(campaign, "1up_level");
            long level = Store.num(GreenUpHandlers.tierFor(greenup, Store.num(GreenUpHandlers.accountOf(greenup, user), "points", 0)), "level", 0);
            boolean levelOk = levels.isEmpty();
            for (JsonElement l : levels) levelOk |= l.getAsLong() == level;
            if (!levelOk) return Reply.error(403, "tier_not_eligible", "Reach the reward's GreenUP level to claim it.");
            String month = Store.UTC.format(now).substring(0, 7);
            JsonArray vouchers = vouchersOf(store, user);
            for (JsonElement v : vouchers) {
                JsonObject voucher = v.getAsJsonObject();
                if (rewardId.equals(Store.str(voucher, "reward_id"))
                        && String.valueOf(Store.str(voucher, "claimed_at")).startsWith(month)) {
                    return Reply.error(409, "reward_already_claimed", "You have claimed this reward this month.");
                }
            }
            campaign.addProperty("stock", Store.num(campaign, "stock", 0) - 1);
            JsonObject voucher = new JsonObject();
            String voucherId = rewardId + "-" + Store.str(user, "id") + "-" + (vouchers.size() + 1);
            voucher.addProperty("reward_id", rewardId);
            voucher.addProperty("voucher_id", voucherId);
            voucher.addProperty("voucher_code", Integer.toHexString(voucherId.hashCode()).toUpperCase());
            voucher.addProperty("claimed_at", Store.UTC.format(now));
            voucher.addProperty("expiry_date",
                    Store.UTC.format(now.plus(Store.num(campaign, "voucher_days", 30), ChronoUnit.DAYS)));
            for (String key : new String[] {"title", "logo_url", "short_desc", "long_desc", "merchant_id",
                    "merchant_name", "outlets", "redemption_steps", "terms_of_use"}) {
                voucher.add(key, campaign.get(key));
            }
            voucher.addProperty("status", "active");
            vouchers.add(voucher);
            JsonObject out = new JsonObject();
            out.addProperty("voucher_id", voucherId);
            return Reply.ok(out);
        }
    }

    private static JsonObject taltania(Store store) {
        JsonObject taltania = Store.obj(store.section("greenup"), "taltania");
        return taltania == null ? new JsonObject() : taltania;
    }

    private static JsonArray vouchersOf(Store store, JsonObject user) {
        JsonObject account = GreenUpHandlers.accountOf(store.section("greenup"), user);
        JsonArray vouchers = Store.arr(account, "taltania_vouchers");
        if (!account.has("taltania_vouchers")) account.add("taltania_vouchers", vouchers);
        return vouchers;
    }

    // ---- GreenUP report --------------------------------------------------------------------

    private Reply askReport(Call call, Store store) {
        JsonObject user = call.user();
        String premiseId = Store.str(call.json(), "id");
        if (premiseId == null || premiseId.isBlank()) return Reply.error(400, "invalid_request", "The premise id is missing.");
        synchronized (store) {
            JsonObject reports = reportsOf(store, user);
            JsonObject report = new JsonObject();
            report.addProperty("asked_at", Store.UTC.format(store.now()));
            report.add("type", call.json().get("type"));
            report.add("address", call.json().get("address"));
            reports.add(premiseId, report);
            JsonObject out = new JsonObject();
            out.addProperty("status", "submitted");
            return Reply.ok(out);
        }
    }

    private Reply report(Call call, Store store) {
        JsonObject user = call.user();
        String premiseId = call.param("premise_id");
        synchronized (store) {
            JsonObject report = Store.obj(reportsOf(store, user), premiseId);
            JsonObject out = new JsonObject();
            if (report == null) {
                out.addProperty("status", "open");
            } else {
                out.addProperty("status", "ready");
                out.addProperty("report_url", call.baseUrl() + "/greenup/v1/reports/" + premiseId + "/file");
                out.addProperty("report_name", "GreenUP report " + premiseId + ".pdf");
            }
            return Reply.ok(out);
        }
    }

    /** A one-page PDF naming the premise, once its report has been asked for. */
    private Reply reportFile(Call call, Store store) {
        JsonObject user = call.user();
        String premiseId = call.param("premise_id");
        synchronized (store) {
            if (Store.obj(reportsOf(store, user), premiseId) == null) {
                return Reply.error(404, "report_not_found", "No report has been asked for this premise.");
            }
        }
        String text = "GreenUP report for premise " + premiseId;
        String page = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
                + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 100]/Contents 4 0 R>>endobj\n"
                + "4 0 obj<</Length " + (text.length() + 24) + ">>stream\nBT 10 50 Td (" + text + ") Tj ET\nendstream endobj\n"
                + "trailer<</Root 1 0 R>>\n%%EOF\n";
        return Reply.bytes(200, "application/pdf", page.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
    }

    private static JsonObject reportsOf(Store store, JsonObject user) {
        JsonObject account = GreenUpHandlers.accountOf(store.section("greenup"), user);
        JsonObject reports = Store.obj(account, "reports");
        if (reports == null) {
            reports = new JsonObject();
            account.add("reports", reports);
        }
        return reports;
    }
}
