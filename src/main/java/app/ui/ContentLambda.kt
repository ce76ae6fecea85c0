package app.ui

import androidx.compose.runtime.Composer

/** Renders the host's content unless the composition can skip this group. */
class ContentLambda(val host: ViewModelComposeFragment) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips rendering when the changed flags allow it and the composer is skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            host.renderContent(composer, 8)
        }
    }
}
