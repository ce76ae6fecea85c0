// Part of the backend stand-in for the app (stubs/): the sign-in service (Auth0-style token endpoint).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * POST /oauth/token, as the app's LoginRequest (password-realm grant) and RefreshTokenRequest
 * (refresh_token grant) send it, in JSON or form encoding. Errors use Auth0's body
 * {"error": ..., "error_description": ...}.
 * <p>
 * Also the rest of the sign-in service: sign-up and password reset (/dbconnections/...), and MFA by
 * SMS: a user listed in data.json "signin.mfa_users" gets mfa_required (with an mfa_token) after
 * the password; /mfa/challenge and /mfa/associate send a one-time code made here to the phone, the
 * mfa-oob grant checks it, the mfa-recovery-code grant takes the user's recovery code and hands out
 * a new one. The codes sent are kept in memory under data()["_signin"]; a test reads them with
 * {@link #lastOtp(Store, String)}.
 */
public final class AuthHandlers implements Area {
    static final String PASSWORD_REALM = "http://auth0.com/oauth/grant-type/password-realm";
    static final String MFA_OOB = "http://auth0.com/oauth/grant-type/mfa-oob";
    static final String MFA_RECOVERY = "http://auth0.com/oauth/grant-type/mfa-recovery-code";

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router router, Store store) {
        router.open("POST", "/oauth/token", call -> token(call, store));
        router.open("POST", "/dbconnections/signup", call -> signUp(call, store));
        router.open("POST", "/dbconnections/change_password", call -> resetPassword(call, store));
        router.open("POST", "/mfa/challenge", call -> challenge(call, store));
        router.open("POST", "/mfa/associate", call -> associate(call, store));
        router.open("GET", "/mfa/authenticators", call -> authenticators(call, store));
    }

    /** The last one-time code sent to {@code phone} (as the app wrote the number), or null. */
    public static String lastOtp(Store store, String phone) {
        synchronized (store) {
            JsonObject sent = Store.obj(state(store), "last_otp");
            return sent == null ? null : Store.str(sent, phone);
        }
    }

    /**
     * For the number change: whether {@code otp} is the code of the SMS challenge {@code oobCode} sent
     * with {@code mfaToken} (a right code uses the challenge up); null when there is no such challenge.
     */
    public static Boolean checkChallenge(Store store, String mfaToken, String oobCode, String otp) {
        synchronized (store) {
            JsonObject c = oobCode == null ? null : Store.obj(table(store, "challenges"), oobCode);
            if (c == null || mfaToken == null || !mfaToken.equals(Store.str(c, "mfa_token"))) return null;
            if (store.now().getEpochSecond() >= Store.num(c, "expires", 0) || !Store.str(c, "otp").equals(otp)) return false;
            table(store, "challenges").remove(oobCode);
            return true;
        }
    }

    /** The SMS factor the user with {@code email} has ({phone, recovery_code}), or null. */
    public static JsonObject smsFactor(Store store, String email) {
        synchronized (store) {
            JsonObject user = store.userByEmail(email);
            return user == null ? null : mfaUser(store, user);
        }
    }

    private Reply token(Call call, Store store) {
        JsonObject body = call.json();
        String grant = Store.str(body, "grant_type");
        if (PASSWORD_REALM.equals(grant) || "password".equals(grant)) {
            return passwordLogin(call, store, body);
        }
        if (MFA_OOB.equals(grant)) return oobLogin(call, store, body);
        if (MFA_RECOVERY.equals(grant)) return recoveryLogin(call, store, body);
        if ("refresh_token".equals(grant) && Store.bool(body, "force_mfa", false)) {
            // The app asks for an MFA token for the signed-in user (to enrol or change the number).
            JsonObject tokens = store.sessions.refresh(Store.str(body, "refresh_token"));
            JsonObject user = tokens == null ? null : store.sessions.authenticate("Bearer " + Store.str(tokens, "access_token"), null);
            return user != null ? mfaRequired(store, user)
                    : Reply.error(403, "invalid_grant", "Unknown or invalid refresh token.");
        }
        if ("refresh_token".equals(grant)) {
            JsonObject tokens = store.sessions.refresh(Store.str(body, "refresh_token"));
            return tokens != null ? Reply.ok(tokens)
                    : Reply.error(403, "invalid_grant", "Unknown or invalid refresh token.");
        }
        return Reply.error(403, "unsupported_grant_type", "Unsupported grant type: " + grant);
    }

    private Reply passwordLogin(Call call, Store store, JsonObject body) {
        String username = Store.str(body, "username");
        String password = Store.str(body, "password");
        if (username == null || username.isBlank() || password == null || password.isEmpty()) {
            return Reply.error(400, "invalid_request", "Missing username or password.");
        }
        JsonObject auth = store.section("auth");
        String realm = Store.str(body, "realm");
        String expectedRealm = Store.str(auth, "realm");
        if (realm != null && expectedRealm != null && !realm.equals(expectedRealm)) {
            return Reply.error(403, "invalid_request", "Unknown realm: " + realm);
        }
        JsonObject user = store.userByEmail(username.trim());
        if (user == null || !password.equals(Store.str(user, "password"))) {
            return Reply.error(403, "invalid_grant", "Wrong email or password.");
        }
        if (Store.bool(user, "blocked", false)) {
            return Reply.error(401, "unauthorized", "user is blocked");
        }
        if (mfaUser(store, user) != null || Store.obj(Store.obj(store.section("signin"), "mfa_users"), Store.str(user, "email")) != null) {
            return mfaRequired(store, user);
        }
        return issue(call, store, body, user);
    }

    private Reply issue(Call call, Store store, JsonObject body, JsonObject user) {
        JsonObject auth = store.section("auth");
        String requested = Store.str(body, "scope");
        if (requested == null || requested.isBlank()) requested = Store.str(auth, "default_scope");
        String scope = Sessions.joinScopes(requested, Store.arr(user, "scopes"));
        String audience = Store.str(body, "audience");
        if (audience == null || audience.isBlank()) audience = Store.str(auth, "default_audience");
        String clientId = Store.str(body, "client_id");
        if (clientId == null || clientId.isBlank()) clientId = "stub-client";
        return Reply.ok(store.sessions.issue(user, scope, audience, clientId, issuer(call), null));
    }

    /** The token issuer is this server, named with https:// as the app's Jwt check demands. */
    private static String issuer(Call call) {
        return "https://" + call.baseUrl().substring("http://".length()) + "/";
    }

    // ------------------------------------------------------------------ MFA

    /** 403 mfa_required with a new mfa_token for the user, as Auth0 answers it. */
    private static Reply mfaRequired(Store store, JsonObject user) {
        String token = randomText(24);
        JsonObject t = new JsonObject();
        t.addProperty("user", Store.str(user, "id"));
        t.addProperty("expires", store.now().getEpochSecond() + Store.num(store.section("signin"), "mfa_token_lifetime_seconds", 600));
        table(store, "mfa_tokens").add(token, t);
        JsonObject o = new JsonObject();
        o.addProperty("error", "mfa_required");
        o.addProperty("error_description", "Multifactor authentication required");
        o.addProperty("mfa_token", token);
        return Reply.json(403, o);
    }

    /** The user behind an mfa_token (or "Bearer <mfa_token>"); null when unknown or expired. */
    private static JsonObject userOfMfaToken(Store store, String token) {
        if (token == null) return null;
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        JsonObject t = Store.obj(table(store, "mfa_tokens"), token);
        if (t == null || store.now().getEpochSecond() >= Store.num(t, "expires", 0)) return null;
        return store.userById(Store.str(t, "user"));
    }

    /**
     * The user's SMS factor, {phone, recovery_code}, from data.json or as enrolled here; null when none
     * (also for an mfa_users entry without a phone: that user enrols a number at sign-in).
     */
    private static JsonObject mfaUser(Store store, JsonObject user) {
        JsonObject enrolled = Store.obj(table(store, "enrolled"), Store.str(user, "id"));
        if (enrolled != null) return enrolled;
        JsonObject listed = Store.obj(Store.obj(store.section("signin"), "mfa_users"), Store.str(user, "email"));
        return listed != null && Store.str(listed, "phone") != null ? listed : null;
    }

    /** Sends a new code to {@code phone} for the user: a challenge that the mfa-oob grant checks. */
    private static JsonObject sendOtp(Store store, JsonObject user, String mfaToken, String phone, boolean enrol) {
        int digits = (int) Store.num(store.section("signin"), "otp_digits", 6);
        StringBuilder otp = new StringBuilder();
        for (int i = 0; i < digits; i++) otp.append(RANDOM.nextInt(10));
        String oobCode = randomText(18);
        JsonObject c = new JsonObject();
        c.addProperty("user", Store.str(user, "id"));
        c.addProperty("mfa_token", mfaToken);
        c.addProperty("phone", phone);
        c.addProperty("otp", otp.toString());
        c.addProperty("enrol", enrol);
        c.addProperty("expires", store.now().getEpochSecond() + Store.num(store.section("signin"), "otp_lifetime_seconds", 300));
        c.addProperty("attempts", 0);
        table(store, "challenges").add(oobCode, c);
        JsonObject last = Store.obj(state(store), "last_otp");
        if (last == null) {
            last = new JsonObject();
            state(store).add("last_otp", last);
        }
        last.addProperty(phone, otp.toString());
        System.out.println("stub: SMS code for " + phone + " sent");
        JsonObject out = new JsonObject();
        out.addProperty("oob_code", oobCode);
        return out;
    }

    /** POST /mfa/challenge {mfa_token, challenge_type "oob", authenticator_id}: a code to the enrolled phone. */
    private Reply challenge(Call call, Store store) {
        JsonObject body = call.json();
        String mfaToken = Store.str(body, "mfa_token");
        JsonObject user = userOfMfaToken(store, mfaToken);
        if (user == null) return Reply.error(401, "invalid_grant", "Malformed mfa_token");
        JsonObject factor = mfaUser(store, user);
        if (factor == null) return Reply.error(400, "unsupported_challenge_type", "User is not enrolled.");
        JsonObject out = sendOtp(store, user, mfaToken, Store.str(factor, "phone"), false);
        out.addProperty("challenge_type", "oob");
        out.addProperty("binding_method", "prompt");
        return Reply.ok(out);
    }

    /**
     * POST /mfa/associate with "Authorization: Bearer <mfa_token>" and {phone_number}: sends a code to
     * the new number; the number becomes the user's factor when the mfa-oob grant checks the code.
     */
    private Reply associate(Call call, Store store) {
        String mfaToken = call.header("Authorization");
        JsonObject user = userOfMfaToken(store, mfaToken);
        if (user == null) return Reply.error(401, "invalid_token", "Missing or invalid mfa_token.");
        String phone = Store.str(call.json(), "phone_number");
        if (phone == null || !phone.replace(" ", "").matches("\\+?[0-9]{8,15}")) {
            return Reply.error(400, "invalid_request", "Invalid phone_number.");
        }
        JsonObject out = sendOtp(store, user, mfaToken.substring(7).trim(), phone, true);
        out.addProperty("authenticator_type", "oob");
        out.addProperty("binding_method", "prompt");
        out.addProperty("oob_channel", "sms");
        if (mfaUser(store, user) == null) {
            JsonArray codes = new JsonArray();
            codes.add(recoveryCode());
            out.add("recovery_codes", codes);
            Store.obj(table(store, "challenges"), Store.str(out, "oob_code")).add("recovery_codes", codes);
        }
        return Reply.ok(out);
    }

    /** GET /mfa/authenticators with an mfa_token or access token: the user's SMS factor, if any. */
    private Reply authenticators(Call call, Store store) {
        String authorization = call.header("Authorization");
        JsonObject user = userOfMfaToken(store, authorization);
        if (user == null) user = store.sessions.authenticate(authorization, null);
        if (user == null) return Reply.error(401, "invalid_token", "Missing or invalid token.");
        JsonArray list = new JsonArray();
        JsonObject factor = mfaUser(store, user);
        if (factor != null) {
            String phone = Store.str(factor, "phone");
            JsonObject sms = new JsonObject();
            sms.addProperty("id", "sms|" + phone);
            sms.addProperty("authenticator_type", "oob");
            sms.addProperty("oob_channel", "sms");
            sms.addProperty("name", "XXXXXX" + phone.substring(Math.max(0, phone.length() - 4)));
            sms.addProperty("active", true);
            list.add(sms);
            JsonObject recovery = new JsonObject();
            recovery.addProperty("id", "recovery-code|" + Integer.toHexString(Store.str(user, "id").hashCode()));
            recovery.addProperty("authenticator_type", "recovery-code");
            recovery.addProperty("active", true);
            list.add(recovery);
        }
        return Reply.ok(list);
    }

    /** The mfa-oob grant: {mfa_token, oob_code, binding_code}; the right code signs the user in. */
    private Reply oobLogin(Call call, Store store, JsonObject body) {
        String mfaToken = Store.str(body, "mfa_token");
        JsonObject user = userOfMfaToken(store, mfaToken);
        if (user == null) return Reply.error(403, "expired_token", "mfa_token is expired");
        JsonObject c = Store.obj(table(store, "challenges"), Store.str(body, "oob_code"));
        if (c == null || !Store.str(user, "id").equals(Store.str(c, "user"))) {
            return Reply.error(403, "invalid_grant", "Invalid oob_code.");
        }
        if (store.now().getEpochSecond() >= Store.num(c, "expires", 0)) {
            return Reply.error(403, "expired_token", "The code has expired.");
        }
        long attempts = Store.num(c, "attempts", 0) + 1;
        c.addProperty("attempts", attempts);
        if (attempts > Store.num(store.section("signin"), "otp_attempts", 5)) {
            return Reply.error(429, "too_many_attempts", "too_many_attempts");
        }
        if (!Store.str(c, "otp").equals(Store.str(body, "binding_code"))) {
            return Reply.error(403, "invalid_grant", "Invalid binding_code.");
        }
        table(store, "challenges").remove(Store.str(body, "oob_code"));
        if (Store.bool(c, "enrol", false)) {
            JsonObject factor = new JsonObject();
            factor.addProperty("phone", Store.str(c, "phone"));
            JsonObject old = mfaUser(store, user);
            JsonElement codes = c.get("recovery_codes");
            factor.addProperty("recovery_code", codes != null ? codes.getAsJsonArray().get(0).getAsString()
                    : Store.str(old, "recovery_code"));
            table(store, "enrolled").add(Store.str(user, "id"), factor);
            // The MFA number is the user's mobile number too (the profile and the next tokens show it).
            user.addProperty("number", Store.str(c, "phone"));
        }
        return issue(call, store, body, user);
    }

    /** The mfa-recovery-code grant: {mfa_token, recovery_code}; answers the tokens and a new recovery_code. */
    private Reply recoveryLogin(Call call, Store store, JsonObject body) {
        JsonObject user = userOfMfaToken(store, Store.str(body, "mfa_token"));
        if (user == null) return Reply.error(403, "expired_token", "mfa_token is expired");
        JsonObject factor = mfaUser(store, user);
        String given = Store.str(body, "recovery_code");
        if (factor == null || given == null || !given.trim().equalsIgnoreCase(Store.str(factor, "recovery_code"))) {
            return Reply.error(403, "invalid_grant", "MFA Authorization rejected.");
        }
        JsonObject renewed = factor.deepCopy();
        String next = recoveryCode();
        renewed.addProperty("recovery_code", next);
        table(store, "enrolled").add(Store.str(user, "id"), renewed);
        Reply tokens = issue(call, store, body, user);
        JsonObject out = com.google.gson.JsonParser.parseString(
                new String(tokens.body, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        out.addProperty("recovery_code", next);
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ sign-up, password reset

    /**
     * POST /dbconnections/signup {client_id, email, password, connection, user_metadata}: a new user
     * (e-mail not yet verified); an e-mail already known gives 400 user_exists.
     */
    private Reply signUp(Call call, Store store) {
        JsonObject body = call.json();
        String email = Store.str(body, "email");
        String password = Store.str(body, "password");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return dbError(400, "invalid_signup", "Invalid sign up");
        }
        if (password == null || password.length() < 8) {
            return dbError(400, "invalid_password", "PasswordStrengthError: Password is too weak");
        }
        if (store.userByEmail(email.trim()) != null) {
            return dbError(400, "user_exists", "The user already exists.");
        }
        JsonObject metadata = Store.obj(body, "user_metadata");
        JsonObject user = new JsonObject();
        String id = "auth0|" + randomText(12);
        user.addProperty("id", id);
        user.addProperty("email", email.trim());
        user.addProperty("password", password);
        user.addProperty("email_verified", false);
        user.addProperty("name", Store.str(metadata, "name"));
        user.addProperty("display_name", Store.str(metadata, "name"));
        user.addProperty("number", Store.str(metadata, "number"));
        user.addProperty("user_origin", "infinity");
        user.addProperty("joined_at", Store.UTC.format(store.now()));
        user.addProperty("referral_code_used", Store.str(metadata, "referral_code"));
        user.addProperty("email_marketing", Store.str(metadata, "signup_sub_email_marketing"));
        user.addProperty("push_marketing", Store.str(metadata, "signup_sub_push_marketing"));
        user.add("scopes", new JsonArray());
        user.add("bp_numbers", new JsonArray());
        user.add("segments", new JsonArray());
        if (!store.data().has("users")) store.data().add("users", new JsonArray());
        // A friend's referral code makes the referrer's referral quest claimable.
        for (JsonElement e : store.data().getAsJsonArray("users")) {
            JsonObject referrer = e.getAsJsonObject();
            if (referrer != user && Store.str(referrer, "my_referral_code") != null
                    && Store.str(referrer, "my_referral_code").equals(Store.str(metadata, "referral_code"))) {
                GreenUpHandlers.referred(store.section("greenup"), referrer);
            }
        }
        store.data().getAsJsonArray("users").add(user);
        JsonObject out = new JsonObject();
        out.addProperty("_id", id.substring("auth0|".length()));
        out.addProperty("email", email.trim());
        out.addProperty("email_verified", false);
        return Reply.ok(out);
    }

    /** POST /dbconnections/change_password {client_id, email, connection}: records a reset mail. */
    private Reply resetPassword(Call call, Store store) {
        String email = Store.str(call.json(), "email");
        if (email == null || email.isBlank()) return dbError(400, "bad.email", "email is required");
        JsonArray sent = Store.arr(state(store), "password_resets");
        if (!state(store).has("password_resets")) state(store).add("password_resets", sent);
        // As Auth0 does, the answer does not tell whether the e-mail is known.
        if (store.userByEmail(email.trim()) != null) sent.add(email.trim());
        return Reply.ok(new com.google.gson.JsonPrimitive("We've just sent you an email to reset your password."));
    }

    /** Auth0's database-connection error body, with the token endpoint's names too. */
    private static Reply dbError(int status, String code, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("description", description);
        o.addProperty("error", code);
        o.addProperty("error_description", description);
        o.addProperty("statusCode", status);
        return Reply.json(status, o);
    }

    // ------------------------------------------------------------------ state

    /** In-memory state of the sign-in service: data()["_signin"], dropped when data.json is read again. */
    private static JsonObject state(Store store) {
        JsonObject s = Store.obj(store.data(), "_signin");
        if (s == null) {
            s = new JsonObject();
            store.data().add("_signin", s);
        }
        return s;
    }

    private static JsonObject table(Store store, String name) {
        JsonObject t = Store.obj(state(store), name);
        if (t == null) {
            t = new JsonObject();
            state(store).add(name, t);
        }
        return t;
    }

    private static String recoveryCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 24; i++) b.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return b.toString();
    }

    private static String randomText(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
