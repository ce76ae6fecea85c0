/*
 * Shows a modal reward dialog after a quest claim. It holds the points from the first value of
 * pointsInfo, a title from messageRes and a plant-level view. A gift line appears when the second
 * value is not blank. Each button fires its own callback and then dismisses, with onClaim tied to
 * the close icon. A stinger sound can play once while the dialog is built.
 */
package app.ui

import android.content.Context
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.annotation.StringRes
import app.databinding.DialogQuestClaimBinding
import app.util.ViewUtils.setVisible
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.PlantLevelView

open class QuestClaimDialog(
    context: Context,
    @StringRes private val messageRes: Int = R.string.points_claim_success_2022,
    private val pointsInfo: Pair<Int, String>,
    private val plantLevel: PlantLevelView,
    private val onClaim: () -> Unit,
    private val onShareCTA: () -> Unit = {},
    private val onDismissCTA: () -> Unit = {},
    private val playStinger: Boolean = false
) : BaseSpDialog(context) {

    lateinit var binding: DialogQuestClaimBinding

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogQuestClaimBinding
            .inflate(LayoutInflater.from(getContext())).apply {
                setContentView(root)
            }

        with(binding) {
            textViewPoints.text = getContext().getString(R.string.points_with_placeholder, "${pointsInfo.first}")

            textViewTitle.text = getContext().getString(messageRes)

            // Only a non-blank gift text makes the group visible; otherwise its visibility is left
            // as the layout defines it.
            if (!pointsInfo.second.isBlank()) {
                groupGift.visibility = View.VISIBLE
                textViewGift.text = pointsInfo.second
            }

            val singlePlantView = PlantLevelViewHolder(context = getContext())
            singlePlantView.bindPlantLevel(plantLevel)

            plantLayout.run {
                removeAllViews()
                addView(singlePlantView)
            }

            buttonShareThis.setVisible(true)
            buttonPositive.setOnClickListener {
                onDismissCTA()
                dismiss()
            }

            buttonShareThis.setOnClickListener {
                onShareCTA()
                dismiss()
            }

            // Closing, not the positive button, is what reports the claim, so onClaim runs only
            // when the close icon is tapped.
            imageViewClose.setOnClickListener {
                onClaim()
                dismiss()
            }

            // The dialog cannot be cancelled by back or outside taps, so one of the three
            // callbacks always runs on exit.
            setCancelable(false)

            if (playStinger) {
                // MediaPlayer.create returns null when the player cannot be prepared, which is why
                // the block uses a safe call.
                val mp = MediaPlayer.create(getContext(), R.raw.stinger_greenup)
                mp?.run {
                    try {
                        // Releasing on completion frees the player once the sound ends; the catch
                        // releases it if start fails.
                        setOnCompletionListener { mp.release() }
                        start()
                    } catch (e: IllegalStateException) {
                        mp.release()
                    }
                }
            }
        }
    }
}
