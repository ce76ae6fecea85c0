package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.ui.BaseSpDialog
import sg.com.brilalor.spservices.R

/**
 * The dialog after a GreenUP voucher was redeemed: its title and header ([title]: title to
 * header), a primary and a secondary button ([primaryCta], [secondaryCta]: label to the name
 * its tap is tracked under) and a share link. Each button closes the dialog and runs its listener.
 */
class RedemptionDialog(
    context: Context,
    title: Pair<String, String>,
    primaryCta: Pair<String, String>,
    secondaryCta: Pair<String, String>,
    onPrimaryClickListener: () -> Unit,
    onSecondaryClickListener: () -> Unit,
    onTertiaryClickListener: () -> Unit
) : BaseSpDialog(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_redemption, null, false)
        setContentView(view)
        view.requireViewById<TextView>(R.id.textViewTitle).text = title.first
        view.requireViewById<TextView>(R.id.textViewHeader).text = title.second
        bind(view.requireViewById(R.id.buttonPrimary), primaryCta.first, onPrimaryClickListener)
        bind(view.requireViewById(R.id.buttonSecondary), secondaryCta.first, onSecondaryClickListener)
        view.requireViewById<View>(R.id.textViewShare).setOnClickListener { onTertiaryClickListener() }
        setCancelable(false)
    }

    private fun bind(button: Button, label: String, listener: () -> Unit) {
        button.text = label
        button.setOnClickListener {
            dismiss()
            listener()
        }
    }
}
