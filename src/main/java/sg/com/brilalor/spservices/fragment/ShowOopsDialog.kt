/*
 * When invoked with a context, builds and shows an oops-titled dialog with the given message. Its
 * positive button shows the contact-us message through ContactUsAction. Its negative button is
 * given text only.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Context
import dialog.DialogConfig
import dialog.ConfigurableDialog
import sg.com.brilalor.spservices.R

// Show Error Dialogs
internal class ShowOopsDialog(private val message: String, private val fragment: LoginFragment): (Context) -> Unit {
    override fun invoke(context: Context) {
        ConfigurableDialog(
            context,
            DialogConfig(
                0,
                title = context.getString(R.string.oops),
                message = message,
                positiveButtonText = context.getString(R.string.contact_us),
                positiveAction = ContactUsAction(fragment),
                negativeButtonText = context.getString(2131890245)
            )
        ).show()
    }
}
