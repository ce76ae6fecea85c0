/*
 * Shows a non-cancellable welcome dialog that reports a points amount, displays a plant level view
 * and may play a short sound. The init block requests a title-less window, inflates the layout,
 * requires its seven child views and wraps them in a RowItemBinding that becomes the content. It
 * then fills the points text, swaps a PlantLevelViewHolder into the plant container and wires the
 * button to dismiss and call onDismiss. Sound playback is optional, and the player is released
 * without any caller action.
 */
package app.dialog

import android.content.Context
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.RowItemBinding
import app.ui.BaseSpDialog
import app.ui.PlantLevelViewHolder
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.PlantLevelView
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

class GreenupWelcomeDialog(context: Context, private val points: Int?, private val plantLevel: PlantLevelView, private val onDismiss: () -> Unit, private val playSound: Boolean) :
    BaseSpDialog(context) {
    companion object {
        /**
         * Fallback amount put into the text when points is null.
         */
        private const val BASE_VALUE = 10
    }

    private lateinit var binding: RowItemBinding

    init {
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(this.context).inflate(R.layout.dialog_greenup_welcome, null, false)
        // All views of the layout must be present, else report the first missing one
        val buttonPositive = ViewBindings.findChildViewById<SpButton>(view, R.id.buttonPositive)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonPositive))
        val imageViewGift = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewGift)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageViewGift))
        val imageViewPoints = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewPoints)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageViewPoints))
        val plantLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.plantLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.plantLayout))
        val textViewDescription = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewDescription)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewDescription))
        val textViewPoints = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewPoints)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewPoints))
        val textViewTitle = ViewBindings.findChildViewById<SpTextView>(view, R.id.textViewTitle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewTitle))

        binding = RowItemBinding(
            view as ConstraintLayout,
            buttonPositive,
            imageViewGift,
            imageViewPoints,
            plantLayout,
            textViewDescription,
            textViewPoints,
            textViewTitle,
        )

        setContentView(binding.root)

        // Formats the string resource with the points as text: points = 25 gives "25", while
        // points = null falls back to BASE_VALUE and gives "10".
        this.context.getString(
            2131890447,
            (points ?: BASE_VALUE).toString(),
        ).also {
            binding.subtitleText.text = it
        }

        // A new PlantLevelViewHolder is bound to the given level. The container is emptied before
        // it is added, so only this view is shown, even if the layout declares children there.
        val plant = PlantLevelViewHolder(this.context)
        plant.bindPlantLevel(plantLevel)
        (binding.quaternaryView as FrameLayout).removeAllViews()

        (binding.quaternaryView as FrameLayout).addView(plant)

        (binding.tertiaryView as SpButton).setOnClickListener {
            // Dismissing first means the dialog is already closed when onDismiss runs.
            dismiss()
            onDismiss()
        }

        setCancelable(false)


        // MediaPlayer.create returns null when no player can be made, and then the sound is
        // skipped. Otherwise the player releases itself on completion, or at once if start throws
        // IllegalStateException.
        if (playSound) {
            MediaPlayer.create(this.context, R.raw.stinger_greenup)?.let {
                try {
                    it.setOnCompletionListener { mp -> mp.release() }
                    it.start()
                } catch (e: IllegalStateException) {
                    it.release()
                }
            }
        }

    }
}
