package sg.com.brilalor.spservices.api

/**
 * REST paths of the Jarvis service (key "jarvis"). The two chart paths are the ones the app logs
 * for its chart calls; the others are listed in stubs/README-paths.md.
 */
object JarvisApiPath {
    const val HISTORY_CHART: String = "/jarvis/v4/charts/{premise_id}"
    const val AMI_CHARTS: String = "/jarvis/v3/ami/charts"
    const val PPMS_CHARTS: String = "/jarvis/v1/ppms/charts"
    const val PLEDGE_CYCLE_STATUS: String = "/jarvis/v2/pledge/cycle-status/{premise_id}"
    const val PLEDGE_ELIGIBILITY: String = "/jarvis/v2/pledge/eligibility"
    const val PLEDGE_JOIN: String = "/jarvis/v2/pledge/join"
    const val PLEDGE_EXIT: String = "/jarvis/v2/pledge/exit"
    const val FLEXIGO_SIGNED_TOKEN: String = "/jarvis/v1/flexigo/signed-token"
    const val FLEXIGO_SIGNED_TOKEN_PUBLIC: String = "/jarvis/v1/public/flexigo/signed-token"
    const val LINK_UTILITY_COMPLETE: String = "/jarvis/v1/greenup/link-utilities"
    const val SWITCH_EBILL: String = "/jarvis/v1/ebill/switch"
    const val MEMBERS_ACCESS: String = "/jarvis/v1/shared-premises/members/access"
    const val UTILITY_ACCOUNTS: String = "/jarvis/v1/utilities/accounts"
    const val UTILITY_LINK: String = "/jarvis/v2/utilities/link"
    const val INCIDENT_REPORTS: String = "/jarvis/v1/incident-reports"
    const val OEM_SIGN_UP: String = "/jarvis/v1/oem/sign-up"
    const val OEM_TURN_ON_DATES: String = "/jarvis/v1/oem/turn-on-dates"
    // Account sharing: add a member to a premise / invite one (paths chosen, stubs/README-paths.md).
    const val SHARED_MEMBERS: String = "/jarvis/v1/shared-premises/members"
    const val SHARED_INVITATIONS: String = "/jarvis/v1/shared-premises/invitations"
}
