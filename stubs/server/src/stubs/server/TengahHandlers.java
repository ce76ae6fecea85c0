// Part of the backend stand-in for the app (stubs/): MyTengah's cooling service (FcuRepository, the GraphQL endpoint /ccs/graphql).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The cooling service's GraphQL endpoint, for a signed-in user and one of their utility accounts
 * (an account of a premise they own or are a member of): getPairedFCUs (the indoor cooling units
 * paired under the account) and getCurrentUser (whether the user has been onboarded to MyTengah
 * for it). Units and onboarding come from data.json "tengah".accounts; an account not listed
 * there has no units and is not onboarded. Refusals are GraphQL errors.
 */
public final class TengahHandlers implements Area {

    @Override
    public void register(Router router, Store store) {
        router.open("POST", "/ccs/graphql", call -> graphql(call, store));
    }

    private Reply graphql(Call call, Store store) {
        JsonObject body = call.json();
        String query = Store.str(body, "query");
        JsonObject variables = Store.obj(body, "variables");
        if (query == null) return Reply.error(400, "invalid_request", "The body needs a GraphQL query.");
        JsonObject user = store.sessions.authenticate(call.header("Authorization"), call.header("X-id-token"));
        if (user == null) return graphqlError("unauthorized", "This operation needs a signed-in user.", 401);
        String accountNumber = Store.str(variables, "utilityAccountNumber");
        synchronized (store) {
            if (accountNumber == null || !holdsAccount(store, Store.str(user, "id"), accountNumber)) {
                return graphqlError("forbidden", "The account is not one of the user's.", 403);
            }
            JsonObject account = Store.find(Store.arr(store.section("tengah"), "accounts"), "account_number", accountNumber, false);
            if (query.contains("getPairedFCUs")) {
                JsonArray units = new JsonArray();
                if (account != null) {
                    for (JsonElement e : Store.arr(account, "paired_fcus")) {
                        JsonObject fcu = e.getAsJsonObject();
                        JsonObject out = new JsonObject();
                        out.addProperty("thingName", Store.str(fcu, "thing_name"));
                        out.addProperty("displayName", Store.str(fcu, "display_name"));
                        units.add(out);
                    }
                }
                return data("getPairedFCUs", units);
            }
            if (query.contains("getCurrentUser")) {
                JsonObject current = new JsonObject();
                current.addProperty("isOnboarded", account != null && Store.bool(account, "onboarded", false));
                return data("getCurrentUser", current);
            }
        }
        return graphqlError("unknown_operation", "The stub does not answer this cooling service operation.", 400);
    }

    /** Whether a premise that the user owns or is a member of holds the account. */
    private static boolean holdsAccount(Store store, String userId, String accountNumber) {
        for (JsonElement p : store.list("premises")) {
            JsonObject premise = p.getAsJsonObject();
            boolean member = userId.equals(Store.str(premise, "owner"))
                    || Store.find(Store.arr(premise, "members"), "user", userId, false) != null;
            if (member && Store.find(Store.arr(premise, "accounts"), "account_number", accountNumber, false) != null) {
                return true;
            }
        }
        return false;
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
}
