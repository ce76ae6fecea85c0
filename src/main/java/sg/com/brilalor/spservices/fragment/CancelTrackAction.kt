/*
 * Logs a Cancel click for the invitee different-email flow through the fragment's view model.
 */
package sg.com.brilalor.spservices.fragment

internal class CancelTrackAction(private val fragment: LoginFragment): () -> Unit {

    override fun invoke() = fragment.viewModel.trackClickEvent(
        "Invitee - Different Email",
        "Cancel Button"
    )
}
