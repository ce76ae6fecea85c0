/*
 * Inflates the launch layout with no parent and looks up each required child by its ID, casting it
 * to the widget type the binding expects. The root and those children are then passed to the
 * binding in constructor order. If any lookup finds nothing, a NullPointerException naming the
 * missing resource is thrown, so a layout without one of these views fails during inflation rather
 * than at first use. The object is itself a function from LayoutInflater to binding, so it can be
 * handed over wherever such a function is expected.
 */
package sg.com.brilalor.spservices.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.databinding.ActivityLaunchBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpTextView
import androidx.viewbinding.ViewBindings

// @type: ActivityLaunchBinding
object BindingFactory : (LayoutInflater) -> ActivityLaunchBinding {
  override fun invoke(layoutInflater: LayoutInflater): ActivityLaunchBinding {
    // With a null parent and attachToRoot false, the root is not attached to any container and its
    // layout parameters are not resolved against one; it is returned unattached inside the
    // binding.
    val view = layoutInflater.inflate(R.layout.activity_launch, null, false)
    // A null result cast with `as SpButton?` stays null and reaches the elvis throw, while a view
    // of another type fails here with a ClassCastException instead.
    val buttonHelpCenter = ViewBindings.findChildViewById<View>(view, R.id.buttonHelpCenter) as SpButton?
      ?: throw missingView(view, R.id.buttonHelpCenter)
    val buttonTryAgain = ViewBindings.findChildViewById<View>(view, R.id.buttonTryAgain) as SpButton?
      ?: throw missingView(view, R.id.buttonTryAgain)
    val buttonUtilitiesUportal = ViewBindings.findChildViewById<View>(view, R.id.buttonUtilitiesUportal) as SpButton?
      ?: throw missingView(view, R.id.buttonUtilitiesUportal)
    val containerBottom = ViewBindings.findChildViewById<View>(view, R.id.containerBottom) as ConstraintLayout?
      ?: throw missingView(view, R.id.containerBottom)
    val containerLoading = ViewBindings.findChildViewById<View>(view, R.id.containerLoading) as ConstraintLayout?
      ?: throw missingView(view, R.id.containerLoading)
    val content = ViewBindings.findChildViewById<View>(view, R.id.content) as FrameLayout?
      ?: throw missingView(view, R.id.content)
    val guidelineBottom = ViewBindings.findChildViewById<View>(view, R.id.guidelineBottom) as Guideline?
      ?: throw missingView(view, R.id.guidelineBottom)
    val imageViewCity = ViewBindings.findChildViewById<View>(view, R.id.imageViewCity) as ImageView?
      ?: throw missingView(view, R.id.imageViewCity)
    val imageViewLoading = ViewBindings.findChildViewById<View>(view, R.id.imageViewLoading) as ImageView?
      ?: throw missingView(view, R.id.imageViewLoading)
    val textViewEmpowering = ViewBindings.findChildViewById<View>(view, R.id.textViewEmpowering) as SpTextView?
      ?: throw missingView(view, R.id.textViewEmpowering)
    val textViewErrorDescription = ViewBindings.findChildViewById<View>(view, R.id.textViewErrorDescription) as SpTextView?
      ?: throw missingView(view, R.id.textViewErrorDescription)
    val textViewErrorTitle = ViewBindings.findChildViewById<View>(view, R.id.textViewErrorTitle) as SpTextView?
      ?: throw missingView(view, R.id.textViewErrorTitle)
    val textViewSingaporeApp = ViewBindings.findChildViewById<View>(view, R.id.textViewSingaporeApp) as SpTextView?
      ?: throw missingView(view, R.id.textViewSingaporeApp)
    // This view is kept as a plain View, so any widget type with this ID is accepted.
    val viewLine = ViewBindings.findChildViewById<View>(view, R.id.viewLine)
      ?: throw missingView(view, R.id.viewLine)
    // The root is cast to FrameLayout, so the top-level element of the layout must be a
    // FrameLayout.
    return ActivityLaunchBinding(
      view as FrameLayout,
      buttonHelpCenter,
      buttonTryAgain,
      buttonUtilitiesUportal,
      containerBottom,
      containerLoading,
      content,
      guidelineBottom,
      imageViewCity,
      imageViewLoading,
      textViewEmpowering,
      textViewErrorDescription,
      textViewErrorTitle,
      textViewSingaporeApp,
      viewLine
    )
  }

  // Names the first view the inflated layout is missing.
  private fun missingView(view: View, id: Int): NullPointerException {
    // The name comes from the root's resources in package:type/entry form, and an ID those
    // resources cannot resolve makes this call throw Resources.NotFoundException instead.
    val resourceName = view.resources.getResourceName(id)
    return NullPointerException("Missing required view with ID: " + resourceName)
  }
}
