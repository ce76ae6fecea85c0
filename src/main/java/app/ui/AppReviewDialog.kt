/*
 * Builds a review prompt dialog that cannot be cancelled. The constructor inflates the layout,
 * wraps its children in a RowItemBinding, fills the icon and texts, wires three buttons and
 * records a screen view. The buttons get listeners from ClickBinder and ReviewPopupClickListener,
 * each given this dialog and one of the indexes 0, 1 and 2.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.databinding.RowItemBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.model.tracker.TrackViewInteractionData
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import app.analytics.TrackingHelper

class AppReviewDialog(
    context: Context,
    var tracker: TrackingHelper,
    val onPositiveCta: () -> Unit,
    val onNeutralCta: () -> Unit,
    val onNegativeCta: () -> Unit,
) : BaseSpDialog(context) {

    lateinit var binding: RowItemBinding

    init {
        val contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_app_review, null, false)

        // Looks up a required child view and fails when it is missing from the layout.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(contentView, id)
                ?: throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(id))

        // Each lookup throws with the resource name if the view is absent, so a layout missing any
        // of these ids fails while the dialog is constructed.
        val guideline: Guideline = requireChild(R.id.guideline)
        val getFeedbackIcon: ImageView = requireChild(R.id.imageViewIcon)
        val negativeText: SpButton = requireChild(R.id.negativeCta)
        val neutralText: SpButton = requireChild(R.id.neutralCta)
        val positiveText: SpButton = requireChild(R.id.positiveCta)
        val body: SpTextView = requireChild(R.id.textViewDesc)
        val title: SpTextView = requireChild(R.id.textViewTitle)
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        binding = RowItemBinding(
            contentView as ConstraintLayout, guideline, getFeedbackIcon, negativeText,
            neutralText, positiveText, body, title
        )

        // Requested before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // Back presses and outside touches do not close the dialog, so closing it is left to code
        // that calls dismiss.
        setCancelable(false)

        TextBinder.setTextRes(this, 2131886249, binding.subtitleText)
        binding.subtitleText.contentDescription = this.context.getString(2131886249)
        (binding.secondaryView as ImageView).setImageResource(R.drawable.ic_feedback_ratings)
        binding.titleText.text = null
        val quaternaryButton = binding.quaternaryView as SpButton
        // Each button's description copies its current label, so screen readers announce the same
        // text that is shown.
        quaternaryButton.contentDescription = quaternaryButton.text
        ClickBinder.bindClick(this, 0, binding.quaternaryView as SpButton)
        val secondaryButton = binding.quinaryView as SpButton
        secondaryButton.contentDescription = secondaryButton.text
        ClickBinder.bindClick(this, 1, binding.quinaryView as SpButton)
        val tertiaryButton = binding.tertiaryView as SpButton
        tertiaryButton.contentDescription = tertiaryButton.text
        (binding.tertiaryView as SpButton).setOnClickListener(ReviewPopupClickListener(this, 2))
        // Sent from the constructor, so one screen view is recorded per dialog instance, however
        // often it is shown.
        trackScreenView("App Review Popup Screen")
    }

    /**
     * Sends a Click interaction under the given category, with a label built from the button text;
     * for ctaText "Rate" the label is "Rate Button".
     */
    fun trackClick(category: String, ctaText: String) {
        tracker.trackView(
            TrackViewInteractionData.Builder().run {
                setAction("Click")
                setCategory(category)
                setLabel("$ctaText Button")
                build()
            }
        )
    }

    /**
     * Records a screen view under the given name, always in the "Accounts" content category.
     */
    fun trackScreenView(screenName: String) {
        tracker.trackSelection(
            TrackScreenViewData.Builder().run {
                setScreenName(screenName)
                setContentCategory("Accounts")
                build()
            }
        )
    }
}
