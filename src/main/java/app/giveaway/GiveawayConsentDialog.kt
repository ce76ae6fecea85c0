/*
 * Shows a consent dialog with a title, a message and two buttons, each passing its own label to a
 * callback supplied by the caller. The constructor inflates the layout, resolves every required
 * child view into a ButtonBarBinding2, fills in the text and wires both clicks. If any required
 * view is absent, construction throws an exception naming the first missing id.
 */
package app.giveaway

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.databinding.ButtonBarBinding2
import app.ui.BaseSpDialog
import app.util.ViewFinder
import app.util.ViewUtils.setOnClick
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

class GiveawayConsentDialog(
    context: Context,
    title: String,
    message: String,
    positiveCallback: (String) -> Unit,
    negativeCallback: (String) -> Unit
) :
    BaseSpDialog(context) {

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_giveaway_consent, null, false)

        // Look up each required view in turn; the id of the first missing one is reported.
        var id = R.id.buttonNegative
        // Stays null unless all six views are found; id then still holds the view that failed, so
        // if consentMessage is absent, id ends as R.id.consentMessage.
        var foundBinding: ButtonBarBinding2? = null
        val buttonNegative: SpButton? = ViewFinder.findChildViewById(view, R.id.buttonNegative)
        if (buttonNegative != null) {
            id = R.id.buttonPositive
            val buttonPositive: SpButton? = ViewFinder.findChildViewById(view, R.id.buttonPositive)
            if (buttonPositive != null) {
                id = R.id.consentMessage
                val consentMessage: SpTextView? = ViewFinder.findChildViewById(view, R.id.consentMessage)
                if (consentMessage != null) {
                    id = R.id.consentTitle
                    val consentTitle: SpTextView? = ViewFinder.findChildViewById(view, R.id.consentTitle)
                    if (consentTitle != null) {
                        id = R.id.guideline
                        val guideline: Guideline? = ViewFinder.findChildViewById(view, R.id.guideline)
                        if (guideline != null) {
                            id = R.id.image_email
                            val imageEmail: ImageView? = ViewFinder.findChildViewById(view, R.id.image_email)
                            if (imageEmail != null) {
                                // The cast requires the layout's root to be a ConstraintLayout;
                                // any other root type makes it throw ClassCastException.
                                foundBinding = ButtonBarBinding2(
                                    view as ConstraintLayout,
                                    buttonNegative,
                                    buttonPositive,
                                    consentMessage,
                                    consentTitle,
                                    guideline,
                                    imageEmail
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable resource name for the error
        // message.
        val binding: ButtonBarBinding2 = foundBinding
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        setContentView(binding.root)
        // Back presses and outside taps do not close the dialog, so closing it is left to the two
        // buttons here.
        setCancelable(false)

        binding.consentTitle.text = title
        // Lets accessibility services read out the title.
        binding.consentTitle.contentDescription = title
        binding.consentMessage.text = message

        binding.buttonPositive.setOnClick {
            // Dismissing first means the dialog is already closed when the callback runs; the
            // callback receives the button's displayed text.
            dismiss()
            positiveCallback.invoke(binding.buttonPositive.text.toString())
        }
        binding.buttonNegative.setOnClick {
            dismiss()
            negativeCallback.invoke(binding.buttonNegative.text.toString())
        }
    }
}
