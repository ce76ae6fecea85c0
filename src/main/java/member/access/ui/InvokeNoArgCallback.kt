/*
 * Forwards every invocation straight to the wrapped callback and adds nothing else.
 */
package member.access.ui

class InvokeNoArgCallback(private val callback: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        callback.invoke()
    }
}
