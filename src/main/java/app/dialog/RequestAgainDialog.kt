/*
 * Shows a non-cancellable dialog with a caller-supplied title and message whose only button
 * dismisses it. It inflates through data binding, so the generated SimpleButtonBinding gives
 * direct access to the title, subtitle and button views.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.databinding.SimpleButtonBinding
import app.ui.BaseSpDialog
import app.util.ViewUtils.setOnClick
import sg.com.brilalor.spservices.R

class RequestAgainDialog(context: Context, title: String, message: String) : BaseSpDialog(context) {
    init {
        val view = DataBindingUtil.inflate<SimpleButtonBinding>(LayoutInflater.from(context), R.layout.dialog_request_again_green_report, null, false)
        setContentView(view.root)
        setCancelable(false)

        view.titleText.text = title
        view.subtitleText.text = message

        view.button.setOnClick { dismiss() }
    }
}
