/*
 * Forwards a click with no arguments to dispatchCreativeClick, passing the stored content, action
 * callback and item index.
 */
package app.banner

import android.content.Intent
import sg.com.brilalor.spservices.model.CreativeContent

internal class CreativeLaunchFallbackAction(
    private val content: CreativeContent,
    private val onAction: ((Intent, String, Int) -> Unit),
    private val index: Int,
) : Function0<Unit> {
    override fun invoke() { dispatchCreativeClick(content, onAction, index) }
}
