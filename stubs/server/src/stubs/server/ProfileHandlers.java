// Part of the backend stand-in for the app (stubs/): the signed-in user's profile.
package stubs.server;

import com.google.gson.JsonObject;

/**
 * GET /profile/v1/me: UserProfile (gender, user_metadata.extras) for UserProvider.fetchUserProfile;
 * the user's own changes (display name, e-mail change request, number and e-mail checks with data.json
 * session.verification_code, the post-login callback, the end of the utilities session).
 */
public final class ProfileHandlers implements Area {

    @Override
    public void register(Router router, Store store) {
        router.authed("GET", "/profile/v1/me", call -> me(call.user()));
        router.authed("PUT", "/profile/v1/me/display-name", call -> displayName(call));
        router.authed("POST", "/profile/v1/me/login-callback", call -> loginCallback(call.user()));
        router.authed("PUT", "/profile/v1/me/number", call -> updateNumber(call));
        router.authed("POST", "/profile/v1/me/number/verify", call -> verifyNumber(call, store));
        router.authed("POST", "/profile/v1/me/email/verify", call -> verifyEmail(call, store));
        router.authed("POST", "/profile/v1/me/email/resend", call -> resendEmail(call.user(), store));
        router.authed("POST", "/profile/v1/me/email/change/resend", call -> resendChangeEmail(call.user(), store));
        router.authed("POST", "/profile/v1/me/email/change", call -> changeEmail(call, store));
        router.authed("DELETE", "/profile/v1/me/email/change", call -> cancelChangeEmail(call.user()));
        router.authed("DELETE", "/profile/v1/me/utilities-session", call -> endUtilitiesSession(call.user(), store));
    }

    /** 1 to 30 letters or digits, as the app's form checks. */
    private Reply displayName(Call call) {
        String name = Store.str(call.json(), "new_display_name");
        if (name == null || !name.matches("[a-zA-Z0-9]{1,30}")) {
            return Reply.error(400, "invalid_display_name", "A display name is 1 to 30 letters or digits.");
        }
        call.user().addProperty("display_name", name);
        return status("display_name", name);
    }

    /** isLoginOnce: this is the user's first sign-in callback; isPaperlessNotify: the user has no e-bill yet. */
    private Reply loginCallback(JsonObject user) {
        long count = Store.num(user, "login_callbacks", 0) + 1;
        user.addProperty("login_callbacks", count);
        JsonObject out = new JsonObject();
        out.addProperty("isLoginOnce", count == 1);
        out.addProperty("isPaperlessNotify", !Store.bool(user, "ebill", false));
        return Reply.ok(out);
    }

    private static boolean codeMatches(Call call, Store store) {
        String expected = Store.str(store.section("session"), "verification_code");
        return expected != null && expected.equals(Store.str(call.json(), "otp"));
    }

    /** A user without MFA: {new_phone_number} becomes the user's number at once ({ok: true}). */
    private Reply updateNumber(Call call) {
        String number = Store.str(call.json(), "new_phone_number");
        if (number == null || !number.matches("\\+?[0-9]{8,15}")) {
            return Reply.error(400, "invalid_phone_number", "Invalid new_phone_number.");
        }
        call.user().addProperty("number", number);
        JsonObject out = new JsonObject();
        out.addProperty("ok", true);
        return Reply.ok(out);
    }

    /**
     * The new number (username) becomes the user's once the code sent to it is given; when
     * session_token is an SMS challenge sent to the user's MFA number (/mfa/challenge, username the
     * mfa_token), the code sent there is checked instead and the challenge is used up.
     */
    private Reply verifyNumber(Call call, Store store) {
        String sessionToken = Store.str(call.json(), "session_token");
        Boolean challenged = AuthHandlers.checkChallenge(store, Store.str(call.json(), "username"), sessionToken,
                Store.str(call.json(), "otp"));
        if (challenged != null) {
            return challenged ? status("number", Store.str(call.user(), "number"))
                    : Reply.error(400, "invalid_otp", "The code is wrong or has expired.");
        }
        String number = Store.str(call.json(), "username");
        if (number == null || number.isBlank()) return Reply.error(400, "invalid_request", "Missing the new number.");
        if (!codeMatches(call, store)) return Reply.error(400, "invalid_otp", "The code is wrong or has expired.");
        call.user().addProperty("number", number);
        return status("number", number);
    }

    private Reply verifyEmail(Call call, Store store) {
        if (!codeMatches(call, store)) return Reply.error(400, "invalid_otp", "The code is wrong or has expired.");
        call.user().addProperty("email_verified", true);
        return status("email", Store.str(call.user(), "email"));
    }

    private Reply resendEmail(JsonObject user, Store store) {
        user.addProperty("verification_sent_at", Store.UTC.format(store.now()));
        return status("sent_to", Store.str(user, "email"));
    }

    /** A verification of the pending e-mail change goes out again; no pending change, nothing to send. */
    private Reply resendChangeEmail(JsonObject user, Store store) {
        String pending = Store.str(user, "temp_new_email");
        if (pending == null || pending.isBlank()) return Reply.error(400, "no_pending_email", "There is no e-mail change to verify.");
        user.addProperty("change_verification_sent_at", Store.UTC.format(store.now()));
        return status("sent_to", pending);
    }

    /**
     * new_email_id becomes the user's pending e-mail (temp_new_email, in the next tokens too) and a
     * verification goes out to it; the user keeps the current e-mail until it is verified. The
     * current e-mail again, or one another user has, is refused.
     */
    private Reply changeEmail(Call call, Store store) {
        JsonObject user = call.user();
        String email = Store.str(call.json(), "new_email_id");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.error(400, "invalid_request", "Enter a valid e-mail address.");
        }
        email = email.trim();
        if (email.equalsIgnoreCase(Store.str(user, "email"))) {
            return Reply.error(400, "duplicate_email_unchanged", "This is already your e-mail address.");
        }
        JsonObject other = store.userByEmail(email);
        if (other != null && other != user) return Reply.error(400, "user_exists", "The user already exists.");
        user.addProperty("temp_new_email", email);
        user.addProperty("change_verification_sent_at", Store.UTC.format(store.now()));
        return status("sent_to", email);
    }

    /** The pending e-mail change is dropped; the user keeps the current e-mail. */
    private Reply cancelChangeEmail(JsonObject user) {
        String pending = Store.str(user, "temp_new_email");
        if (pending == null || pending.isBlank()) return Reply.error(400, "no_pending_email", "There is no e-mail change to cancel.");
        user.remove("temp_new_email");
        return status("email", Store.str(user, "email"));
    }

    private Reply endUtilitiesSession(JsonObject user, Store store) {
        user.addProperty("utilities_session_ended_at", Store.UTC.format(store.now()));
        return status("ended", "true");
    }

    private static Reply status(String key, String value) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "ok");
        out.addProperty(key, value);
        return Reply.ok(out);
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
