/*
 * Shows a thank-you dialog whose OK button runs onOk and then dismisses.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import app.databinding.DialogThanksForInterestBinding
import app.util.ViewUtils.setOnClick

class ThanksDialog(
    context: Context,
    private val onOk: () -> Unit
) : BaseSpDialog(context) {

    init {
        DialogThanksForInterestBinding
            .inflate(LayoutInflater.from(getContext()))
            .apply {
                setContentView(root)
                // Copying the visible text into contentDescription gives screen readers the same
                // wording shown on screen.
                textViewThanks.contentDescription = textViewThanks.text
                buttonOk.contentDescription = buttonOk.text

                buttonOk.setOnClick {
                    onOk()
                    this@ThanksDialog.dismiss()
                }
            }
    }
}
