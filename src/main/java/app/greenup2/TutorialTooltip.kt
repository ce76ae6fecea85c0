package app.greenup2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.ui.TooltipPopup
import sg.com.brilalor.spservices.R

/**
 * One step of the Taltania rewards walkthrough: a popup under [anchor] with the step's text, Next
 * and Skip. Next reports the following step and the last step ([onNext] gets (step + 1, maxStep));
 * Skip ends the walkthrough; closing the popup any other way reports step 0 to [onDismiss]. The
 * walkthrough has three steps when the page has a level-up section ([forFirstStep]), otherwise two.
 */
class TutorialTooltip(
    context: Context,
    anchor: View,
    val step: Int,
    forFirstStep: Boolean,
    onNext: (Pair<Int, Int>) -> Unit,
    onSkip: () -> Unit,
    onDismiss: (Int) -> Unit
) {
    private val maxStep = if (forFirstStep) 3 else 2

    /** The popup's content while it is on screen. */
    val tooltip: View = LayoutInflater.from(context).inflate(R.layout.layout_taltania_tutorial_tooltip, null)

    private val popup = TooltipPopup(context)

    init {
        val text = when {
            step == 1 -> R.string.taltania_tutorial_available
            step == 2 && forFirstStep -> R.string.taltania_tutorial_level_up
            else -> R.string.taltania_tutorial_header
        }
        tooltip.requireViewById<TextView>(R.id.tutorialText).setText(text)
        var closedByButton = false
        tooltip.requireViewById<View>(R.id.tutorialNext).setOnClickListener {
            closedByButton = true
            popup.dismiss()
            onNext(Pair(step + 1, maxStep))
        }
        tooltip.requireViewById<View>(R.id.tutorialSkip).setOnClickListener {
            closedByButton = true
            popup.dismiss()
            onSkip()
        }
        popup.setOnDismissListener {
            if (!closedByButton) onDismiss(0)
        }
        popup.contentView = tooltip
        popup.showAsDropDown(anchor)
    }

    fun dismiss() = popup.dismiss()
}
