package member.access.ui

/**
 * The text is fixed at construction and passed unchanged on every invocation.
 */
class RoleDescriptionBinder(private val text: String) : Function1<s2.y_2, Unit> {
    override fun invoke(receiver: s2.y_2) {
        s2.w_2.e(receiver, text)
    }
}
