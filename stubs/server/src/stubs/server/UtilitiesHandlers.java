// Part of the backend stand-in for the app (stubs/): the user's utilities account, premises and their accounts.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * The utility account (UtilityAccountInfoModel: status, bp_numbers, premises, and the first premise's
 * account_number, alternate_service_account_number, address_bp_number, allow_u_save) and one premise
 * (PremiseResponseModel) for UtilitiesProvider. A user sees the premises they own and those shared
 * with them (data.json premises[].owner / members[]); shared_resource_details is computed from the
 * viewer, the owner and the members.
 */
public final class UtilitiesHandlers implements Area {

    @Override
    public void register(Router router, Store store) {
        router.authed("GET", "/jarvis/v1/utilities/accounts", call -> accounts(call.user(), store));
        router.authed("GET", "/jarvis/v1/premises/{premise_id}", call -> premise(call, store));
        router.authed("POST", "/jarvis/v2/utilities/link", call -> link(call, store));
    }

    /**
     * POST /jarvis/v2/utilities/link {accountNo, postal, nric, source}: a premise account is found
     * by number among the linked premises and data.json session.unlinked_premises; the postal code
     * and the NRIC's last four must match. A commercial account is refused (company_not_allowed),
     * an owned one too (account_already_linked); otherwise the premise becomes the user's (moved
     * into the premises list) and the user gains the utilities scope.
     */
    private Reply link(Call call, Store store) {
        JsonObject body = call.json();
        String accountNo = Store.str(body, "accountNo");
        String postal = Store.str(body, "postal");
        String nric = Store.str(body, "nric");
        JsonObject session = store.data().getAsJsonObject("session");
        JsonArray unlinked = session == null ? new JsonArray() : Store.arr(session, "unlinked_premises");
        JsonObject premise = premiseWithAccount(store.list("premises"), accountNo);
        boolean linked = premise != null;
        if (premise == null) premise = premiseWithAccount(unlinked, accountNo);
        JsonObject details = Store.obj(premise, "address_details");
        if (premise == null || postal == null || !postal.equals(Store.str(details, "postal"))
                || (!linked && (nric == null || !nric.equalsIgnoreCase(Store.str(premise, "nric_last4"))))) {
            return Reply.error(400, "account_details_invalid", "The account details do not match our records.");
        }
        JsonObject account = Store.find(Store.arr(premise, "accounts"), "account_number", accountNo, false);
        if ("COM".equals(Store.str(account, "account_type"))) {
            return Reply.error(400, "company_not_allowed", "Business accounts are managed on the business portal.");
        }
        if (linked) {
            return Reply.error(409, "account_already_linked", "This account is already linked to a user.");
        }
        unlinked.remove(premise);
        premise.addProperty("owner", Store.str(call.user(), "id"));
        premise.remove("nric_last4");
        store.list("premises").add(premise);
        JsonArray scopes = Store.arr(call.user(), "scopes");
        if (!scopes.contains(new com.google.gson.JsonPrimitive("me:uportal"))) {
            scopes.add("me:uportal");
            call.user().add("scopes", scopes);
        }
        JsonObject out = new JsonObject();
        out.addProperty("email", Store.str(call.user(), "email"));
        return Reply.ok(out);
    }

    private static JsonObject premiseWithAccount(JsonArray premises, String accountNo) {
        if (accountNo == null) return null;
        for (JsonElement e : premises) {
            JsonObject p = e.getAsJsonObject();
            if (Store.find(Store.arr(p, "accounts"), "account_number", accountNo, false) != null) return p;
        }
        return null;
    }

    private Reply accounts(JsonObject user, Store store) {
        JsonArray premises = new JsonArray();
        for (JsonObject p : premisesOf(user, store)) premises.add(view(p, user, store));
        JsonObject out = new JsonObject();
        String status = Store.str(user, "account_status");
        out.addProperty("status", status != null ? status : premises.isEmpty() ? "NOT_LINKED" : "ACTIVE");
        out.add("bp_numbers", Store.arr(user, "bp_numbers").deepCopy());
        // A user without premises gets no list: the app takes the first premise of any list it is sent.
        if (!premises.isEmpty()) out.add("premises", premises);
        // The numbers of the first premise's account, the one the app shows, and whether it has U-Save.
        JsonArray first = premises.isEmpty() ? new JsonArray() : Store.arr(premises.get(0).getAsJsonObject(), "accounts");
        JsonObject account = first.isEmpty() ? null : first.get(0).getAsJsonObject();
        out.addProperty("account_number", Store.str(account, "account_number"));
        out.addProperty("alternate_service_account_number", Store.str(account, "alternate_service_account_number"));
        out.addProperty("address_bp_number", Store.str(account, "bp_number"));
        out.addProperty("allow_u_save", Store.bool(account, "allow_u_save", false));
        return Reply.ok(out);
    }

    private Reply premise(Call call, Store store) {
        String id = call.param("premise_id");
        for (JsonObject p : premisesOf(call.user(), store)) {
            if (id.equals(Store.str(p, "id"))) return Reply.ok(view(p, call.user(), store));
        }
        return Reply.error(404, "premise_not_found", "No premise " + id + " for this user.");
    }

    static List<JsonObject> premisesOf(JsonObject user, Store store) {
        String userId = Store.str(user, "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("premises")) {
            JsonObject p = e.getAsJsonObject();
            if (userId.equals(Store.str(p, "owner")) || member(p, userId) != null) out.add(p);
        }
        return out;
    }

    private static JsonObject member(JsonObject premise, String userId) {
        return Store.find(Store.arr(premise, "members"), "user", userId, false);
    }

    /** A premise as PremiseResponseModel, seen by {@code viewer}. */
    static JsonObject view(JsonObject p, JsonObject viewer, Store store) {
        String viewerId = Store.str(viewer, "id");
        JsonObject owner = store.userById(Store.str(p, "owner"));
        boolean isOwner = viewerId.equals(Store.str(p, "owner"));
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.str(p, "id"));
        JsonObject details = Store.obj(p, "address_details");
        out.addProperty("address", address(details));
        out.addProperty("type", Store.str(p, "type"));
        out.addProperty("active", Store.bool(p, "active", true));
        out.addProperty("oem_eligible", Store.bool(p, "oem_eligible", false));
        out.add("address_details", details == null ? null : details.deepCopy());
        for (String k : new String[] {"meter_details", "ppms_details", "contestable_details", "pledge_details"}) {
            JsonObject v = Store.obj(p, k);
            out.add(k, v == null ? null : v.deepCopy());
        }

        JsonArray accounts = new JsonArray();
        for (JsonElement e : Store.arr(p, "accounts")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("email", Store.str(owner, "email"));
            a.addProperty("address", address(details));
            accounts.add(a);
        }
        out.add("accounts", accounts);

        JsonObject shared = new JsonObject();
        shared.addProperty("id", "SR-" + Store.str(p, "id"));
        shared.addProperty("owner", isOwner);
        shared.addProperty("owner_iam_id", Store.str(owner, "id"));
        shared.addProperty("owner_name", Store.str(owner, "name"));
        shared.addProperty("owner_email", Store.str(owner, "email"));
        shared.addProperty("owner_display_name", Store.str(owner, "display_name"));
        shared.addProperty("max_users", Store.num(p, "max_users", 5));
        JsonArray users = new JsonArray();
        for (JsonElement e : Store.arr(p, "members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject u = store.userById(Store.str(m, "user"));
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(p, "id") + ":" + Store.str(m, "user"));
            o.addProperty("iam_id", Store.str(m, "user"));
            o.addProperty("name", Store.str(u, "name"));
            o.addProperty("email", Store.str(u, "email"));
            o.addProperty("display_name", Store.str(u, "display_name"));
            o.addProperty("fullAccess", Store.bool(m, "full_access", false));
            users.add(o);
        }
        shared.add("users", users);
        // Only the owner sees the open invites.
        shared.add("invites", isOwner ? Store.arr(p, "invites").deepCopy() : new JsonArray());
        out.add("shared_resource_details", shared);
        return out;
    }

    /** "BLK 123 Street #05-67 Singapore 123456" from address_details. */
    static String address(JsonObject d) {
        if (d == null) return null;
        StringBuilder b = new StringBuilder();
        String block = Store.str(d, "block");
        if (block != null) b.append(block).append(' ');
        if (Store.str(d, "street") != null) b.append(Store.str(d, "street"));
        if (Store.str(d, "floor") != null && Store.str(d, "unit") != null) {
            b.append(" #").append(Store.str(d, "floor")).append('-').append(Store.str(d, "unit"));
        }
        if (Store.str(d, "country") != null) b.append(' ').append(Store.str(d, "country"));
        if (Store.str(d, "postal") != null) b.append(' ').append(Store.str(d, "postal"));
        return b.toString().trim();
    }
}
