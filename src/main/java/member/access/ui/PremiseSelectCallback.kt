/*
 * On invoke, passes the card's premise model to its addMemberClicked callback. Nothing happens
 * when either the model or the callback is null.
 */
package member.access.ui

import app.premise.PremiseCardModel
import sg.com.brilalor.spservices.model.SharedPremiseModel

class PremiseSelectCallback(val premiseState: PremiseCardModel) : () -> Unit {
    override fun invoke() {
        val premiseData: SharedPremiseModel? = premiseState.model
        if (premiseData != null) {
            val fn = premiseState.addMemberClicked
            if (fn != null) {
                fn.invoke(premiseData)
            }
        }
    }
}
