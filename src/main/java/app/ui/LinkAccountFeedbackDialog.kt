/*
 * Shows a dialog, which cannot be cancelled, reporting the result of linking an account; it is
 * built once in init from LinkFeedbackData. bindViews looks up every child view of the inflated
 * layout and stops with a NullPointerException naming any missing ID. It then fills the title,
 * message and status icon and decides which of the four action buttons appear. Each button passes
 * its click to the matching constructor callback, and the close icon dismisses the dialog.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.billing.model.LinkFeedbackData
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

class LinkAccountFeedbackDialog(
    context: Context,
    var feedbackData: LinkFeedbackData,
    val onContactUs: () -> Unit,
    val onForgotPassword: () -> Unit,
    val onTryAgain: () -> Unit,
    val onVisitWebpage: () -> Unit
) : BaseSpDialog(context) {

    /**
     * Views are filled only here, so assigning feedbackData later does not refresh the dialog.
     */
    init {
        val view = LayoutInflater.from(this.context).inflate(R.layout.dialog_linkaccount_feedback, null, false)
        bindViews(view)
    }

    @Suppress("CyclomaticComplexMethod") // we have N views to handle
    private fun bindViews(view: View) {
        val buttonContactUs = ViewBindings.findChildViewById<SpButton>(view, R.id.buttonContactUs) ?: throw throwMissingException(view, R.id.buttonContactUs)
        val buttonForgotPassword = ViewBindings.findChildViewById<SpButton>(view, R.id.buttonForgotPassword) ?: throw throwMissingException(view, R.id.buttonForgotPassword)
        val buttonTryAgain = ViewBindings.findChildViewById<SpButton>(view, R.id.buttonTryAgain) ?: throw throwMissingException(view, R.id.buttonTryAgain)
        val buttonVisitWebpage = ViewBindings.findChildViewById<SpButton>(view, R.id.buttonVisitWebpage) ?: throw throwMissingException(view, R.id.buttonVisitWebpage)
        val imageViewClose = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewClose) ?: throw throwMissingException(view, R.id.imageViewClose)
        val imageViewStatus = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewStatus) ?: throw throwMissingException(view, R.id.imageViewStatus)
        val rootView = view as ConstraintLayout
        val textViewMessage = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewMessage) ?: throw throwMissingException(view, R.id.textViewMessage)
        val textViewTitle = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTitle) ?: throw throwMissingException(view, R.id.textViewTitle)

        // The no-title feature has to be requested before setContentView, because Android does not
        // allow window features to be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(rootView)
        // Back presses and taps outside do not close the dialog; the close icon dismisses it.
        setCancelable(false)

        textViewMessage.text = feedbackData.message
        textViewTitle.text = context.getString(feedbackData.title)
        imageViewStatus.setImageResource(feedbackData.icon)

        // A button shows only when its label is non-null and non-blank. For example, a null
        // contactUs hides the contact button, and that button keeps the layout's own text.
        buttonContactUs.setVisible(!feedbackData.contactUs.isNullOrBlank())
        buttonForgotPassword.setVisible(!feedbackData.forgotPassword.isNullOrBlank())
        buttonTryAgain.setVisible(!feedbackData.tryAgain.isNullOrBlank())
        buttonVisitWebpage.setVisible(!feedbackData.visitWebpage.isNullOrBlank())

        if (!feedbackData.contactUs.isNullOrBlank()) {
            buttonContactUs.text = feedbackData.contactUs
        }
        if (!feedbackData.forgotPassword.isNullOrBlank()) {
            buttonForgotPassword.text = feedbackData.forgotPassword
        }
        if (!feedbackData.tryAgain.isNullOrBlank()) {
            buttonTryAgain.text = feedbackData.tryAgain
        }
        if (!feedbackData.visitWebpage.isNullOrBlank()) {
            buttonVisitWebpage.text = feedbackData.visitWebpage
        }

        // Content descriptions are copied after the labels are set, so screen readers announce the
        // same text that appears on each button.
        buttonContactUs.contentDescription = buttonContactUs.text
        buttonForgotPassword.contentDescription = buttonForgotPassword.text
        buttonTryAgain.contentDescription = buttonTryAgain.text
        buttonVisitWebpage.contentDescription = buttonVisitWebpage.text

        buttonContactUs.setOnClick { onContactUs() }
        buttonForgotPassword.setOnClick { onForgotPassword() }
        buttonTryAgain.setOnClick { onTryAgain() }
        buttonVisitWebpage.setOnClick { onVisitWebpage() }
        imageViewClose.setOnClick { dismiss() }
    }

    /**
     * Builds the exception rather than throwing it; callers throw it from the elvis branch, and
     * its message carries the full resource name of the missing ID.
     */
    private fun throwMissingException(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }
}
