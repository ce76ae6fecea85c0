package sg.com.brilalor.spservices.api

object ProfileApiPath {
    const val CLIENT_CONFIG: String = "/profile/v1/client-config"
    const val ME: String = "/profile/v1/me"
    const val DISPLAY_NAME: String = "/profile/v1/me/display-name"
    const val LOGIN_CALLBACK: String = "/profile/v1/me/login-callback"
    const val NUMBER_VERIFY: String = "/profile/v1/me/number/verify"
    const val EMAIL_VERIFY: String = "/profile/v1/me/email/verify"
    const val EMAIL_RESEND: String = "/profile/v1/me/email/resend"
    const val UTILITIES_SESSION: String = "/profile/v1/me/utilities-session"

    // GreenUP persona (segments, persona list, survey): paths chosen, see stubs/README-paths.md.
    const val SEGMENTS: String = "/profile/v1/me/segments"
    const val DETAILS: String = "/profile/v1/me/details"
    const val PERSONAS: String = "/profile/v1/personas"
    const val PERSONA_SURVEY: String = "/profile/v1/persona-surveys/{survey_id}"
    const val PERSONA_SURVEY_ANSWERS: String = "/profile/v1/persona-surveys/answers"
}
