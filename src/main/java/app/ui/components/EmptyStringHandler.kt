/*
 * Does nothing with the string it gets, serving as a no-op callback.
 */
package app.ui.components

object EmptyStringHandler : (String) -> Unit {
    override fun invoke(string:String) {
    }
}
