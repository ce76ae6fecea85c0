package sg.com.brilalor.spservices.model.api

/**
 * Contains named domain constants for use with [APIErrorCodeDomain].
 */
object APIErrorCodeDomains {

    /**
     * Matches the default of APIErrorCodeDomain, so codes with no explicit domain fall here.
     */
    const val SP_API = "SP_API"

    const val AUTH0 = "AUTH0"

    const val AUTH0_MFA = "AUTH0_MFA"

    const val SKALBOX = "SKALBOX"

}
