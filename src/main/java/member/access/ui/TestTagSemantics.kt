package member.access.ui

class TestTagSemantics(
    @JvmField val testTag: String
) : bq.k_2<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? {
        s2.w_2.e(receiver as s2.y_2, testTag)
        return op.q_2.a
    }
}
