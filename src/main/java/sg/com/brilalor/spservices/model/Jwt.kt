/*
 * Parses a dotted three-part token and checks its header and claims entirely inside the
 * constructor, so any Jwt that gets built has passed every check. The first two parts are decoded
 * from URL-safe Base64 into JSON objects, and the third is kept as raw text. Every failed check
 * throws a plain Exception whose message names the failing field.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.JsonObject
import app.util.ServerTime
import app.util.decodeUrlSafeBase64
import app.util.parseJsonObject

data class Jwt(val input: String) {
    val header: JsonObject
    val payload: JsonObject
    val signature: String
    val iat: Long
    val exp: Long
    val sub: String

    init {
        // Trailing empty segments are dropped, so "a.b." yields two parts and is rejected, while
        // "a.b.c" yields three.
        val parts = input.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (parts.size != JWT_PARTS) {
            throw Exception("Invalid JWT. The token did not contain 3 parts.")
        }

        header = parts[0].decodeUrlSafeBase64().parseJsonObject()
        payload = parts[1].decodeUrlSafeBase64().parseJsonObject()
        signature = parts[2]

        // A missing typ or alg reads as null, so it fails these checks just as a wrong value does.
        if (header[HEADER_TYPE]?.asString != TYPE) throw Exception("Invalid JWT. The JWT type was invalid: ${header[HEADER_TYPE]}")
        if (header[HEADER_ALGORITHM]?.asString !in arrayOf(ALG_HMAC256, ALG_RSA256)) throw Exception("Invalid JWT. The JWT alg was invalid: ${header[HEADER_ALGORITHM]}")
        iat = payload[CLAIM_ISSUED_AT]?.asLong ?: throw Exception("Invalid JWT. Invalid IAT")
        exp = payload[CLAIM_EXPIRATION]?.asLong ?: throw Exception("Invalid JWT. Invalid EXP")
        // iat must not be later than ServerTime.now() and must not exceed exp; both comparisons
        // use the raw numbers from the claims.
        val serverTime = ServerTime.now()
        val currentTime = serverTime
        if (iat > currentTime) throw Exception("Invalid JWT. IAT is after current time. IAT: $iat, Current: $currentTime")
        if (iat > exp) throw Exception("Invalid JWT. IAT is after EXP. IAT: $iat, EXP: $exp")
        sub = payload[CLAIM_SUBJECT]?.asString?.takeIf { it.isNotBlank() } ?: throw Exception("Invalid JWT. Invalid subject")
        // Only the presence of aud is required, and its value is never read.
        if (!payload.has(CLAIM_AUDIENCE)) throw Exception("Invalid JWT. No Audience found")
        val issuer = payload[CLAIM_ISSUER]?.asString?.takeIf { it.isNotBlank() } ?: throw Exception("Invalid JWT. Invalid issuer")
        if (!issuer.startsWith(SCHEME_HTTPS)) throw Exception("Invalid JWT. Invalid issuer scheme: $issuer")
        if (issuer.length < MIN_URL_LENGTH) throw Exception("Invalid JWT. Invalid issuer host: $issuer")
        if (issuer.contains("?")) throw Exception("Invalid JWT. Issuer has query parameters: $issuer")
    }

    companion object {
        private const val CLAIM_ISSUER: String = "iss"
        private const val CLAIM_SUBJECT: String = "sub"
        private const val CLAIM_AUDIENCE: String = "aud"
        private const val CLAIM_EXPIRATION: String = "exp"
        private const val CLAIM_ISSUED_AT: String = "iat"
        private const val HEADER_TYPE: String = "typ"
        private const val HEADER_ALGORITHM: String = "alg"
        private const val JWT_PARTS = 3
        private const val MIN_URL_LENGTH = 9
        private const val SCHEME_HTTPS = "https://"
        private const val TYPE = "JWT"
        private const val ALG_HMAC256 = "HS256"
        private const val ALG_RSA256 = "RS256"
    }
}
