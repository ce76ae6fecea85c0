package memberlist

import presenter.CircularViewModel

/**
 * A tap on a premise card's member list: does what a tap on the card does.
 */
class PremiseMemberHandler(private val viewModel: CircularViewModel?) : () -> Unit {
    override fun invoke() {
        viewModel?.let { it.onMemberClick?.invoke(it.premise) }
    }
}
