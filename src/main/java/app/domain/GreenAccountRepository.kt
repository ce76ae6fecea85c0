package app.domain

import app.analytics.StringResolver
import app.community.ui.AlertDialogData
import java.util.concurrent.ConcurrentHashMap
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.GreenAccountSafeZone
import sg.com.brilalor.spservices.model.community.GreenAccountV2
import sg.com.brilalor.spservices.model.community.getSafeZonePointsRequired

/**
 * What changed on each user's green account between two reads (a level up or down, or the first
 * leaves after joining), kept until its summary is built, and whether an account still has to
 * reach its tier's safe zone to keep the level at the end of the cycle.
 */
class GreenAccountRepository(private val strings: StringResolver) {

    private val changes = ConcurrentHashMap<String, String>()

    /** The safe zone still to reach, or null when the tier has none or the account is past it. */
    fun getSafeZone(account: GreenAccountV2?): GreenAccountSafeZone? {
        if (account == null || (account.tier.safePoints ?: 0) <= 0) return null
        val required = account.getSafeZonePointsRequired()
        if (required <= 0) return null
        return GreenAccountSafeZone(
            safePointsRequired = required,
            safePointsText = strings.getStringFormatted(R.string.greenup_safe_zone_points, required),
            safePointsVisible = true
        )
    }

    /** Compares the account read before with the one read now and keeps what changed. */
    fun updateAccount(userId: String, oldAccount: GreenAccountV2, newAccount: GreenAccountV2) {
        val oldLevel = oldAccount.tier.level ?: 0
        val newLevel = newAccount.tier.level ?: 0
        when {
            newLevel > oldLevel -> changes[userId] = LEVEL_UP
            newLevel < oldLevel -> changes[userId] = LEVEL_DOWN
            oldAccount.totalPoints <= 0 && newAccount.totalPoints > 0 -> changes[userId] = ENROLLED
        }
    }

    /** True while a level change of this user waits to be shown. */
    fun hasAccount(userId: String): Boolean = changes[userId].let { it == LEVEL_UP || it == LEVEL_DOWN }

    /** True while this user's first leaves wait to be shown. */
    fun isEnrolled(userId: String): Boolean = changes[userId] == ENROLLED

    /**
     * The change to announce for this user, taken out of the store; null when [currentLevel] is
     * not one of [tiers].
     */
    fun buildTierSummary(accountId: String, currentLevel: Int, tiers: List<GreenAccountV2.Tier>): AlertDialogData {
        val change = changes.remove(accountId)
        return AlertDialogData(change.takeIf { tiers.any { it.level == currentLevel } })
    }

    private companion object {
        const val LEVEL_UP = "LEVEL_UP"
        const val LEVEL_DOWN = "LEVEL_DOWN"
        const val ENROLLED = "ENROLLED"
    }
}
