// Part of the backend stand-in for the app (stubs/): GreenUP (OneUpApi, the GraphQL endpoint /1up/graphql).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * GreenUP's GraphQL endpoint. The document in the body picks the operation (by its root field):
 * the green account and tiers, quests by id, the ongoing themes, completing a quest (plain, stamp
 * or quiz) and claiming its points. Quests, tiers and themes come from data.json "greenup"; each
 * user's points and progress per quest live in "greenup".accounts, in memory: completing a quest
 * gives it a claimable, claiming adds the quest's points to the account (which raises the tier)
 * and, once claimed maxCount times, the quest is CLAIMED; the last quest of a theme claimed also
 * adds the theme's main quest's points.
 *
 * A guest may read quests, tiers and themes (without progress); the rest needs a signed-in user.
 * Refusals are GraphQL errors: {"data": null, "errors": [{message, path, extensions}]}.
 */
public final class GreenUpHandlers implements Area {

    /** The server's state, for the clock. */
    private static Store clockSource;

    @Override
    public void register(Router router, Store store) {
        clockSource = store;
        router.open("POST", "/1up/graphql", call -> graphql(call, store));
        router.authed("POST", "/jarvis/v1/ebill/switch", call -> switchEbill(call.user(), store));
        router.authed("POST", "/jarvis/v1/greenup/link-utilities", call -> linkUtilities(call.user(), store));
    }

    /**
     * The GreenUP quest A-LINK-UTILITIES is completed once (a claimable) for a user who has a
     * utilities account (the me:uportal scope); others are told to link one first.
     */
    private static Reply linkUtilities(JsonObject user, Store store) {
        synchronized (store) {
            boolean linked = false;
            for (JsonElement scope : Store.arr(user, "scopes")) linked |= "me:uportal".equals(scope.getAsString());
            if (!linked) return Reply.error(403, "no_utilities_account", "Link a utilities account first.");
            complete(store.section("greenup"), user, "A-LINK-UTILITIES", "completeQuest");
            JsonObject out = new JsonObject();
            out.addProperty("status", "SUCCESS");
            return Reply.ok(out);
        }
    }

    /**
     * The user switches to e-bills: from now on no paper bills (user.ebill), and the GreenUP
     * quest A-SWITCH-EBILL is completed once (a claimable), unless it was already.
     */
    private static Reply switchEbill(JsonObject user, Store store) {
        synchronized (store) {
            user.addProperty("ebill", true);
            complete(store.section("greenup"), user, "A-SWITCH-EBILL", "completeQuest");
            JsonObject out = new JsonObject();
            out.addProperty("status", "SUCCESS");
            return Reply.ok(out);
        }
    }

    /**
     * Completes [questId] for the user once (a claimable) when an action elsewhere does what the
     * quest asks (a saved notification setting); a quest done already stays as it is.
     */
    static void completeFor(Store store, JsonObject user, String questId) {
        synchronized (store) {
            complete(store.section("greenup"), user, questId, "completeQuest");
        }
    }

    private Reply graphql(Call call, Store store) {
        JsonObject body = call.json();
        String query = Store.str(body, "query");
        JsonObject variables = Store.obj(body, "variables");
        if (query == null) return Reply.error(400, "invalid_request", "The body needs a GraphQL query.");
        JsonObject user = store.sessions.authenticate(call.header("Authorization"), call.header("X-id-token"));
        synchronized (store) {
            JsonObject greenup = store.section("greenup");
            // The operation is chosen by the first of these names that appears anywhere in the
            // query text, checked in this order, and only that one root field is answered. A
            // GraphQL server instead parses the document and answers every root field the query
            // selects.
            if (query.contains("questsByIDs")) return data("questsByIDs", questsByIds(greenup, user, variables));
            if (query.contains("ongoingThemes")) return data("ongoingThemes", themes(greenup, user));
            if (query.contains("tiers")) return data("tiers", edges(Store.arr(greenup, "tiers")));
            if (user == null) return graphqlError("unauthorized", "This operation needs a signed-in user.", 401);
            if (query.contains("redeemGift")) return redeemGift(greenup, user, Store.str(variables, "code"), Store.str(variables, "pin"));
            if (query.contains("claimQuestRewards")) return claim(greenup, user, Store.str(variables, "questID"));
            if (query.contains("completeChallenge")) return complete(greenup, user, Store.str(variables, "questID"), "completeChallenge");
            if (query.contains("completeQuiz")) return completeQuiz(greenup, user, Store.obj(variables, "input"));
            if (query.contains("completeQuest")) {
                return complete(greenup, user, Store.str(Store.obj(variables, "input"), "questID"), "completeQuest");
            }
            if (query.contains("completedCO2eQuestionnaires")) return data("completed", co2Questionnaires(user));
            if (query.contains("account")) return data("account", node(account(greenup, user)));
        }
        return graphqlError("unknown_operation", "The stub does not answer this GreenUP operation.", 400);
    }

    // ---- reads -----------------------------------------------------------------------------

    private static JsonObject questsByIds(JsonObject greenup, JsonObject user, JsonObject variables) {
        JsonArray out = new JsonArray();
        for (JsonElement id : Store.arr(variables, "ids")) {
            JsonObject quest = Store.find(Store.arr(greenup, "quests"), "id", id.getAsString(), false);
            if (quest != null) out.add(questNode(greenup, user, quest));
        }
        return edgesOf(out);
    }

    private static JsonObject themes(JsonObject greenup, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement t : Store.arr(greenup, "themes")) {
            JsonObject theme = t.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("maxCount", Store.num(theme, "maxCount", 0));
            info.addProperty("moreHeader", Store.str(theme, "moreHeader"));
            info.addProperty("moreDescription", Store.str(theme, "moreDescription"));
            JsonArray current = new JsonArray();
            JsonArray logs = new JsonArray();
            JsonObject firstOpen = null;
            int cleared = 0;
            for (JsonElement q : Store.arr(theme, "quests")) {
                JsonObject quest = Store.find(Store.arr(greenup, "quests"), "id", q.getAsString(), false);
                if (quest == null) continue;
                JsonObject node = questNode(greenup, user, quest);
                current.add(node);
                if ("CLAIMED".equals(Store.str(node, "status"))) {
                    cleared++;
                    logs.add(questLog(Store.str(quest, "id"), Store.str(quest, "type")));
                } else if (firstOpen == null) {
                    firstOpen = node;
                }
            }
            JsonObject main = Store.find(Store.arr(greenup, "quests"), "id", Store.str(theme, "mainQuest"), false);
            JsonObject item = new JsonObject();
            item.add("themeInfo", node(info));
            item.add("mainQuest", node(main == null ? null : questNode(greenup, user, main)));
            item.add("currentQuest", node(firstOpen));
            item.addProperty("clearedQuestsNumber", cleared);
            item.add("currentQuests", edgesOf(current));
            item.add("completedQuestLogs", edgesOf(logs));
            out.add(item);
        }
        return edgesOf(out);
    }

    /** The quest as questsByIDs answers it; with a user, also its status, claimables and stats. */
    private static JsonObject questNode(JsonObject greenup, JsonObject user, JsonObject quest) {
        JsonObject node = new JsonObject();
        for (String key : List.of("id", "name", "description", "remarks", "type", "frequency", "startAt", "endAt",
                "referralURL", "partnerName", "action", "assetID", "quizID", "excerpt")) {
            node.add(key, quest.get(key));
        }
        node.addProperty("points", Store.num(quest, "points", 0));
        node.addProperty("maxCount", Store.num(quest, "maxCount", 1));
        node.add("campaigns", edgesOf(new JsonArray()));
        node.add("metadata", quest.get("metadata"));
        if (user != null) {
            // A referral quest's link carries the signed-in user's own referral code.
            if (quest.has("referralCodeParam")) {
                node.addProperty("referralURL", Store.str(quest, "referralURL") + Store.str(user, "my_referral_code"));
            }
            JsonObject progress = progress(greenup, user, Store.str(quest, "id"));
            node.addProperty("status", status(quest, progress));
            node.addProperty("claimables", Store.num(progress, "claimables", 0));
            JsonObject stat = new JsonObject();
            stat.addProperty("id", Store.str(user, "id") + ":" + Store.str(quest, "id"));
            stat.addProperty("claimedNumber", Store.num(progress, "claimed", 0));
            stat.addProperty("totalClaimedNumber", Store.num(progress, "claimed", 0));
            stat.addProperty("createdAt", Store.str(progress, "createdAt"));
            stat.addProperty("updatedAt", Store.str(progress, "updatedAt"));
            node.add("accountQuestStat", node(stat));
        }
        return node;
    }

    static String status(JsonObject quest, JsonObject progress) {
        long maxCount = Store.num(quest, "maxCount", 1);
        if (maxCount > 0 && Store.num(progress, "claimed", 0) >= maxCount) return "CLAIMED";
        if (Store.num(progress, "claimables", 0) > 0) return "COMPLETED";
        return "ACTIVE";
    }

    /** The user's green account: total points and the tier those points reach. */
    private static JsonObject account(JsonObject greenup, JsonObject user) {
        JsonObject account = accountOf(greenup, user);
        long points = Store.num(account, "points", 0);
        JsonObject node = new JsonObject();
        node.addProperty("id", Store.str(user, "id"));
        node.addProperty("totalPoints", points);
        node.addProperty("projectedLevelStatus", "MAINTAIN");
        node.add("taltaniaId", account.get("taltaniaId"));
        node.add("tier", node(tierFor(greenup, points)));
        return node;
    }

    static JsonObject tierFor(JsonObject greenup, long points) {
        JsonObject best = null;
        for (JsonElement t : Store.arr(greenup, "tiers")) {
            JsonObject tier = t.getAsJsonObject();
            if (Store.num(tier, "levelStartingPoint", 0) <= points
                    && (best == null || Store.num(tier, "level", 0) > Store.num(best, "level", 0))) {
                best = tier;
            }
        }
        return best;
    }

    // ---- writes ----------------------------------------------------------------------------

    private static Reply complete(JsonObject greenup, JsonObject user, String questId, String root) {
        JsonObject quest = Store.find(Store.arr(greenup, "quests"), "id", questId, false);
        if (quest == null) return graphqlError("quest_not_found", "No quest " + questId + ".", 404);
        JsonObject progress = progress(greenup, user, questId);
        long maxCount = Store.num(quest, "maxCount", 1);
        long done = Store.num(progress, "claimed", 0) + Store.num(progress, "claimables", 0);
        if (maxCount > 0 && done >= maxCount) {
            return graphqlError("quest_already_completed", "This quest has already been completed.", 409);
        }
        // A promo code quest gives out at most totalGifts codes, counted over every user's account.
        if ("PROMOCODE".equals(Store.str(quest, "type")) && givenOut(greenup, questId) >= Store.num(quest, "totalGifts", 0)) {
            return graphqlError("promo_code_insufficient", "All the promo codes of this quest have been given out.", 409);
        }
        progress.addProperty("claimables", Store.num(progress, "claimables", 0) + 1);
        progress.addProperty("updatedAt", nowText());
        JsonObject log = questLog(questId, Store.str(quest, "type"));
        if ("completeQuest".equals(root)) {
            JsonArray list = new JsonArray();
            list.add(log);
            return data(root, edgesOf(list));
        }
        return data(root, node(log));
    }

    /**
     * A quiz answer: questionID is the quest that the quiz is taken for (the app knows the quiz by
     * its one question); when answerID is that question's answer, the quest is completed, else the
     * error quiz_answer_incorrect.
     */
    private static Reply completeQuiz(JsonObject greenup, JsonObject user, JsonObject input) {
        String quizId = Store.str(input, "quizID");
        JsonObject quiz = Store.find(Store.arr(greenup, "quizzes"), "id", quizId, false);
        if (quiz == null) return graphqlError("quiz_not_found", "No quiz " + quizId + ".", 404);
        JsonObject question = Store.arr(quiz, "questions").get(0).getAsJsonObject();
        if (!String.valueOf(Store.str(question, "answer")).equals(Store.str(input, "answerID"))) {
            return graphqlError("quiz_answer_incorrect", "That is not the right answer.", 422);
        }
        for (JsonElement q : Store.arr(greenup, "quests")) {
            if (quizId.equals(Store.str(q.getAsJsonObject(), "quizID"))
                    && Store.str(q.getAsJsonObject(), "id").equals(Store.str(input, "questionID"))) {
                Reply done = complete(greenup, user, Store.str(q.getAsJsonObject(), "id"), "completeChallenge");
                if (done.status != 200 || isError(done)) return done;
            }
        }
        JsonObject node = new JsonObject();
        node.addProperty("id", quizId);
        return data("completeQuiz", node(node));
    }

    private static Reply claim(JsonObject greenup, JsonObject user, String questId) {
        JsonObject quest = Store.find(Store.arr(greenup, "quests"), "id", questId, false);
        if (quest == null) return graphqlError("quest_not_found", "No quest " + questId + ".", 404);
        JsonObject progress = progress(greenup, user, questId);
        long claimables = Store.num(progress, "claimables", 0);
        if (claimables <= 0) return graphqlError("nothing_to_claim", "There are no points to claim for this quest.", 409);
        long points = Store.num(quest, "points", 0);
        JsonObject account = accountOf(greenup, user);
        account.addProperty("points", Store.num(account, "points", 0) + points * claimables);
        progress.addProperty("claimed", Store.num(progress, "claimed", 0) + claimables);
        progress.addProperty("claimables", 0);
        progress.addProperty("updatedAt", nowText());
        JsonArray rewards = new JsonArray();
        for (long i = 0; i < claimables; i++) {
            JsonObject reward = new JsonObject();
            reward.addProperty("questPoints", points);
            rewards.add(reward);
        }
        // Claiming the last quest of a theme also gives the theme's own points (its main quest's), once.
        for (JsonElement t : Store.arr(greenup, "themes")) {
            JsonObject theme = t.getAsJsonObject();
            boolean inTheme = false;
            boolean allClaimed = true;
            for (JsonElement q : Store.arr(theme, "quests")) {
                JsonObject themeQuest = Store.find(Store.arr(greenup, "quests"), "id", q.getAsString(), false);
                inTheme |= q.getAsString().equals(questId);
                allClaimed &= themeQuest != null && "CLAIMED".equals(status(themeQuest, progress(greenup, user, q.getAsString())));
            }
            JsonObject main = Store.find(Store.arr(greenup, "quests"), "id", Store.str(theme, "mainQuest"), false);
            if (!inTheme || !allClaimed || main == null) continue;
            JsonObject mainProgress = progress(greenup, user, Store.str(main, "id"));
            if (Store.num(mainProgress, "claimed", 0) > 0) continue;
            long bonus = Store.num(main, "points", 0);
            account.addProperty("points", Store.num(account, "points", 0) + bonus);
            mainProgress.addProperty("claimed", 1);
            mainProgress.addProperty("updatedAt", nowText());
            JsonObject reward = new JsonObject();
            reward.addProperty("questPoints", bonus);
            rewards.add(reward);
        }
        JsonObject out = new JsonObject();
        out.add("rewardsCollection", edgesOf(rewards));
        out.add("giftsCollection", edgesOf(new JsonArray()));
        return data("claimQuestRewards", out);
    }

    /**
     * The merchant redeems the user's voucher [code] by keying in its PIN (greenup.merchant_pins by
     * the voucher's merchant): the voucher becomes REDEEMED. A voucher that is not the user's, one
     * used or expired already, or a wrong PIN is refused.
     */
    private static Reply redeemGift(JsonObject greenup, JsonObject user, String code, String pin) {
        JsonObject gift = code == null ? null : Store.find(GreenUpRestHandlers.giftsOf(greenup, user), "code", code, false);
        if (gift == null) return graphqlError("gift_not_found", "This reward could not be found.", 404);
        String status = Store.str(gift, "status");
        if (status != null && !"AVAILABLE".equals(status)) {
            return graphqlError("gift_not_available", "This reward has already been used.", 409);
        }
        String expected = Store.str(Store.obj(greenup, "merchant_pins"), Store.str(gift, "merchantName"));
        if (expected == null || !expected.equals(pin)) {
            return graphqlError("invalid_pin", "The PIN is incorrect. Please ask the merchant to key it in again.", 400);
        }
        gift.addProperty("status", "REDEEMED");
        gift.addProperty("redeemedAt", nowText());
        JsonObject node = new JsonObject();
        for (String key : new String[] {"code", "status", "origin", "expireAt"}) node.add(key, gift.get(key));
        return data("redeemGift", node(node));
    }

    /**
     * The user's completed carbon footprint questionnaires (users[].co2e_questionnaires: version and
     * completed_at), each with its result's date.
     */
    private static JsonObject co2Questionnaires(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement q : Store.arr(user, "co2e_questionnaires")) {
            JsonObject result = new JsonObject();
            result.addProperty("createdAt", Store.str(q.getAsJsonObject(), "completed_at"));
            JsonArray past = new JsonArray();
            past.add(node(result));
            JsonObject pastResults = new JsonObject();
            pastResults.add("edges", past);
            JsonObject results = new JsonObject();
            results.add("pastResults", pastResults);
            JsonObject item = new JsonObject();
            item.addProperty("version", Store.str(q.getAsJsonObject(), "version"));
            item.add("results", results);
            out.add(item);
        }
        return edgesOf(out);
    }

    // ---- state -----------------------------------------------------------------------------

    /** greenup.accounts[userId], made on first use with the data file's starting points. */
    static JsonObject accountOf(JsonObject greenup, JsonObject user) {
        JsonObject accounts = Store.obj(greenup, "accounts");
        if (accounts == null) {
            accounts = new JsonObject();
            greenup.add("accounts", accounts);
        }
        String id = Store.str(user, "id");
        JsonObject account = Store.obj(accounts, id);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("points", Store.num(greenup, "starting_points", 0));
            accounts.add(id, account);
        }
        return account;
    }

    /** How many times [questId] was completed, claimed or not, over all users' accounts. */
    private static long givenOut(JsonObject greenup, String questId) {
        long count = 0;
        JsonObject accounts = Store.obj(greenup, "accounts");
        if (accounts == null) return 0;
        for (String id : accounts.keySet()) {
            JsonObject progress = Store.obj(Store.obj(accounts.getAsJsonObject(id), "quests"), questId);
            if (progress != null) count += Store.num(progress, "claimed", 0) + Store.num(progress, "claimables", 0);
        }
        return count;
    }

    /** A friend signed up with the user's referral code: each referral quest gets one more claimable. */
    static void referred(JsonObject greenup, JsonObject user) {
        for (JsonElement e : Store.arr(greenup, "quests")) {
            JsonObject quest = e.getAsJsonObject();
            if (!quest.has("referralCodeParam")) continue;
            JsonObject progress = progress(greenup, user, Store.str(quest, "id"));
            progress.addProperty("claimables", Store.num(progress, "claimables", 0) + 1);
            progress.addProperty("updatedAt", nowText());
        }
    }

    static JsonObject progress(JsonObject greenup, JsonObject user, String questId) {
        JsonObject account = accountOf(greenup, user);
        JsonObject quests = Store.obj(account, "quests");
        if (quests == null) {
            quests = new JsonObject();
            account.add("quests", quests);
        }
        JsonObject progress = Store.obj(quests, questId);
        if (progress == null) {
            progress = new JsonObject();
            progress.addProperty("claimables", 0);
            progress.addProperty("claimed", 0);
            progress.addProperty("createdAt", nowText());
            progress.addProperty("updatedAt", nowText());
            quests.add(questId, progress);
        }
        return progress;
    }

    private static String nowText() {
        return Store.UTC.format(clockSource.now());
    }

    // ---- shapes ----------------------------------------------------------------------------

    private static JsonObject questLog(String questId, String type) {
        JsonObject log = new JsonObject();
        log.addProperty("questID", questId);
        log.addProperty("id", questId + "-" + System.nanoTime());
        log.addProperty("questType", type);
        log.addProperty("createdAt", nowText());
        log.addProperty("updatedAt", nowText());
        return log;
    }

    private static JsonObject node(JsonObject value) {
        JsonObject out = new JsonObject();
        out.add("node", value);
        return out;
    }

    private static JsonObject edges(JsonArray values) {
        JsonArray copy = new JsonArray();
        for (JsonElement e : values) copy.add(e.deepCopy());
        return edgesOf(copy);
    }

    private static JsonObject edgesOf(JsonArray values) {
        List<JsonElement> nodes = new ArrayList<>();
        values.forEach(nodes::add);
        JsonArray edges = new JsonArray();
        for (JsonElement v : nodes) {
            JsonObject edge = new JsonObject();
            edge.add("node", v);
            edges.add(edge);
        }
        JsonObject out = new JsonObject();
        out.add("edges", edges);
        return out;
    }

    private static Reply data(String root, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(root, value);
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.add("errors", null);
        return Reply.ok(out);
    }

    private static Reply graphqlError(String code, String message, int status) {
        JsonObject extensions = new JsonObject();
        extensions.addProperty("error", code);
        extensions.addProperty("error_description", message);
        extensions.addProperty("status", status);
        extensions.addProperty("classification", status >= 500 ? "INTERNAL_ERROR" : "BAD_REQUEST");
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.add("path", new JsonArray());
        error.add("extensions", extensions);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject out = new JsonObject();
        out.add("data", null);
        out.add("errors", errors);
        return Reply.ok(out);
    }

    private static boolean isError(Reply reply) {
        return new String(reply.body, java.nio.charset.StandardCharsets.UTF_8).contains("\"errors\":[");
    }
}
