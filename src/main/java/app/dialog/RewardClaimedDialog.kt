/*
 * Shows a non-cancelable, title-less reward confirmation dialog with positive, negative and close
 * controls, each of which dismisses the dialog before running its own callback. init drops the
 * window title and inflates the layout. It looks up each required child by ID, assembles a
 * DialogBinding from them by hand, then sets that binding's root as content and wires the clicks.
 * Order matters because setContentView and the click wiring both read binding, which must already
 * be assigned.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.DialogBinding
import app.ui.BaseSpDialog
import app.util.ViewUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import android.widget.ImageView

class RewardClaimedDialog(
        context: Context,
        private val onPositiveClick: () -> Unit,
        private val onNegativeClick: () -> Unit,
        private val onCloseClick: () -> Unit
) : BaseSpDialog(context) {

    /**
     * Assigned inside the with block in init; every later use in init relies on that assignment
     * having run.
     */
    private lateinit var binding: DialogBinding

    init {
        // Window features must be requested before content is set, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.dialog_ev_claim_reward_succeed
                , null, false
            )

        with(view) {
            // Each lookup throws NullPointerException naming the missing resource, so a layout
            // without one of these IDs fails when the dialog is constructed.
            val buttonNegative = ViewBindings.findChildViewById<SpButton>(this, R.id.buttonNegative)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.buttonNegative))
            val buttonPositive = ViewBindings.findChildViewById<SpButton>(this, R.id.buttonPositive)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.buttonPositive))
            val imageViewClose = ViewBindings.findChildViewById<ImageView>(this, R.id.imageViewClose)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.imageViewClose))
            val imageViewRewardBanner = ViewBindings.findChildViewById<ImageView>(this, R.id.imageViewRewardBanner)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.imageViewRewardBanner))
            val textViewGift = ViewBindings.findChildViewById<SpTextView>(this, R.id.textViewGift)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.textViewGift))
            val textViewGiftDescription = ViewBindings.findChildViewById<SpTextView>(this, R.id.textViewGiftDescription)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.textViewGiftDescription))
            // The cast requires the layout root to be a ConstraintLayout. The views are passed by
            // position, so their order must match DialogBinding's constructor.
            binding = DialogBinding(this as ConstraintLayout
                , buttonNegative, buttonPositive, imageViewClose, imageViewRewardBanner, textViewGift, textViewGiftDescription)
        }


        setContentView(binding.root)

        // The callbacks are non-null, so each runs after dismiss on every click.
        ViewUtils.setOnClick(binding.button2) {
            dismiss()
            onPositiveClick.invoke()
        }

        ViewUtils.setOnClick(binding.button1) {
            dismiss()
            onNegativeClick.invoke()
        }

        ViewUtils.setOnClick(binding.image1) {
            dismiss()
            onCloseClick.invoke()
        }
        setCancelable(false)
    }
}
