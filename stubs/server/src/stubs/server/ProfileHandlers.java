// Part of the backend stand-in for the app (stubs/): the signed-in user's profile.
package stubs.server;

import com.google.gson.JsonObject;

/** GET /profile/v1/me: UserProfile (gender, user_metadata.extras) for UserProvider.fetchUserProfile. */
public final class ProfileHandlers implements Area {

    @Override
    public void register(Router router, Store store) {
        router.authed("GET", "/profile/v1/me", call -> me(call.user()));
    }

    private Reply me(JsonObject user) {
        JsonObject extras = new JsonObject();
        extras.addProperty("promotion_phone_number", Store.str(user, "promotion_phone_number"));
        JsonObject metadata = new JsonObject();
        metadata.addProperty("name", Store.str(user, "name"));
        metadata.addProperty("number", Store.str(user, "number"));
        metadata.addProperty("display_name", Store.str(user, "display_name"));
        metadata.add("extras", extras);
        JsonObject profile = new JsonObject();
        profile.addProperty("user_id", Store.str(user, "id"));
        profile.addProperty("email", Store.str(user, "email"));
        profile.addProperty("gender", Store.str(user, "gender"));
        profile.add("user_metadata", metadata);
        return Reply.ok(profile);
    }
}
