package fcu.status

import sg.com.brilalor.spservices.model.isUnmigrated
import sg.com.brilalor.spservices.model.utility.MeterDetails
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

/**
 * What the signed-in user may do with the cooling service now: whether they are signed in, whether
 * the device is online, whether the account is locked (an unmigrated account must verify first),
 * and whether the selected premise is shared with them without full access (view only).
 */
class AccessRules(
    private val userProvider: UserProvider,
    private val utilitiesProvider: UtilitiesProvider
) {

    fun isLoggedIn(): Boolean = userProvider.isLoggedIn()

    /** Whether the device has a connected network. */
    fun isAvailable(): Boolean = !userProvider.isMissingConnectivity()

    /** True when the selected premise has cooling but its cooling meter sends no readings. */
    fun hasMissingReading(): Boolean {
        val premise = utilitiesProvider.getPremises().value?.peekData() ?: return false
        return premise.accounts?.any { it.utilities?.contains("cooling") == true } == true &&
            premise.meterDetails?.intervalUtilities?.contains(MeterDetails.MeterType.COOLING) != true
    }

    /** Whether the account is locked until it is verified (an unmigrated account). */
    fun isLocked(): Boolean = userProvider.observeUser().value?.isUnmigrated() == true

    /** Whether the selected premise is someone else's, shared with this user without full access. */
    fun isViewOnly(): Boolean {
        val shared = utilitiesProvider.getPremises().value?.peekData()?.sharedResourceDetails ?: return false
        if (shared.owner != false) return false
        val userId = userProvider.getUserId()
        return shared.users?.firstOrNull { it.iamId == userId || it.id == userId }?.fullAccess != true
    }

    /** Whether what the user sees must be held back: signed out or locked. */
    fun isRestricted(): Boolean = !isLoggedIn() || isLocked()

    /** Whether the service cannot be used now: offline, signed out or locked. */
    fun isAccessRestricted(): Boolean = !isAvailable() || isRestricted()

    /** Whether the user may not pay for the premise: a view-only member or offline. */
    fun isPaymentDisabled(): Boolean = isViewOnly() || !isAvailable()
}
