package sg.com.brilalor.spservices.model

fun User.hasEvaScope() = scope.contains("me:eva")

fun User.hasRbacScope() = scope.contains("me:rbac")

/**
 * A null user yields false rather than throwing.
 */
fun User?.hasUportalScope() = this?.scope?.contains("me:uportal") ?: false

/**
 * && binds tighter than ||, so emailDuplicate alone makes this true; a null userOrigin fails the
 * origin check.
 */
fun User.isUnmigrated() = emailDuplicate || "eservice".equals(userOrigin, ignoreCase = true) && !emailVerified && lastVerifiedTs == null
