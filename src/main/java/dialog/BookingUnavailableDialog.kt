/*
 * Shows a dialog telling the user a booking is unavailable, with try again, back and close
 * actions. The constructor inflates the layout, looks up each required view and throws if one is
 * absent, sets the layout as content, applies font annotations to the description, then wires the
 * clicks. Try again and back both dismiss before calling their callback; close only dismisses.
 */
package dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BaseSpDialog
import app.util.SpanUtils
import app.util.ViewUtils.setOnClick
import androidx.viewbinding.ViewBindings
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView

class BookingUnavailableDialog(
  context: Context,
  onTryAgain: () -> Unit,
  onBack: () -> Unit
) : BaseSpDialog(context) {

  init {
    val view = LayoutInflater.from(context)
      .inflate(R.layout.dialog_booking_service_na, null, false)

    with(view) {
      // Fails the way view binding does when a required view is absent from the layout
      fun missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

      val btnBack = ViewBindings.findChildViewById<android.view.View>(view, R.id.btnBack) as SpButton? ?: missingView(R.id.btnBack)
      val btnTryAgain = ViewBindings.findChildViewById<android.view.View>(view, R.id.btnTryAgain) as SpButton? ?: missingView(R.id.btnTryAgain)
      // ivBanner and tvTitle are looked up only to enforce that they exist; the results are
      // discarded.
      ViewBindings.findChildViewById<android.view.View>(view, R.id.ivBanner) as ImageView? ?: missingView(R.id.ivBanner)
      val ivClose = ViewBindings.findChildViewById<android.view.View>(view, R.id.ivClose) as ImageView? ?: missingView(R.id.ivClose)
      val tvDesc = ViewBindings.findChildViewById<android.view.View>(view, R.id.tvDesc) as SpTextView? ?: missingView(R.id.tvDesc)
      ViewBindings.findChildViewById<android.view.View>(view, R.id.tvTitle) as SpTextView? ?: missingView(R.id.tvTitle)
      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      setContentView(view as ConstraintLayout)

      SpanUtils.setFontAnnotations(context, tvDesc, colorRes = R.color.gunmetal, stringRes = 2131890774)

      // Dismissing first means the callback runs after the dialog is already closing, so it can
      // open another dialog without this one on top.
      btnTryAgain.setOnClick {
        dismiss()
        onTryAgain.invoke()
      }

      btnBack.setOnClick {
        dismiss()
        onBack.invoke()
      }

      ivClose.setOnClick {
        dismiss()
      }
    }
  }
}
