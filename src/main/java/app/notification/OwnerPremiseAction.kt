/*
 * Callable that ignores the premise it is given and reports the premise captured at construction
 * as removed through the callback.
 */
package app.notification

import app.model2.SharedPremiseCallback
import sg.com.brilalor.spservices.model.SharedPremiseModel

class OwnerPremiseAction(
    private val callbacks: SharedPremiseCallback,
    private val premise: SharedPremiseModel
) : (SharedPremiseModel) -> Unit {
    override fun invoke(model: SharedPremiseModel) {
        callbacks.onPremiseRemoved(premise)
    }
}
