/*
 * Adapts a KeyValueContent's dismiss call into a no-argument function value.
 */
package app.dialog

class DismissAction(private val dialog: KeyValueContent) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
