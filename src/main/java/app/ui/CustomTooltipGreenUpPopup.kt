/*
 * Shows one step of a guided tooltip tour and reports the user's choice through callbacks. The
 * caller creates a new instance for each step. The step list has two entries or four, depending on
 * isThemChallengeEmpty. Next reports the following step and the total, Skip ends the tour, and
 * Back reports the previous step.
 */
package app.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.shape.GuidelineView
import app.util.ViewUtils.onClick
import app.util.ViewUtils.setVisible
import rewards.model.GreenUpStep
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * Custom tooltip widget implementation
 */
data class CustomTooltipGreenUpPopup(private val context: Context,
                                     private val view: View,
                                     private val  step : Int,
                                     private val  isThemChallengeEmpty : Boolean,
                                     private val  onNextCTA : (Pair<Int, Int>) -> Unit,
                                     private val  onSkipCTA : () -> Unit,
                                     private val  onInterceptBackPress : (Int) -> Unit){

    /**
     * Holds the step number that the last Next or Back press computed.
     */
    private var currentStep = 0

    init {
        val steps = if(isThemChallengeEmpty){
            listOf(GreenUpStep(2131887539,
                2131891669),
                GreenUpStep(2131890696,
                    2131886438))
        }else{
            listOf(GreenUpStep(2131887539,
                2131891669),
                GreenUpStep(2131886376,
                    2131890290),
                GreenUpStep(2131890696,
                    2131886438),
                GreenUpStep(2131886220,
                    2131886548,
                    gravity = Gravity.TOP))
        }

        // The step is one-based, so step 1 maps to index 0. A value below 1 or above the list size
        // throws IndexOutOfBoundsException.
        val item = steps[step - 1]

        val tooltip = GuidelineView.Builder().run {
            gravity = item.gravity
            hasArrow = false
            isDismissable = false
            isCentered = true
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            marginTop = R.dimen.dimen_size_h16
            marginBottom = R.dimen.dimen_size_h16
            marginEnd = R.dimen.dimen_size_h16
            marginStart = R.dimen.dimen_size_0
            build(context, R.layout.layout_guideline_greenup, view)
        }

        val tvTitle = tooltip.findViewById<SpTextView>(R.id.textViewTitle)
        val tvDesc = tooltip.findViewById<SpTextView>(R.id.textViewDescription)
        val tvStep = tooltip.findViewById<SpTextView>(R.id.textViewStep)
        val btnNext = tooltip.findViewById<SpTextView>(R.id.buttonNext)
        val btnSkip = tooltip.findViewById<SpTextView>(R.id.buttonSkip)
        tvTitle.setText(item.titleRes)
        tvDesc.setText(item.descriptionRes)
        // Fills the step indicator with the current step and the total, for example 2 and 4.
        tvStep.text = context.getString(2131890945, step, steps.size)
        // The last step uses a different button label from the earlier steps.
        btnNext.text = if(step == steps.size) context.resources.getString(2131886871) else context.resources.getString(2131891200)

        // Skip is hidden on the last step, so only the Next button remains there.
        btnSkip.setVisible(step != steps.size)

        // Sends step plus one with the total; step 2 of 4 sends (3, 4). The caller decides what to
        // do once the first value passes the total.
        btnNext onClick {
            currentStep = step + 1
            onNextCTA.invoke(Pair(currentStep, steps.size))
            tooltip.dismiss()
        }

        btnSkip onClick {
            onSkipCTA()
            tooltip.dismiss()
        }

        // Back from step 3 reports 2. Back from step 1 computes 0 and skips the callback.
        tooltip.onBackPressed = {
            currentStep = step - 1
            if(currentStep >= 1){
                onInterceptBackPress(currentStep)
            }
        }
        tooltip.show()
    }
}
