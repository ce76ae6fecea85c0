/*
 * Records an Ok click under Requires Verification through the fragment's view model.
 */
package sg.com.brilalor.spservices.fragment

internal class OkTrackAction(private val fragment: LoginFragment): () -> Unit {
    override fun invoke() = fragment.viewModel.trackClickEvent(
        "Requires Verification",
        "Ok Button"
    )
}
