/*
 * Callable with no arguments that passes each call to the callback's confirm handler.
 */
package app.notification

import app.model2.SharedPremiseCallback

class SecondaryAction(
    private val callbacks: SharedPremiseCallback,
) : () -> Unit {
    override fun invoke() {
        callbacks.onConfirm()
    }
}
