/*
 * Turns a click with no arguments into a dispatchCreativeClick call with the stored content,
 * action callback and item index.
 */
package app.banner

import android.content.Intent
import sg.com.brilalor.spservices.model.CreativeContent

internal class CreativeLaunchAction(
    private val content: CreativeContent,
    private val onAction: ((Intent, String, Int) -> Unit),
    private val index: Int,
) : Function0<Unit> {
    override fun invoke() { dispatchCreativeClick(content, onAction, index) }
}
