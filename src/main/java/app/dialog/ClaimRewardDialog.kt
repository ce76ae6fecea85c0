/*
 * Builds a non-cancelable reward dialog entirely in its initializer, so the views are ready before
 * show() is called. The initializer inflates the layout, wraps the required views in a
 * DialogBinding and sets its root as content. It then wires three views of that binding to the
 * constructor callbacks. Every handler dismisses the dialog first and then runs its callback.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.DialogBinding
import app.ui.BaseSpDialog
import app.util.ViewUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * Dialog to show success when user claims a reward
 *
 * @param context the activity context
 * @param onPositive action to do when the positive button is clicked
 * @param onNegative action to do when the negative button is clicked
 * @param onClose action to do when the close button is clicked
 */
class ClaimRewardDialog(
    context: Context,
    val onPositive: () -> Unit,
    val onNegative: () -> Unit,
    private val onClose: () -> Unit
) : BaseSpDialog(context) {

    /**
     * Assigned once in init, so it is always set by the time any click handler can run.
     */
    private lateinit var binding: DialogBinding

    init {
        // This must stay before setContentView below, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_claim_reward_succeed, null, false)

        // Each required child is looked up by id, and a missing one throws a NullPointerException
        // naming that id. The root must also be a ConstraintLayout or the cast throws. Either way,
        // a layout mismatch fails when the dialog is constructed, not when a view is clicked.
        binding = DialogBinding(
            contentView as ConstraintLayout,
            ViewBindings.findChildViewById<SpButton>(contentView, R.id.buttonNegative)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contentView.resources.getResourceName(R.id.buttonNegative)
                ),
            ViewBindings.findChildViewById<SpButton>(contentView, R.id.buttonPositive)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contentView.resources.getResourceName(R.id.buttonPositive)
                ),
            ViewBindings.findChildViewById<ImageView>(contentView, R.id.imageViewClose)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contentView.resources.getResourceName(R.id.imageViewClose)
                ),
            ViewBindings.findChildViewById<ImageView>(contentView, R.id.imageViewRewardBanner)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contentView.resources.getResourceName(R.id.imageViewRewardBanner)
                ),
            ViewBindings.findChildViewById<SpTextView>(contentView, R.id.textViewGift)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contentView.resources.getResourceName(R.id.textViewGift)
                ),
            ViewBindings.findChildViewById<SpTextView>(contentView, R.id.textViewGiftDescription)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contentView.resources.getResourceName(R.id.textViewGiftDescription)
                ),
            1
        )
        setContentView(binding.root)

        // Dismiss runs before the callback in all three handlers, so anything a callback opens
        // appears after this dialog has started closing.
        ViewUtils.setOnClick(binding.button2) {
            dismiss()
            onPositive()
        }

        ViewUtils.setOnClick(binding.button1) {
            dismiss()
            onNegative()
        }
        ViewUtils.setOnClick(binding.image1) {
            dismiss()
            onClose()
        }
        // Back presses and touches outside the window do not close the dialog, which leaves the
        // three handlers above as the user's way out.
        setCancelable(false)
    }
}
