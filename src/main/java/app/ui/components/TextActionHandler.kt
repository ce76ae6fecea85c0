/*
 * Forwards url and text to an optional callback; a null callback makes every call a no-op.
 */
package app.ui.components

class TextActionHandler(private val callback: ((url:String, text:String) -> Unit)?) : (String, String) -> Unit {
    override fun invoke(url: String, text: String) {
        callback?.invoke(url, text)
    }
}
