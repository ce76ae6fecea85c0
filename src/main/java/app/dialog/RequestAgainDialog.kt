package app.dialog

import android.content.Context
import android.view.LayoutInflater
import app.databinding.DialogRequestAgainGreenReportBinding
import app.ui.BaseSpDialog
import app.util.ViewUtils.setOnClick

class RequestAgainDialog(context: Context, title: String, message: String) : BaseSpDialog(context) {
    init {
        val view = DialogRequestAgainGreenReportBinding.inflate(LayoutInflater.from(context))
        setContentView(view.root)
        // Only the OK button closes this dialog, and it runs no callback.
        setCancelable(false)

        view.titleText.text = title
        view.subtitleText.text = message

        view.buttonOk.setOnClick { dismiss() }
    }
}
