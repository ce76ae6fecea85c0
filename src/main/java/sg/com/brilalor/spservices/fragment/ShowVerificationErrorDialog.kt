/*
 * Builds the same oops-titled dialog as ShowOopsDialog, but both buttons also record click events
 * under Requires Verification. Contact Us runs ContactUsAndTrackAction, and the negative button
 * runs OkTrackAction. A new dialog is built and shown on each invocation.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Context
import dialog.DialogConfig
import dialog.ConfigurableDialog
import sg.com.brilalor.spservices.R

// Requires Verification dialog
internal class ShowVerificationErrorDialog(private val message: String, private val fragment: LoginFragment): (Context) -> Unit {
    override fun invoke(context: Context) {
        ConfigurableDialog(
            context,
            DialogConfig(
                0,
                title = context.getString(R.string.oops),
                message = message,
                positiveButtonText = context.getString(R.string.contact_us),
                positiveAction = ContactUsAndTrackAction(fragment),
                negativeButtonText = context.getString(2131890245),
                negativeAction = OkTrackAction(fragment)
            )
        ).show()
    }
}
