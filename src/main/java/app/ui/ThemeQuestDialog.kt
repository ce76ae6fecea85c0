/*
 * Quest progress dialog that inflates its layout by hand and checks that each child view exists.
 * It then wraps the views in a binding and fills them from ThemeHeaderDetails. The remaining count
 * decides between a day count with the fixed action label and no day text with buttonLabelRes.
 * Each button dismisses the dialog before running its callback.
 */
package app.ui

import android.content.Context
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.DialogThemedQuestBinding
import app.util.ViewUtils.onClick
import androidx.viewbinding.ViewBindings
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.ThemeHeaderDetails
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

class ThemeQuestDialog(context: Context,
                       private val totalCount: Int,
                       private val themeHeaderDetails: ThemeHeaderDetails,
                       val onCloseCta: () -> Unit,
                       val onActionCta: () -> Unit,
                       @StringRes private val buttonLabelRes: Int,
                       private val playSound: Boolean)
    : BaseSpDialog(context) {

    /**
     * Assigned once in init, before any view is touched.
     */
    private lateinit var binding: DialogThemedQuestBinding

    init {
        // Must run before setContentView, because a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rootView = LayoutInflater.from(this.context).inflate(R.layout.dialog_themed_quest, null, false)
        // Every child view of the layout is required
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
        val buttonNegative = ViewBindings.findChildViewById(rootView, R.id.buttonNegative) as SpButton?
            ?: throw missingView(R.id.buttonNegative)
        val buttonPositive = ViewBindings.findChildViewById(rootView, R.id.buttonPositive) as SpButton?
            ?: throw missingView(R.id.buttonPositive)
        // The root must be a ConstraintLayout; it fills both the root slot and the layout slot of
        // the binding.
        val layout = rootView as ConstraintLayout
        val containerPoints = ViewBindings.findChildViewById(rootView, R.id.containerPoints) as FrameLayout?
            ?: throw missingView(R.id.containerPoints)
        val imageViewPoints = ViewBindings.findChildViewById(rootView, R.id.imageViewPoints) as ImageView?
            ?: throw missingView(R.id.imageViewPoints)
        val progressBarLevel = ViewBindings.findChildViewById(rootView, R.id.progressBarLevel) as ProgressBar?
            ?: throw missingView(R.id.progressBarLevel)
        val textViewCount = ViewBindings.findChildViewById(rootView, R.id.textViewCount) as SpTextView?
            ?: throw missingView(R.id.textViewCount)
        val textViewDays = ViewBindings.findChildViewById(rootView, R.id.textViewDays) as SpTextView?
            ?: throw missingView(R.id.textViewDays)
        val textViewDescription = ViewBindings.findChildViewById(rootView, R.id.textViewDescription) as SpTextView?
            ?: throw missingView(R.id.textViewDescription)
        val textViewPoints = ViewBindings.findChildViewById(rootView, R.id.textViewPoints) as SpTextView?
            ?: throw missingView(R.id.textViewPoints)
        val textViewTitle = ViewBindings.findChildViewById(rootView, R.id.textViewTitle) as SpTextView?
            ?: throw missingView(R.id.textViewTitle)
        binding = DialogThemedQuestBinding(layout, buttonNegative, buttonPositive, layout, containerPoints,
                imageViewPoints, progressBarLevel, textViewCount, textViewDays, textViewDescription,
                textViewPoints, textViewTitle)
        setContentView(binding.root)
        // Back presses and outside taps do not close the dialog.
        setCancelable(false)
        binding.textViewCount.text = context.getString(2131890447, totalCount.toString())

        binding.progressBarLevel.max = themeHeaderDetails.maxCount
        // Progress and title show the next level, completed plus one. For example, 2 completed
        // with a maximum of 5 gives progress 3 and a title built from 3 and 5.
        binding.progressBarLevel.progress = themeHeaderDetails.completedCount.plus(1)

        binding.textViewTitle.text = context.getString(2131891557, themeHeaderDetails.completedCount.plus(1),
                themeHeaderDetails.maxCount)

        val remaining = themeHeaderDetails.currentRemainingCount
        // With no remaining count, the day text is hidden and the positive button shows
        // buttonLabelRes.
        if (remaining == 0) {
            binding.textViewDays.visibility = View.GONE
            binding.buttonPositive.setText(buttonLabelRes)
        } else {
            binding.buttonPositive.text = context.getString(2131887254)

            binding.textViewDays.visibility = View.VISIBLE
            // The quantity string picks its plural form from the remaining count, which also fills
            // the text.
            binding.textViewDays.text = context.resources.getQuantityString(R.plurals.theme_current_remaining_day, remaining, remaining)
        }

        // The negative button always uses buttonLabelRes, so both buttons can share that label
        // when nothing remains.
        binding.buttonNegative.setText(buttonLabelRes)


        binding.buttonPositive onClick {
            dismiss()
            onActionCta()
        }

        // Visibility is changed only when the remaining count is positive; otherwise the layout's
        // own setting stands.
        if (themeHeaderDetails.currentRemainingCount > 0) {
            binding.buttonNegative.visibility = View.VISIBLE
        }

        binding.buttonNegative onClick {
            dismiss()
            onCloseCta()
        }


        if (playSound) {
            val mediaPlayer = MediaPlayer.create(context, R.raw.stinger_greenup)
            mediaPlayer?.run {
                try {
                    // The player releases itself once playback completes; a null player skips the
                    // sound.
                    setOnCompletionListener(MediaPlayer::release)
                    start()
                } catch (e: IllegalStateException) {
                    // Release the player if it cannot be started
                    release()
                }
            }
        }
    }
}
