/*
 * When invoked, asks the login fragment's view model to show the contact-us message, with no click
 * tracking.
 */
package sg.com.brilalor.spservices.fragment

import sg.com.brilalor.spservices.R

// Contact Us Actions
internal class ContactUsAction(private val fragment: LoginFragment): () -> Unit {
    override fun invoke() {
        fragment.viewModel.showMessage(R.string.contact_us)
    }
}
