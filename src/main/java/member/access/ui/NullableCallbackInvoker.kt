/*
 * Wraps an optional callback, so invoking the wrapper does nothing when that callback is null.
 */
package member.access.ui

class NullableCallbackInvoker(private val callback: Function0<Unit>?) : Function0<Unit> {
    override fun invoke() {
        val callback = this.callback
        if (callback != null) {
            callback.invoke()
        }
    }
}
