/*
 * Maps a premise account to its account number, giving an empty string for null.
 */
package app.util

import sg.com.brilalor.spservices.model.utility.PremiseAccountModel

object AccountNumberMapper : (PremiseAccountModel) -> String {
    override fun invoke(it: PremiseAccountModel): String = it.accountNumber.orEmpty()
}
