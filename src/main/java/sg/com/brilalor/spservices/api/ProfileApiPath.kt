package sg.com.brilalor.spservices.api

object ProfileApiPath {
    const val CLIENT_CONFIG: String = "/profile/v1/client-config"
    const val ME: String = "/profile/v1/me"
    const val DISPLAY_NAME: String = "/profile/v1/me/display-name"
    const val LOGIN_CALLBACK: String = "/profile/v1/me/login-callback"
    const val NUMBER: String = "/profile/v1/me/number"
    const val NUMBER_VERIFY: String = "/profile/v1/me/number/verify"
    const val EMAIL_VERIFY: String = "/profile/v1/me/email/verify"
    const val EMAIL_RESEND: String = "/profile/v1/me/email/resend"
    const val EMAIL_CHANGE: String = "/profile/v1/me/email/change"
    const val EMAIL_CHANGE_RESEND: String = "/profile/v1/me/email/change/resend"
    const val UTILITIES_SESSION: String = "/profile/v1/me/utilities-session"

    // GreenUP persona (segments, persona list, survey): paths chosen, see stubs/README-paths.md.
    const val SEGMENTS: String = "/profile/v1/me/segments"
    const val DETAILS: String = "/profile/v1/me/details"
    const val PERSONAS: String = "/profile/v1/personas"
    const val PERSONA_SURVEY: String = "/profile/v1/persona-surveys/{survey_id}"
    const val PERSONA_SURVEY_ANSWERS: String = "/profile/v1/persona-surveys/answers"

    // Account sharing: the shared-resource GraphQL operations (QueryConstants QUERY_SHARED_*) and
    // the usage cache of a premise; paths chosen, see stubs/README-paths.md.
    const val SHARED_GRAPHQL: String = "/profile/v1/shared-resources/graphql"
    const val RENTEBEX_CACHE: String = "/jarvis/v1/rentebex/cache/{premise_id}"
    const val REFERRAL_CODE: String = "/profile/v1/me/referral-code"
}
