package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import app.databinding.ForgotDialogBinding
import app.databinding.ItemDetailBinding
import dialog.DialogConfig
import app.ui.BaseSpDialog
import app.util.ViewUtils
import sg.com.brilalor.spservices.R

/**
 * Dialog to inform the user that the credentials entered are invalid.
 * This has also options to reset the password and to reset the email.
 *
 * @param context context
 * @param message the message to display
 * @param onForgotEmail action to do when forgot email is clicked
 * @param onForgotPassword action to do when forgot password is clicked
 * @param onOk action to do when OK button is clicked
 */
class WrongCredentialsDialog(
    context: Context,
    private val message: String,
    private val onForgotEmail: (() -> Unit)? = null,
    private val onForgotPassword: (() -> Unit)? = null,
    private val onOk: (() -> Unit)? = null
) : BaseSpDialog(context) {

    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ItemDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ForgotDialogBinding(
            null, LayoutInflater.from(context).inflate(R.layout.dialog_wrong_credentials, null, false)
        )
        setContentView(binding.root)

        // The message reaches the layout through data binding, not through a direct call on a
        // view.
        binding.viewModel = DialogConfig(message = message)

        // Callbacks are optional; when one is null, the click only dismisses. Each callback runs
        // before dismiss.
        ViewUtils.setOnClick(binding.labelTop) {
            onForgotEmail?.invoke()
            dismiss()
        }
        ViewUtils.setOnClick(binding.labelMiddle) {
            onForgotPassword?.invoke()
            dismiss()
        }
        ViewUtils.setOnClick(binding.buttonAction) {
            onOk?.invoke()
            dismiss()
        }
        // The thumbnail only dismisses the dialog and runs no callback.
        ViewUtils.setOnClick(binding.imageThumbnail) {
            dismiss()
        }
    }
}
