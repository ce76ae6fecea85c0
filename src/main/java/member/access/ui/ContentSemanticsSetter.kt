package member.access.ui

class ContentSemanticsSetter(
    @JvmField val model: m3.z_2
) : bq.k_2<Any?>(1), Function1<Any?, Any?> {

    /**
     * The receiver must be an s2.y_2, or the cast throws ClassCastException. Always returns
     * Unit.
     */
    override fun invoke(receiver: Any?): Any? {
        m3.b0_2.a(receiver as s2.y_2, model)
        return Unit
    }
}
