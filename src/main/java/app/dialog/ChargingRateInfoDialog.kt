/*
 * Builds a non-cancelable dialog showing a charging rate title and description from a
 * RateInfoModel's string resources. init inflates the layout and looks up its three child views by
 * ID. It then renders the description either as linked text through SpanUtils or as plain text,
 * depending on whether the resource carries spans. Tapping the button or the link dismisses the
 * dialog.
 */
package app.dialog

import android.content.Context
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.ev.model.RateInfoModel
import app.ui.BaseSpDialog
import app.util.SpanUtils
import app.util.ViewUtils
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * A simple [Dialog] subclass that show Charging Rate Info
 */
class ChargingRateInfoDialog(
    context: Context,
    rateInfoModel: RateInfoModel,
    onLinkClick: () -> Unit
) : BaseSpDialog(context) {

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_ev_charging_rate_info, null, false)
        with(view) {
            // Each lookup throws NullPointerException naming the resource if the layout lacks that
            // ID, so a layout change fails at construction.
            val button = ViewBindings.findChildViewById<SpButton>(this, R.id.button)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.button))
            val description = ViewBindings.findChildViewById<SpTextView>(this, R.id.description)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.description))
            val title = ViewBindings.findChildViewById<SpTextView>(this, R.id.title)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))

            // The cast requires the layout root to be a LinearLayout; any other root throws
            // ClassCastException.
            setContentView(this as LinearLayout)
            setCancelable(false)

            ViewUtils.setOnClick(button) {
                dismiss()
            }

            title.text = context.getString(rateInfoModel.titleResId)

            // getText keeps the resource's styling, while getString drops it. A SpannedString
            // therefore means the string has markup, and only that case gets a link.
            val costPerKwhText = context.getText(rateInfoModel.descriptionResId)
            if (costPerKwhText is SpannedString) {
                SpanUtils.setLinkText(
                    context = context,
                    textView = description,
                    text = rateInfoModel.descriptionResId,
                    colorRes = R.color.chart_mint,
                    clickableSpan = LinkClickListener(onLinkClick, this@ChargingRateInfoDialog)
                )
            }
            else {
                description.text = context.getString(rateInfoModel.descriptionResId)
            }
        }
    }

    internal class LinkClickListener (private val onLinkClick: () -> Unit, val dialog: ChargingRateInfoDialog) : SpanUtils.ClickableLinkSpan() {
        /**
         * The caller's callback runs before the dialog is dismissed.
         */
        override fun onClick(v: View) {
            onLinkClick()
            dialog.dismiss()
        }
    }
}
