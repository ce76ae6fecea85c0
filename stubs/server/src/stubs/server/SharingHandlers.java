// Part of the backend stand-in for the app (stubs/): account sharing (members and invites of premises).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Account sharing on data.json premises[] (owner, max_users, members[{user, full_access}],
 * invites[{id, email}]), which UtilitiesHandlers shows as shared_resource_details:
 * the owner adds a member by e-mail or by IAM id (member_iam_id, from the member's own code; a
 * known user becomes a member at once, anyone else gets an invite), invites by e-mail, removes members, cancels invites; a member leaves; an invitee accepts
 * (becomes a member) or rejects; the owner sets members' full access. A premise holds at most max_users people, the owner included.
 * The YCS endpoint lists the invites to the signed-in user (with the premises they joined and
 * sharing.max_premises_joined) and answers them (ACTIVE accepts, DELETED rejects).
 */
public final class SharingHandlers implements Area {

    @Override
    public void register(Router router, Store store) {
        router.authed("POST", "/jarvis/v1/shared-premises/members", call -> add(call, store, false));
        router.authed("POST", "/jarvis/v1/shared-premises/invitations", call -> add(call, store, true));
        router.authed("PUT", "/jarvis/v1/shared-premises/members/access", call -> access(call, store));
        router.authed("POST", "/profile/v1/shared-resources/graphql", call -> graphql(call, store));
        router.authed("POST", "/yggdrasil/graphql", call -> ycs(call, store));
        router.authed("DELETE", "/jarvis/v1/rentebex/cache/{premise_id}", call -> Reply.ok(new JsonObject()));
    }

    private static Reply add(Call call, Store store, boolean inviteOnly) {
        JsonObject body = call.json();
        JsonObject user = call.user();
        synchronized (store) {
            JsonObject premise = Store.find(store.list("premises"), "id", Store.str(body, "premise_account_no"), false);
            if (premise == null) throw new HttpError(404, "premise_not_found", "No such premise");
            if (!Store.str(user, "id").equals(Store.str(premise, "owner"))) {
                throw new HttpError(403, "not_owner", "Only the owner can share this premise");
            }
            String email = Store.str(body, "email");
            // A member read from their own code is named by IAM id (the e-mail is then left out).
            String iamId = Store.str(body, "member_iam_id");
            JsonObject byIamId = iamId == null || iamId.isBlank() ? null : store.userById(iamId);
            if (iamId != null && !iamId.isBlank() && byIamId == null) throw new HttpError(404, "user_not_found", "No such user");
            if (byIamId != null) email = Store.str(byIamId, "email");
            if (email == null || email.isBlank()) throw new HttpError(400, "invalid_email", "An e-mail is needed");
            JsonArray members = Store.arr(premise, "members");
            JsonArray invites = Store.arr(premise, "invites");
            if (1 + members.size() + invites.size() >= Store.num(premise, "max_users", 5)) {
                throw new HttpError(400, "member_limit_reached", "The premise has no free places");
            }
            JsonObject known = store.userByEmail(email);
            if (known != null && Store.str(known, "id").equals(Store.str(user, "id"))) {
                throw new HttpError(400, "self_share", "You cannot share a premise with yourself");
            }
            if (Store.find(invites, "email", email, true) != null
                    || (known != null && Store.find(members, "user", Store.str(known, "id"), false) != null)) {
                throw new HttpError(400, "already_shared", "The premise is already shared with this e-mail");
            }
            if (known != null && !inviteOnly) {
                JsonObject member = new JsonObject();
                member.addProperty("user", Store.str(known, "id"));
                member.addProperty("full_access", Store.bool(body, "full_access", true));
                members.add(member);
                premise.add("members", members);
            } else {
                JsonObject invite = new JsonObject();
                invite.addProperty("id", "INV-" + Long.toString(store.now().toEpochMilli(), 36) + invites.size());
                invite.addProperty("email", email);
                invites.add(invite);
                premise.add("invites", invites);
                if (known != null) notifyInvitee(store, known, user, invite, premise);
            }
        }
        return Reply.ok(new JsonObject());
    }

    /**
     * PUT {shared_resource_access_details: {id (the premise's shared resource), users[{shared_user_iam_id,
     * fullAccess}]}}: the owner sets each named member's access; a user who is no member is refused.
     */
    private static Reply access(Call call, Store store) {
        JsonObject details = Store.obj(call.json(), "shared_resource_access_details");
        synchronized (store) {
            JsonObject premise = bySharedResource(store, Store.str(details, "id"));
            if (premise == null) throw new HttpError(404, "premise_not_found", "No such premise");
            if (!Store.str(call.user(), "id").equals(Store.str(premise, "owner"))) {
                throw new HttpError(403, "not_owner", "Only the owner can change access");
            }
            JsonArray members = Store.arr(premise, "members");
            for (JsonElement e : Store.arr(details, "users")) {
                JsonObject member = Store.find(members, "user", Store.str(e.getAsJsonObject(), "shared_user_iam_id"), false);
                if (member == null) throw new HttpError(404, "member_not_found", "No such member of this premise");
            }
            for (JsonElement e : Store.arr(details, "users")) {
                JsonObject u = e.getAsJsonObject();
                Store.find(members, "user", Store.str(u, "shared_user_iam_id"), false)
                        .addProperty("full_access", Store.bool(u, "fullAccess", false));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", "Success");
        return Reply.ok(out);
    }

    /** The shared-resource mutations of QueryConstants, told apart by the operation they name. */
    private static Reply graphql(Call call, Store store) {
        JsonObject body = call.json();
        String query = Store.str(body, "query");
        JsonObject vars = Store.obj(body, "variables");
        JsonObject user = call.user();
        String userId = Store.str(user, "id");
        JsonObject data = new JsonObject();
        synchronized (store) {
            if (query == null) throw new HttpError(400, "invalid_query", "No query");
            if (query.contains("deleteSharedResourceUsersByOwner")) {
                boolean all = true;
                for (JsonElement e : Store.arr(vars, "ids")) all &= removeMember(store, e.getAsString(), userId, true);
                data.addProperty("deleteSharedResourceUsersByOwner", all);
            } else if (query.contains("deleteSharedResourceUser")) {
                // A member leaves: the id is their own shared resource user ("premiseId:userId") or
                // the shared resource of the premise they leave.
                JsonObject premise = bySharedResource(store, Store.str(vars, "id"));
                String memberId = premise != null ? Store.str(premise, "id") + ":" + userId : Store.str(vars, "id");
                data.addProperty("deleteSharedResourceUser", removeMember(store, memberId, userId, false));
            } else if (query.contains("deleteSharedResourceInvite")) {
                boolean done = false;
                for (JsonElement e : store.list("premises")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!userId.equals(Store.str(p, "owner"))) continue;
                    JsonArray invites = Store.arr(p, "invites");
                    JsonObject invite = Store.find(invites, "id", Store.str(vars, "id"), false);
                    if (invite != null) { invites.remove(invite); done = true; }
                }
                data.addProperty("deleteSharedResourceInvite", done);
            } else if (query.contains("acceptSharedResourceInvite") || query.contains("rejectSharedResourceInvite")) {
                boolean accept = query.contains("acceptSharedResourceInvite");
                answerInvite(store, user, Store.str(vars, "id"), accept);
                data.addProperty(accept ? "acceptSharedResourceInvite" : "rejectSharedResourceInvite", true);
            } else {
                throw new HttpError(400, "unknown_operation", "Unknown shared-resource operation");
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.add("errors", new JsonArray());
        return Reply.ok(out);
    }

    /** The YCS documents of YggdrasilConstants that the invitee uses, told apart by their field. */
    private static Reply ycs(Call call, Store store) {
        JsonObject body = call.json();
        String query = Store.str(body, "query");
        JsonObject user = call.user();
        String userId = Store.str(user, "id");
        JsonObject data = new JsonObject();
        synchronized (store) {
            if (query == null) throw new HttpError(400, "invalid_query", "No query");
            if (query.contains("updateSharedAccountStatusBySharedUser")) {
                JsonObject input = Store.obj(Store.obj(body, "variables"), "updateSharedAccountStatusInput");
                answerInvite(store, user, Store.str(input, "id"), "ACTIVE".equals(Store.str(input, "status")));
                data.addProperty("updateSharedAccountStatusBySharedUser", "Success");
            } else if (query.contains("invites")) {
                JsonArray pending = new JsonArray();
                int accepted = 0;
                for (JsonElement e : store.list("premises")) {
                    JsonObject p = e.getAsJsonObject();
                    if (Store.find(Store.arr(p, "members"), "user", userId, false) != null) accepted++;
                    JsonObject invite = Store.find(Store.arr(p, "invites"), "email", Store.str(user, "email"), true);
                    if (invite == null) continue;
                    JsonObject owner = store.userById(Store.str(p, "owner"));
                    JsonObject item = new JsonObject();
                    item.addProperty("id", Store.str(invite, "id"));
                    item.addProperty("ownerName", owner == null ? null : Store.str(owner, "name"));
                    item.addProperty("ownerIamId", Store.str(p, "owner"));
                    pending.add(item);
                }
                JsonObject configs = new JsonObject();
                configs.addProperty("maxUsers", Store.num(store.section("sharing"), "max_premises_joined", 5));
                JsonObject invites = new JsonObject();
                invites.addProperty("accepted", accepted);
                invites.add("pending", pending);
                invites.add("configs", configs);
                data.add("invites", invites);
            } else {
                throw new HttpError(400, "unknown_operation", "Unknown YCS operation");
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.add("errors", new JsonArray());
        return Reply.ok(out);
    }

    /** Tells a known invitee of the invite in their in-app messages (session.notifications). */
    private static void notifyInvitee(Store store, JsonObject invitee, JsonObject owner, JsonObject invite, JsonObject premise) {
        JsonObject data = new JsonObject();
        data.addProperty("family_sharing_type", "invite_user");
        data.addProperty("premises_id", Store.str(premise, "id"));
        JsonObject n = new JsonObject();
        n.addProperty("user", Store.str(invitee, "id"));
        n.addProperty("id", "N-" + Store.str(invite, "id"));
        n.addProperty("type", "family_sharing");
        n.addProperty("date", Store.UTC.format(store.now()));
        n.addProperty("body", Store.str(owner, "name") + " invited you to share a utilities account.");
        n.addProperty("read", false);
        n.add("data", data);
        store.section("session").getAsJsonArray("notifications").add(n);
    }

    /** The invitee accepts (becomes a member without full access) or rejects the invite [id] to their e-mail. */
    private static void answerInvite(Store store, JsonObject user, String id, boolean accept) {
        boolean done = false;
        for (JsonElement e : store.list("premises")) {
            JsonObject p = e.getAsJsonObject();
            JsonArray invites = Store.arr(p, "invites");
            JsonObject invite = Store.find(invites, "id", id, false);
            if (invite == null || !Store.str(invite, "email").equalsIgnoreCase(Store.str(user, "email"))) continue;
            invites.remove(invite);
            if (accept) {
                JsonArray members = Store.arr(p, "members");
                JsonObject member = new JsonObject();
                member.addProperty("user", Store.str(user, "id"));
                member.addProperty("full_access", false);
                members.add(member);
                p.add("members", members);
            }
            done = true;
        }
        if (!done) throw new HttpError(404, "invite_not_found", "No such invite for this user");
    }

    /** Member id "premiseId:userId" (as shared_resource_details.users[].id). */
    private static boolean removeMember(Store store, String memberId, String callerId, boolean byOwner) {
        if (memberId == null || !memberId.contains(":")) return false;
        String premiseId = memberId.substring(0, memberId.indexOf(':'));
        String memberUser = memberId.substring(memberId.indexOf(':') + 1);
        JsonObject premise = Store.find(store.list("premises"), "id", premiseId, false);
        if (premise == null) return false;
        if (byOwner ? !callerId.equals(Store.str(premise, "owner")) : !callerId.equals(memberUser)) return false;
        JsonArray members = Store.arr(premise, "members");
        JsonObject member = Store.find(members, "user", memberUser, false);
        return member != null && members.remove(member);
    }

    private static JsonObject bySharedResource(Store store, String sharedResourceId) {
        if (sharedResourceId == null || !sharedResourceId.startsWith("SR-")) return null;
        return Store.find(store.list("premises"), "id", sharedResourceId.substring(3), false);
    }
}
