/*
 * Shows a WrongCredentialsDialog with the message, wiring its two actions to open the forgot-email
 * dialog and to navigate to the forgot-password screen.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Context
import app.dialog.WrongCredentialsDialog

// Wrong Credentials
internal class ShowWrongCredentialsDialog(private val message: String, private val fragment: LoginFragment): (Context) -> Unit {
    override fun invoke(context: Context) {
        WrongCredentialsDialog(
            context,
            message,
            ForgotEmailAction(fragment),
            ForgotPasswordAction(fragment)
        ).show()
    }
}
