// Part of the backend stand-in for the app (stubs/): the Flexigo sign token (JarvisApi flexigo calls).
package stubs.server;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Instant;
import java.util.Base64;

/**
 * The token that the app hands to the Flexigo website (its session_id): a JWT, RS256 only, signed
 * with a key pair that this server makes at its start. The payload holds the request's "aud" and
 * "user_type", the time of issue and an expiry {@link #VALID_SECONDS} later; the signed-in route
 * also names the user ("sub"), the public one nobody.
 */
public final class FlexigoHandlers implements Area {

    static final long VALID_SECONDS = 300;

    private KeyPair keys;

    @Override
    public void register(Router router, Store store) {
        router.authed("POST", "/jarvis/v1/flexigo/signed-token", call -> sign(call, call.user()));
        router.open("POST", "/jarvis/v1/public/flexigo/signed-token", call -> sign(call, null));
    }

    private Reply sign(Call call, JsonObject user) throws Exception {
        String alg = call.query("alg");
        if (!"RS256".equals(alg)) return Reply.error(400, "unsupported_alg", "Only RS256 tokens are signed.");
        JsonObject request = call.json();
        String aud = Store.str(request, "aud");
        if (aud == null || aud.isBlank()) return Reply.error(400, "invalid_request", "Missing aud.");
        JsonObject header = new JsonObject();
        header.addProperty("alg", alg);
        header.addProperty("typ", call.query("typ") == null ? "JWT" : call.query("typ"));
        JsonObject claims = new JsonObject();
        if (user != null) claims.addProperty("sub", Store.str(user, "id"));
        claims.addProperty("aud", aud);
        claims.addProperty("user_type", Store.str(request, "user_type"));
        long now = Instant.now().getEpochSecond();
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + VALID_SECONDS);
        String body = part(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
            + part(claims.toString().getBytes(StandardCharsets.UTF_8));
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys().getPrivate());
        signer.update(body.getBytes(StandardCharsets.US_ASCII));
        JsonObject out = new JsonObject();
        out.addProperty("signed_token", body + "." + part(signer.sign()));
        return Reply.ok(out);
    }

    private synchronized KeyPair keys() throws Exception {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        }
        return keys;
    }

    private static String part(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
