/*
 * Shows a non-cancelable warning dialog whose views are built in onCreate rather than at
 * construction. onCreate inflates the layout into a nullable DialogBinding, styles one text view
 * through SpanUtils and wires the close, proceed and learn-more views to the constructor
 * callbacks. It then records a screen view through the injected TrackingHelper. The binding is
 * held only from onCreate until the window detaches, when it is cleared.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.analytics.TrackingHelper
import app.databinding.DialogBinding
import app.ui.DismissibleDialog
import app.util.SpanUtils
import app.util.ViewUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.widget.Priority
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * Dialog for customer only warning
 * This dialog displays warning to user that this feature is customer only
 *
 * @param context the activity context
 * @param tracker [TrackingHelper] instance used by the caller
 * @param onProceed action to do when proceed button is clicked
 * @param onLearnMore action to do when learn more button is clicked
 * @param onClose action to do when close button is clicked
 */
class CustomerOnlyWarningDialog(
    context: Context,
    private val tracker: TrackingHelper,
    private val onProceed: () -> Unit,
    private val onLearnMore: () -> Unit,
    private val onClose: (() -> Unit)?
) : DismissibleDialog(context, Priority.HIGH_PRIORITY) {

    /**
     * Null before onCreate and again after onDetachedFromWindow, so any code that reads it outside
     * that span must handle null.
     */
    private var binding: DialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches will not dismiss the dialog, so the user has to choose
        // one of the three views wired below.
        setCancelable(false)

        val contentView =
            LayoutInflater.from(context).inflate(R.layout.dialog_customer_only_warning, null, false)

        // Each lookup throws a NullPointerException naming the missing id, and a root that is not
        // a ConstraintLayout fails the cast. Layout mismatches therefore surface as soon as
        // onCreate runs.
        binding = DialogBinding(
            contentView as ConstraintLayout,
            ViewBindings.findChildViewById<SpButton>(contentView, R.id.btnLearnMore)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contentView.resources.getResourceName(R.id.btnLearnMore)
                ),
            ViewBindings.findChildViewById<SpButton>(contentView, R.id.btnProceed)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contentView.resources.getResourceName(R.id.btnProceed)
                ),
            ViewBindings.findChildViewById<ImageView>(contentView, R.id.ivBanner)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contentView.resources.getResourceName(R.id.ivBanner)
                ),
            ViewBindings.findChildViewById<ImageView>(contentView, R.id.ivClose)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contentView.resources.getResourceName(R.id.ivClose)
                ),
            ViewBindings.findChildViewById<SpTextView>(contentView, R.id.tvDesc)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contentView.resources.getResourceName(R.id.tvDesc)
                ),
            ViewBindings.findChildViewById<SpTextView>(contentView, R.id.tvTitle)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contentView.resources.getResourceName(R.id.tvTitle)
                ),
            2
        )

        // The non-null assertion cannot fail here, because binding was assigned just above.
        setContentView(binding!!.root)

        binding?.apply {
            // Applies the gunmetal color and the given stringRes value to text1 through SpanUtils.
            SpanUtils.setFontAnnotations(
                context,
                text1,
                colorRes = R.color.gunmetal,
                stringRes = 2131890653
            )
            // onClose is optional; when it is null, the close view still dismisses the dialog.
            ViewUtils.setOnClick(image2) {
                dismiss()
                onClose?.invoke()
            }
            // As with close, dismiss runs before each callback.
            ViewUtils.setOnClick(button2) {
                dismiss()
                onProceed.invoke()
            }
            ViewUtils.setOnClick(button1) {
                dismiss()
                onLearnMore.invoke()
            }
        }

        // Logs the screen view each time onCreate runs, which for a Dialog is when it is first
        // created or shown, not on each click.
        tracker.trackSelection(
            TrackScreenViewData
                .Builder()
                .apply {
                    setScreenName(TEXT_SCREEN_NAME)
                    setContentCategory(CONTENT_CATEGORY)
                }
                .build()
        )
    }

    /**
     * After this, binding reads as null; the click listeners set in onCreate remain attached to
     * their views.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
    }

    /**
     * Screen name and content category sent with the screen-view event.
     */
    companion object {
        private const val TEXT_SCREEN_NAME = "MyTengah Registered Customer Only Screen"
        private const val CONTENT_CATEGORY = "MyTengah"
    }
}
