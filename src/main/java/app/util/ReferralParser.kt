/*
 * Reads referral, name and source from a referral link written as key/value path segments before
 * "signup".
 */
package app.util

import sg.com.brilalor.spservices.model.community.ReferralShareMetaData

object ReferralParser {
    fun parseReferralMetadata(referralLink: String?): ReferralShareMetaData {
        val parsedQueryParams = parseQueryParams(referralLink)

        val referralCode = parsedQueryParams?.get("referral")
        val referralName: String? =
            parsedQueryParams?.get("name")?.replace("+", " ")
        val referralSource: String? = parsedQueryParams?.get("source")

        return ReferralShareMetaData(referralName, referralCode, referralSource)
    }

    /**
     * Example: "app/referral/ABC/name/Jo+Lee/signup" keeps "referral/ABC/name/Jo+Lee/", splits on
     * "/", and pairs segments 0-1 and 2-3, giving referral=ABC and name=Jo+Lee (later shown as "Jo
     * Lee").
     */
    internal fun parseQueryParams(path: String?): Map<String, String>? = path?.
    split("signup")
        ?.firstOrNull()
        ?.substringAfter("/")
        ?.let { params ->
            params.split("/")
                .zipWithNext()
                .filterIndexed { index, _ ->
                    index % 2 == 0
                }
                .toMap()
        }
}
