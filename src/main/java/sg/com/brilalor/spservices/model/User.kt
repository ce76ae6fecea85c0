/*
 * Describes a signed-in user; extension functions derive access checks from the scope string and
 * migration state from the origin and verification fields.
 */
package sg.com.brilalor.spservices.model

data class User(val id: String,
                val email: String,
                val emailVerified: Boolean,
                val name: String?,
                val mobile: String?,
                val userOrigin: String?,
                val legacyUserId: String?,
                val lastVerifiedTs: String?,
                val emailDuplicate: Boolean,
                val tempNewEmail: String?,
                val scope: String,
                val displayName: String? = null,
                val joinedAt: String? = null,
                val myReferralCode: String? = null,
                val myAccount: Boolean? = null,
                val myVariousService: Boolean? = null
) {

    /**
     * Delineate between different user types (infinity / eservice)
     */
    companion object {
        const val ORIGIN_INFINITY = "infinity"
        const val ORIGIN_ESERVICE = "eservice"
    }

    /**
     * User scopes.
     */
    object Scope {
        const val DEFAULT = "me"
        const val UPORTAL = "me:uportal"
        const val RBAC = "me:rbac"
        const val EVA = "me:eva"
    }
}

/**
 * Substring match, so a scope such as "me me:eva" passes.
 */
fun User.hasEvaScope() = scope.contains("me:eva")

fun User.hasRbacScope() = scope.contains("me:rbac")

/**
 * Can be called on a null User, which yields false.
 */
fun User?.hasUportalScope() = this?.scope?.contains("me:uportal") ?: false

/**
 * && binds tighter than ||, so emailDuplicate alone gives true; otherwise origin "ESERVICE" (any
 * case), emailVerified false and lastVerifiedTs null give true.
 */
fun User.isUnmigrated() = emailDuplicate || "eservice".equals(userOrigin, ignoreCase = true) && !emailVerified && lastVerifiedTs == null
