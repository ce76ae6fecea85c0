/*
 * Appends a vars parameter built from the user and account model to a URL when isHttpUrl() holds
 * for it; otherwise the URL is returned unchanged.
 */
package app.util

import java.util.Locale
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel

object UtilityUrlBuilder {

    fun buildUtilityUrl(user: User?, model: UtilityAccountInfoModel?, urlConfig: String): String = urlConfig.run {
        val variables = mutableListOf<Pair<String, Any?>>()
        // Model fields are only read when a user is present; with no user, the list holds just the
        // Source pair.
        user?.run {
            variables.add("IAMID" to id)
            mobile?.takeIf { it.isNotEmpty() }?.run {
                variables.add("MobileNumber" to this)
            }
            model?.run {
                bpNumbers?.filter { !it.bpNumber.isNullOrEmpty() }
                    ?.joinToString(",", transform = BpNumberMapper)
                    ?.also {
                        variables.add("BPNumber" to it)
                    }
            }
            model?.run {
                // Only premises whose owner flag is true count. Their accounts are kept when
                // system matches EBS case-insensitively and the number is non-empty, and takeIf
                // skips the pair when none remain.
                premises?.filter {
                    it.sharedResourceDetails?.owner == true
                }?.flatMap { premise ->
                    premise.accounts?.filter {
                        it.system?.uppercase(Locale.US) == "EBS" &&
                        !it.accountNumber.isNullOrEmpty()
                    } ?: listOf()
                }?.takeIf {
                    it.isNotEmpty()
                }?.joinToString(",", transform = AccountNumberMapper)
                    ?.also {
                        variables.add("EBSAccountNumber" to it)
                    }
            }
        }
        variables.add("Source" to "Mobile")

        return when {
            isHttpUrl() -> StringBuilder(this).apply {
                variables.forEachIndexed { index, pair ->
                    if (!pair.first.isBlank()) {
                        // The first pair is prefixed with &vars= and later ones with %7C, so a
                        // user u1 with no mobile and no model gives
                        // &vars=IAMID:u1%7CSource:Mobile.
                        if (index == 0) {
                            append("&vars=")
                        } else {
                            append("%7C")
                        }
                        append(pair.first + ":" + pair.second)
                    }
                }
            }.toString()
            else -> this
        }
    }
}
