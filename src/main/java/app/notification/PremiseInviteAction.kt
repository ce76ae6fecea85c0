/*
 * Callable that ignores the premise it is given and reports the premise captured at construction
 * as shared through the callback.
 */
package app.notification

import app.model2.SharedPremiseCallback
import sg.com.brilalor.spservices.model.SharedPremiseModel

class PremiseInviteAction(
    private val callbacks: SharedPremiseCallback,
    private val premise: SharedPremiseModel
) : (SharedPremiseModel) -> Unit {
    override fun invoke(model: SharedPremiseModel) {
        callbacks.onPremiseShared(premise)
    }
}
