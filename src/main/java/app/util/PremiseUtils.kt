/*
 * Looks up data for an account among a user's premises and picks a default premise to show.
 * Lookups match on accountNumber inside each premise's accounts, and return empty values when
 * nothing matches.
 */
package app.util

import app.analytics.prettifyUtilities
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

object PremiseUtils {
    fun findUtilitiesForAccount(
        accountNumber: String,
        premises: List<PremiseResponseModel>
    ): String {
        var utilities = ""
        for (model in premises) {
            // The loop does not stop at a match, so when several premises hold the account, the
            // last one's utilities win; no match gives "".
            model.component9()?.firstOrNull { accountNumber == it.accountNumber }
                ?.let { utilities = prettifyUtilities(it.utilities) }
        }
        return utilities
    }

    fun findAddressForAccount(
        accountNumber: String,
        premises: List<PremiseResponseModel>
    ): Pair<String, String> = premises.firstOrNull { premise ->
        premise.accounts?.any { accountNumber == it.accountNumber } == true
    }
        ?.addressDetails
        ?.run { Pair(AddressFormatter.formatFullAddress(this), street.orEmpty()) }
        ?: Pair("", "")


    /**
     * Selects the most suitable "primary" premise to display by default.
     */
    fun selectPrimaryPremise(arrayPremises: Array<PremiseResponseModel>): PremiseResponseModel? =
        arrayPremises
            .sortedWith { thisLhs, thisRhs -> compareValues(thisLhs.addressDetails?.street, thisRhs.addressDetails?.street) }
            .run {
                // prefer active premises, then those owned by the user.
                firstOrNull { it.active == true && it.sharedResourceDetails?.owner == true }
                    ?: firstOrNull { it.active == true }
                    ?: firstOrNull { it.active == false && it.sharedResourceDetails?.owner == true }
                    ?: firstOrNull { it.active == false }
            }
}
