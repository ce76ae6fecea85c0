// Part of the backend stand-in for the app (stubs/): tokens that the sign-in stand-in issues and the other routes check.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Access and ID tokens are HS256 JWTs signed with a key made at start; refresh tokens are random
 * strings. Every token is remembered here, so a token counts only if this server issued it.
 */
public final class Sessions {
    private record Access(String userId, long expiresAt) {}
    private record Grant(String userId, String scope, String audience, String clientId, String issuer) {}

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final byte[] key = new byte[32];
    private final Map<String, Access> accessTokens = new HashMap<>();
    private final Map<String, String> idTokens = new HashMap<>();
    private final Map<String, Grant> refreshTokens = new HashMap<>();
    /** Default Gson escapes '<', '>', '&', '=' and '\'' as \\u00XX, which {@link #segment} relies on. */
    private final Gson gson = new Gson();

    Sessions(Store store) {
        this.store = store;
        random.nextBytes(key);
    }

    void clear() {
        accessTokens.clear();
        idTokens.clear();
        refreshTokens.clear();
    }

    /**
     * New access and ID tokens for a user, in the shape of an OAuth token response. A refresh token
     * is made when the scope holds offline_access, or passed through when refreshing.
     */
    public JsonObject issue(JsonObject user, String scope, String audience, String clientId, String issuer,
                            String refreshToken) {
        JsonObject auth = store.section("auth");
        long lifetime = Store.num(auth, "token_lifetime_seconds", 3600);
        long iat = store.now().getEpochSecond();
        long exp = iat + lifetime;
        String userId = Store.str(user, "id");

        JsonObject access = claims(issuer, userId, iat, exp);
        JsonArray aud = new JsonArray();
        aud.add(audience);
        aud.add(issuer + "userinfo");
        access.add("aud", aud);
        access.addProperty("scope", scope);
        access.addProperty("azp", clientId);
        String accessToken = sign(access);

        JsonObject id = claims(issuer, userId, iat, exp);
        id.addProperty("aud", clientId);
        id.addProperty("email", Store.str(user, "email"));
        id.addProperty("email_verified", Store.bool(user, "email_verified", true));
        id.addProperty("name", Store.str(user, "name"));
        JsonObject metadata = new JsonObject();
        for (String k : new String[] {"name", "number", "display_name", "user_origin", "legacy_user_id",
                "joined_at", "my_referral_code", "temp_new_email", "last_verification_email_request_timestamp"}) {
            JsonElement v = user.get(k);
            if (v != null && !v.isJsonNull()) metadata.add(k, v);
        }
        metadata.addProperty("is_email_duplicate", Store.bool(user, "is_email_duplicate", false));
        String claim = Store.str(auth, "user_metadata_claim");
        id.add(claim != null ? claim : "user_metadata", metadata);
        String idToken = sign(id);

        accessTokens.put(accessToken, new Access(userId, exp));
        idTokens.put(idToken, userId);
        if (refreshToken == null && (" " + scope + " ").contains(" offline_access ")) {
            refreshToken = randomText(32);
            refreshTokens.put(refreshToken, new Grant(userId, scope, audience, clientId, issuer));
        }

        JsonObject response = new JsonObject();
        response.addProperty("access_token", accessToken);
        response.addProperty("id_token", idToken);
        if (refreshToken != null) response.addProperty("refresh_token", refreshToken);
        response.addProperty("scope", scope);
        response.addProperty("expires_in", lifetime);
        response.addProperty("token_type", "Bearer");
        return response;
    }

    /** New access and ID tokens for a refresh token this server issued; null when it is unknown. */
    public JsonObject refresh(String refreshToken) {
        Grant grant = refreshToken == null ? null : refreshTokens.get(refreshToken);
        if (grant == null) return null;
        JsonObject user = store.userById(grant.userId);
        if (user == null) return null;
        // Scopes the user gained since signing in (a linked utilities account) come with the refresh.
        return issue(user, joinScopes(grant.scope, Store.arr(user, "scopes")), grant.audience, grant.clientId, grant.issuer, refreshToken);
    }

    /**
     * The user behind "Bearer <access token>", or null when the header is missing, the token unknown
     * or expired, or an X-id-token is sent that was not issued to the same user.
     */
    public JsonObject authenticate(String authorization, String idToken) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        Access access = accessTokens.get(authorization.substring(7).trim());
        if (access == null || store.now().getEpochSecond() >= access.expiresAt) return null;
        if (idToken != null && !idToken.isBlank() && !access.userId.equals(idTokens.get(idToken.trim()))) return null;
        return store.userById(access.userId);
    }

    /** Scope words of a and b, each once, in order. */
    public static String joinScopes(String a, JsonArray b) {
        Set<String> words = new LinkedHashSet<>();
        for (String w : (a == null ? "" : a).trim().split("\\s+")) if (!w.isEmpty()) words.add(w);
        for (JsonElement e : b) words.add(e.getAsString());
        return String.join(" ", words);
    }

    private JsonObject claims(String issuer, String subject, long iat, long exp) {
        JsonObject o = new JsonObject();
        o.addProperty("iss", issuer);
        o.addProperty("sub", subject);
        o.addProperty("iat", iat);
        o.addProperty("exp", exp);
        o.addProperty("jti", randomText(12));
        return o;
    }

    private String sign(JsonObject payload) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        String unsigned = segment(header) + "." + segment(payload);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] signature = mac.doFinal(unsigned.getBytes(StandardCharsets.US_ASCII));
            return unsigned + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(signature);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Base64url of the JSON text, written so that it holds neither '-'/'_' nor '+'/'/': the app
     * decodes JWT parts with android.util.Base64.DEFAULT, which would misread the URL-safe letters.
     * For ASCII text only the bytes '>', '?', '~' and DEL can yield those letters; Gson already
     * writes '>' as \\u003e, the others (and any non-ASCII char) are escaped here.
     */
    private String segment(JsonObject o) {
        String text = gson.toJson(o);
        StringBuilder b = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c == '?' || c == '~' || c >= 0x7f) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b.toString().getBytes(StandardCharsets.US_ASCII));
    }

    private String randomText(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
