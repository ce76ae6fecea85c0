/*
 * Builds the quiz dialog in its initializer. It inflates the layout, checks that every expected
 * child id is present and sets the root as content. It shows the leaves string only when that
 * string is non-empty and copies the title's text into its content description. The positive and
 * negative buttons each dismiss the dialog and then call the matching constructor callback. The
 * callbacks live only in those click listeners and are not stored as fields.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.BaseSpDialog
import app.util.ViewUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * Dialog shown for the EcoBoard quiz
 *
 * @param context the activity context
 * @param leaves the leaves earned, hidden when empty
 * @param onPositive the action to be done when positive button is clicked
 * @param onNegative the action to be done when negative button is clicked
 */
class EcoBoardQuizDialog(
    context: Context,
    leaves: String,
    onPositive: () -> Unit,
    onNegative: () -> Unit
) : BaseSpDialog(context) {
    init {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_ecoboard_quiz, null, false)
        // Each lookup throws a NullPointerException naming the id if that view is absent. The
        // layout must therefore contain all nine ids for construction to succeed.
        val negativeButton = ViewBindings.findChildViewById<SpButton>(contentView, R.id.buttonNegative)
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.buttonNegative)
            )
        val positiveButton = ViewBindings.findChildViewById<SpButton>(contentView, R.id.buttonPositive)
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.buttonPositive)
            )
        val confettiImage = ViewBindings.findChildViewById<ImageView>(contentView, R.id.confetti)
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.confetti)
            )
        val description = ViewBindings.findChildViewById<SpTextView>(contentView, R.id.description)
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.description)
            )
        val subdescription = ViewBindings.findChildViewById<SpTextView>(contentView, R.id.description_msg)
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.description_msg)
            )
        val image = ViewBindings.findChildViewById<ImageView>(contentView, R.id.image)
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.image)
            )
        val leavesEarned = ViewBindings.findChildViewById<SpTextView>(contentView, R.id.leavesEarned)
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.leavesEarned)
            )
        val subtitle = ViewBindings.findChildViewById<SpTextView>(contentView, R.id.subtitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.subtitle)
            )
        val title = ViewBindings.findChildViewById<SpTextView>(contentView, R.id.title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(R.id.title)
            )
        // The root must be a ConstraintLayout, or this cast throws.
        setContentView(contentView as ConstraintLayout)

        // For example, "" hides the label while "20" shows it; the text is assigned in both cases.
        ViewUtils.setVisible(leavesEarned, leaves.length > 0)
        leavesEarned.text = leaves
        // Takes the title text as inflated, so accessibility services read that text; later
        // changes to the title text are not mirrored here.
        title.contentDescription = title.text

        // Both buttons dismiss the dialog before running their callback.
        ViewUtils.setOnClick(positiveButton) {
            dismiss()
            onPositive()
        }

        ViewUtils.setOnClick(negativeButton) {
            dismiss()
            onNegative()
        }
    }
}
