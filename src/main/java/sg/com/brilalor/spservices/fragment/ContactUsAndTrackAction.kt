/*
 * Shows the contact-us message and then records a Contact Us click under Requires Verification,
 * both through the fragment's view model.
 */
package sg.com.brilalor.spservices.fragment

import sg.com.brilalor.spservices.R

internal class ContactUsAndTrackAction(private val fragment: LoginFragment): () -> Unit {

    override fun invoke() {
        fragment.viewModel.apply {
            showMessage(R.string.contact_us)
            trackClickEvent(
                "Requires Verification",
                "Contact Us Button"
            )
        }
    }
}
