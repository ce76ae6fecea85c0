package member.access.ui

class ActionInvoker(
    @JvmField val action: Function0<Unit>
) : bq.k_2<Any?>(0), Function0<Any?> {

    /**
     * The action's result is dropped, so callers of this Function0<Any?> always get Unit.
     */
    override fun invoke(): Any? {
        action.invoke()
        return Unit
    }
}
