package sg.com.brilalor.spservices.repository

/**
 * The signed-in user.
 */
interface UserProvider {
    /** Whether a user is signed in. */
    fun isLoggedIn(): Boolean

    /** Whether the signed-in user has accepted the terms and conditions. */
    fun hasAcceptedTerms(): Boolean
}
