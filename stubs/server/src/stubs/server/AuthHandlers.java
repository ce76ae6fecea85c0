// Part of the backend stand-in for the app (stubs/): the sign-in service (Auth0-style token endpoint).
package stubs.server;

import com.google.gson.JsonObject;

/**
 * POST /oauth/token, as the app's LoginRequest (password-realm grant) and RefreshTokenRequest
 * (refresh_token grant) send it, in JSON or form encoding. Errors use Auth0's body
 * {"error": ..., "error_description": ...}.
 */
public final class AuthHandlers implements Area {
    static final String PASSWORD_REALM = "http://auth0.com/oauth/grant-type/password-realm";

    @Override
    public void register(Router router, Store store) {
        router.open("POST", "/oauth/token", call -> token(call, store));
    }

    private Reply token(Call call, Store store) {
        JsonObject body = call.json();
        String grant = Store.str(body, "grant_type");
        if (PASSWORD_REALM.equals(grant) || "password".equals(grant)) {
            return passwordLogin(call, store, body);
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
}
