/*
 * Forwards a no-argument callback to the fragment's viewModel.onSharedSectionTapped.
 */
package sg.com.brilalor.spservices.fragment.premise

class SharedSectionAction(private val fragment: ManageSharedUtilitiesFragmentV2) : () -> Unit{
    override fun invoke() {
        fragment.viewModel.onSharedSectionTapped()
    }
}
