package app.payment

import app.analytics.StringResolver
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.repository.UserProvider

class AddressResolver(
    val userProvider: UserProvider,
    val stringProvider: StringResolver,
) {

    /**
     * Finds the address corresponding to the provided account number from a list of
     * premise response models. If no premise matches the account number, or the matching
     * premise has no address details, returns an empty string.
     */
    fun findAddress(premiseResponseModels: Array<PremiseResponseModel>?, accNum: String?): String {
        // The first premise with any account number contained in accNum wins; later matches are
        // ignored.
        val premiseModel: PremiseResponseModel? =
            premiseResponseModels?.firstOrNull { premiseModel ->
                premiseModel.accounts?.any { account ->
                    accountNumberMatches(
                        source = accNum,
                        accountNumber = account.accountNumber,
                    )
                } == true
            }

        val address = premiseModel?.addressDetails
        if (address != null) {
            // Each non-empty part is followed by a space, so block "12" and street "Main Rd" give
            // "12 Main Rd " with a trailing space.
            val builder = StringBuilder()
            if (!address.block.isNullOrEmpty()) {
                builder.append(address.block)
                builder.append(" ")
            }

            if (!address.street.isNullOrEmpty()) {
                builder.append(address.street)
                builder.append(" ")
            }

            return builder.toString()
        }

        return ""
    }

    /**
     * Case-sensitive substring match: "123" matches source "A1234". A null or empty accountNumber,
     * or a null source, never matches.
     */
    fun accountNumberMatches(source: String?, accountNumber: String?): Boolean {
        if (accountNumber.isNullOrEmpty()) return false

        return source?.contains(accountNumber, false) == true
    }

}
