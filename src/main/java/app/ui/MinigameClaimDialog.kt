/*
 * Shows a modal dialog after a minigame with the points earned and a plant-level view. Each button
 * runs its callback and then dismisses. Whether sharing is offered changes which buttons show and
 * the dismiss button's wording.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import app.databinding.DialogMinigameClaimBinding
import app.util.ViewUtils.setVisible
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.PlantLevelView

class MinigameClaimDialog(
    context: Context,
    private val points: Int,
    private val plantLevel: PlantLevelView,
    private val onClaim: () -> Unit,
    private val onShare: () -> Unit,
    private val onDismiss: () -> Unit,
    private val showShare: Boolean
) : BaseSpDialog(context) {

    /**
     * Assigned once in init, so it is always set by the time callers can reach the dialog.
     */
    lateinit var binding: DialogMinigameClaimBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogMinigameClaimBinding.inflate(LayoutInflater.from(getContext())).apply {
            setContentView(root)

            textViewPoints.text = getContext().getString(R.string.points_with_placeholder, "$points")

            val pv = PlantLevelViewHolder(getContext())
            pv.bindPlantLevel(plantLevel)

            // Clearing first keeps exactly one plant view in the container, even if the layout
            // holds placeholder children.
            plantLayout.removeAllViews()
            plantLayout.addView(pv)

            buttonPositive.setOnClickListener({
                onDismiss()
                dismiss()
            })

            buttonNegative.setOnClickListener({
                onClaim()
                dismiss()
            })

            imageViewClose.setOnClickListener({
                onDismiss()
                dismiss()
            })

            buttonShareThis.setOnClickListener({
                onShare()
                dismiss()
            })

            // The claim button stays wired but hidden, so dismissal runs through the positive,
            // close or share buttons.
            buttonNegative.visibility = View.GONE
            // With sharing offered, the dismiss button reads as a deferral beside Share, otherwise
            // as a plain close.
            buttonPositive.text = if (showShare) getContext().getString(R.string.shared_quest_status_maybe_later) else getContext().getString(R.string.account_more_close)

            imageViewClose.setVisible(true)
            buttonShareThis.setVisible(showShare)
            // Back presses and outside taps cannot dismiss, so every exit goes through a button
            // and fires its callback.
            setCancelable(false)
        }
    }
}
