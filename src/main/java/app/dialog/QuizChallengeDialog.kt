/*
 * Shows a quiz challenge prompt whose image, texts, progress row and buttons all come from a
 * QuizChallengeDialogModel, set up entirely in the constructor. Views are looked up by id from a
 * freshly inflated layout, then filled in one pass. Progress visibility is driven by one model
 * flag, and both buttons dismiss before running the model's actions.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.quiz.QuizChallengeDialogModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import app.ui.BaseSpDialog
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible

class QuizChallengeDialog(context: Context, model: QuizChallengeDialogModel) : BaseSpDialog(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_quiz_challenge, null, false)

        // Finds a required child of the inflated layout, failing with the missing view's resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val bannerImage: ImageView = requireChild(R.id.bannerImage)
        val buttonNegative: SpButton = requireChild(R.id.buttonNegative)
        val buttonPositive: SpButton = requireChild(R.id.buttonPositive)
        val root = view as ConstraintLayout
        val happyBackground: ImageView = requireChild(R.id.happyBackground)
        val progressBarLevel: ProgressBar = requireChild(R.id.progressBarLevel)
        val textViewCount: SpTextView = requireChild(R.id.textViewCount)
        val textViewDescription: SpTextView = requireChild(R.id.textViewDescription)
        val textViewTitle: SpTextView = requireChild(R.id.textViewTitle)

        setContentView(root)
        // Back presses and outside touches do not close it.
        setCancelable(false)

        bannerImage.setImageResource(model.image)
        textViewTitle.text = model.title
        textViewDescription.text = model.description

        // progressVisibility shows or hides the background, count text and bar together.
        happyBackground.setVisible(model.progressVisibility)
        // The format string gets current then total progress, for example 3 and 10.
        textViewCount.text = context.getString(R.string.label_quiz_progress_dialog, model.currentProgress, model.totalProgress)
        textViewCount.text = context.getString(R.string.label_quiz_progress_dialog, model.currentProgress, model.totalProgress)
        // shouldBoldProgress picks the medium weight font; otherwise the regular weight is used.
        textViewCount.setFont(if (model.shouldBoldProgress) R.font.geomanist_medium else R.font.geomanist_regular)
        textViewCount.setVisible(model.progressVisibility)
        // max is set before progress because ProgressBar clamps progress to the current max; with
        // the default max of 100, a progress of 150 would be cut to 100 before max could be
        // raised. With 3 of 10, the bar fills 30 percent.
        progressBarLevel.max = model.totalProgress
        progressBarLevel.progress = model.currentProgress
        progressBarLevel.setVisible(model.progressVisibility)

        buttonPositive.text = model.positiveCTA
        buttonPositive.setOnClick {
            dismiss()
            // positiveAction is not nullable here, so it is always invoked after dismissal.
            model.positiveAction.invoke()
        }
        buttonNegative.text = model.negativeCTA
        // A null, empty or whitespace-only label hides the negative button; its click handler is
        // still attached.
        buttonNegative.setVisible(!model.negativeCTA.isNullOrBlank())
        buttonNegative.setOnClick {
            dismiss()
            model.negativeAction.invoke()
        }
    }
}
