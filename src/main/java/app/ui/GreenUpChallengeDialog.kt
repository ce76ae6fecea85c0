/*
 * Shows a notice that cannot be cancelled, with a title, description and positive button label
 * supplied by the caller, plus a close button. The constructor inflates the layout, checks the
 * required children, fills the texts and wires both buttons to DialogDismissClickListener. The
 * positive button passes index 0 and the close button passes 1.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

class GreenUpChallengeDialog(
    context: Context,
    val title: String,
    val description: String,
    @StringRes
    val buttonLabelRes: Int,
    val onPositiveCta: () -> Unit,
    val onNegativeCta: () -> Unit,
) : BaseSpDialog(context) {

    init {
        // Requested before any content is set, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val contentView = LayoutInflater.from(this.context)
            .inflate(R.layout.dialog_greenup_challenge_notify, null, false)

        // Looks up a required child view and fails when it is missing from the layout.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(contentView, id)
                ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(id))

        val positiveButton: SpButton = requireChild(R.id.buttonViewChallenge)
        val negativeButton: SpButton = requireChild(R.id.buttonViewClose)
        // The confetti and gift box images are looked up only so that a layout missing them fails
        // here; the references are not kept.
        requireChild<ImageView>(R.id.imageViewConfetti)
        requireChild<ImageView>(R.id.imageViewGiftBox)
        val descriptionTextView: SpTextView = requireChild(R.id.textViewDesc)
        val titleTextView: SpTextView = requireChild(R.id.textViewTitle)

        setContentView(contentView as ConstraintLayout)
        setCancelable(false)

        titleTextView.text = title
        descriptionTextView.text = description
        // buttonLabelRes is resolved twice, once for the label and once for the description, so
        // the two always match.
        positiveButton.text = this.context.getString(buttonLabelRes)
        positiveButton.contentDescription = this.context.getString(buttonLabelRes)
        positiveButton.setOnClickListener(DialogDismissClickListener(this, 0))
        // The close button keeps its text from the layout and reuses it as its description.
        negativeButton.contentDescription = negativeButton.text
        negativeButton.setOnClickListener(DialogDismissClickListener(this, 1))
    }

}
