package util

import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

/** The premise of [premises] that holds the utilities account [accountNumber], or null. */
private fun premiseOf(accountNumber: String, premises: List<PremiseResponseModel>): PremiseResponseModel? =
    premises.firstOrNull { premise -> premise.accounts?.any { it.accountNumber == accountNumber } == true }

/**
 * What a checkout row names the premise of [accountNumber] by: its block and street, and its street
 * alone; both null when none of [premises] holds the account.
 */
fun getPremiseNames(accountNumber: String, premises: List<PremiseResponseModel>): Pair<String?, String?> {
    val details = premiseOf(accountNumber, premises)?.addressDetails ?: return Pair(null, null)
    return Pair(listOfNotNull(details.block, details.street).joinToString(" "), details.street)
}

/** The full address of the premise of [accountNumber], empty when none of [premises] holds it. */
fun getPremiseAddress(accountNumber: String, premises: List<PremiseResponseModel>): String =
    premiseOf(accountNumber, premises)?.address.orEmpty()
