/*
 * Callable with no arguments that passes each call to the callback's cancel handler.
 */
package app.notification

import app.model2.SharedPremiseCallback

class DismissSecondaryAction(
    private val callbacks: SharedPremiseCallback,
) : () -> Unit {
    override fun invoke() {
        callbacks.onCancel()
    }
}
