/*
 * Base dialog that applies a shared dialog style and window background. Just before showing, it
 * gives the title, both buttons and the description an accessibility description if they have
 * none. The title and buttons reuse their own text; the description uses a fixed string resource.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.TextView
import sg.com.brilalor.spservices.R

open class BaseSpDialog(context: Context) : Dialog(context, R.style.SPDialogStyle) {

    init {
        window?.setBackgroundDrawableResource(R.drawable.alert_dialog_common_spacing)
    }

    override fun show() {
        findViewById<TextView>(R.id.textViewTitle)?.apply {
            // The elvis operator only fills in a null description, so one set earlier by a
            // subclass is kept.
            contentDescription = contentDescription ?: text
        }

        findViewById<Button>(R.id.buttonPositive)?.apply {
            contentDescription = contentDescription ?: text
        }

        findViewById<Button>(R.id.buttonNegative)?.apply {
            contentDescription = contentDescription ?: text
        }

        findViewById<TextView>(R.id.textViewDescription)?.apply {
            contentDescription = contentDescription ?: this@BaseSpDialog.context.getString(2131891284)
        }

        // Descriptions are filled before the base show call, so they are in place when the dialog
        // appears.
        super.show()
    }

}
