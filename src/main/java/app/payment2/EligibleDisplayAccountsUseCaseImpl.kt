/*
 * Builds the accounts shown for recurring-payment setup. Owned, active premises from the bill info
 * give both the eligibility request and the display rows. The repository's answer only supplies
 * which account numbers already have recurring setup, while the rows are rebuilt locally from the
 * same bill info on each emission.
 */
package app.payment2

import app.analytics.prettifyUtilities
import app.payment.model.EligibleDisplayAccounts
import app.payment.model.EligibleDisplayAccounts.AccountRecurringEligibility
import app.payment.model.RecurringAccountDisplay
import app.repository.PaymentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.model.payment.AccountsEligibilityRequest
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.UtilityAccountInfoModel

class EligibleDisplayAccountsUseCaseImpl(
    private val repository: PaymentRepository
) : UtilityBillRepository {

    override fun getEligibleAccounts(billInfo: UtilityAccountInfoModel?): Flow<ResourceV2<EligibleDisplayAccounts>> {
        // The request and the rows both come from billInfo, so with null or empty premises the
        // request carries an empty list and the rows are empty.
        return repository.checkEligibility(billInfo.createEligibilityRequest()).map { resource ->
            if (resource is ResourceV2.Success) {
                // Rows do not depend on the response, and recurringAccounts keeps only entries
                // with recurringSetup true and a non-null number, becoming empty when data is
                // null.
                ResourceV2.Success(
                    EligibleDisplayAccounts(
                        displayAccounts = getEligibleRows(billInfo),
                        recurringAccounts = resource.data
                            ?.filter { result -> result.recurringSetup == true }
                            ?.mapNotNull { result -> result.accountNumber }
                            .orEmpty()
                    )
                )
            } else {
                // Any non-success emission becomes a fresh generic error, so the repository's own
                // error details are dropped.
                ResourceV2.Error(ResourceError())
            }
        }
    }

    /**
     * The premise filter here matches getEligibleRows, so the request asks about the same accounts
     * that become rows. filterNot already removes null and empty numbers, and filterNotNull only
     * narrows the type to String.
     */
    private fun UtilityAccountInfoModel?.createEligibilityRequest(): AccountsEligibilityRequest {
        return AccountsEligibilityRequest(
            accountNumbers = this?.premises.orEmpty()
                .filter { it.sharedResourceDetails?.owner == true && it.active == true }
                .flatMap { it.accounts.orEmpty().map { account -> account.accountNumber }.filterNot { account -> account.isNullOrEmpty() } }
                .filterNotNull()
        )
    }

    /**
     * Only accounts with a non-empty number on owned, active premises become rows. Equal rows are
     * removed by distinct, and the rest are sorted by street name, then by utility order. For
     * example, streets "B" and "A" give "A" first, and equal streets fall back to UtilityType
     * order. The index in mapIndexed is unused.
     */
    override fun getEligibleRows(billInfo: UtilityAccountInfoModel?): List<AccountRecurringEligibility> {
        return billInfo?.premises.orEmpty()
            .filter { it.sharedResourceDetails?.owner == true && it.active == true }
            .flatMap { premise ->
                premise.accounts.orEmpty()
                    .filter { it.accountNumber.isNullOrEmpty() == false }
                    .map { account ->
                        val street = premise.addressDetails?.street.orEmpty()
                        // Block and street, each followed by a space
                        var fullAddress = ""
                        // With block "12" and street "Main Rd" this gives "12 Main Rd ", and the
                        // label becomes "12 Main Rd  (U)" with two spaces. With no address details
                        // the label is " (U)".
                        val addressDetails = premise.addressDetails
                        if (addressDetails != null) {
                            val builder = StringBuilder()
                            val block = addressDetails.block
                            if (!block.isNullOrEmpty()) {
                                builder.append(block)
                                builder.append(" ")
                            }
                            val addressStreet = addressDetails.street
                            if (!addressStreet.isNullOrEmpty()) {
                                builder.append(addressStreet)
                                builder.append(" ")
                            }
                            fullAddress = builder.toString()
                        }
                        // The same prettified text is shown in the label and compared by
                        // UtilityTypeOrderComparator against UtilityType values.
                        val utilities = prettifyUtilities(account.utilities)
                        // The non-null assertion on accountNumber holds because the filter above
                        // keeps only non-empty numbers. streetName uses the street alone, without
                        // the block.
                        RecurringAccountDisplay(
                            accountNumber = account.accountNumber!!,
                            addressAndUtilities = "$fullAddress ($utilities)",
                            utilities = utilities,
                            streetName = street
                        )
                    }
            }
            .distinct()
            .sortedWith(UtilityTypeOrderComparator(AccountNameComparator<RecurringAccountDisplay>()))
            .mapIndexed { _, recurringAccountDisplay ->
                AccountRecurringEligibility(
                    accountNumber = recurringAccountDisplay.accountNumber,
                    addressAndUtilities = recurringAccountDisplay.addressAndUtilities
                )
            }
    }

}
