/*
 * Builds the FormLayoutBinding for the incident report screen by hand. It inflates one layout,
 * looks up each required child by resource ID and casts it to the widget type the binding expects.
 * Once every lookup succeeds, it passes the root and the children positionally to the binding's
 * constructor. The object is itself a three-argument function, so it fits anywhere an inflater
 * from (LayoutInflater, ViewGroup?, Boolean) to a binding is wanted. The lookups run one after
 * another and stop at the first failure, so a half-built binding is never returned. A layout
 * change that removes or retypes one of these views shows up as an exception during inflation.
 */
package sg.com.brilalor.spservices.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.databinding.FormLayoutBinding
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.widget.OmegaCenterIconButton
import sg.com.brilalor.spservices.widget.SpButton
import sg.com.brilalor.spservices.widget.SpEditText
import sg.com.brilalor.spservices.widget.SpTextView

/**
 * Inflates the incident report layout and binds all of its child views.
 */
internal object IncidentReportFragmentBindingInflater :
  Function3<LayoutInflater, ViewGroup?, Boolean, FormLayoutBinding> {
  /**
   * Either returns a binding with every field resolved or throws. Nothing is kept between calls,
   * so each call yields a fresh, independent view tree and a new binding object over it.
   */
  override fun invoke(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
  ): FormLayoutBinding {
    // Passing parent lets the inflater derive the root's layout params from it, while false means
    // the new tree is not added to parent here.
    val root =
      inflater.inflate(R.layout.fragment_utilities_incident_report, parent, false)
    // One mutable id is reused for every lookup, so the exception message below always names the
    // ID that was just searched for and never an earlier one.
    var id = R.id.button_clear_location
    // ViewBindings.findChildViewById searches below root and yields null when no descendant has
    // the ID. The elvis branch turns that null into a NullPointerException whose message carries
    // the full resource name, for example "sg.com.brilalor.spservices:id/button_clear_location". A
    // missing view is therefore reported by name at inflation instead of failing later.
    val view_button_clear_location = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    // The as cast is checked only at runtime: if the layout declares a class here that is not
    // ImageButton or a subclass of it, this throws ClassCastException and no binding is produced.
    val button_clear_location = view_button_clear_location as ImageButton
    id = R.id.button_electricity
    val view_button_electricity = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    // The electricity and gas buttons are cast to OmegaCenterIconButton, while their hotline
    // buttons are cast to SpButton. Changing either widget class in the XML without changing the
    // matching cast breaks inflation.
    val button_electricity = view_button_electricity as OmegaCenterIconButton
    id = R.id.button_electricity_hotline
    val view_button_electricity_hotline = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val button_electricity_hotline = view_button_electricity_hotline as SpButton
    id = R.id.button_gas
    val view_button_gas = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val button_gas = view_button_gas as OmegaCenterIconButton
    id = R.id.button_gas_hotline
    val view_button_gas_hotline = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val button_gas_hotline = view_button_gas_hotline as SpButton
    id = R.id.button_location
    val view_button_location = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    // button_location is cast to SpTextView, not to a button class, so the layout element with
    // this ID must be an SpTextView or a subclass despite its name.
    val button_location = view_button_location as SpTextView
    // The three photo buttons repeat one pattern, and each has a matching layout_photoN lookup
    // further down. Adding a slot needs a lookup in both places plus a new constructor argument in
    // the return.
    id = R.id.button_photo1
    val view_button_photo1 = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val button_photo1 = view_button_photo1 as ImageButton
    id = R.id.button_photo2
    val view_button_photo2 = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val button_photo2 = view_button_photo2 as ImageButton
    id = R.id.button_photo3
    val view_button_photo3 = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val button_photo3 = view_button_photo3 as ImageButton
    id = R.id.button_submit_feedback
    val view_button_submit_feedback = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val button_submit_feedback = view_button_submit_feedback as SpButton
    // The input fields are cast to SpEditText, except field_nature_feedback below, which is read
    // as an SpTextView, so its layout element must not be changed to an editable field class.
    id = R.id.field_contact
    val view_field_contact = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val field_contact = view_field_contact as SpEditText
    id = R.id.field_description
    val view_field_description = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val field_description = view_field_description as SpEditText
    id = R.id.field_email
    val view_field_email = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val field_email = view_field_email as SpEditText
    id = R.id.field_incident_location
    val view_field_incident_location = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val field_incident_location = view_field_incident_location as SpEditText
    id = R.id.field_name
    val view_field_name = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val field_name = view_field_name as SpEditText
    id = R.id.field_nature_feedback
    val view_field_nature_feedback = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val field_nature_feedback = view_field_nature_feedback as SpTextView
    // Both image views are cast to plain ImageView, so any ImageView subclass declared in the
    // layout also passes these casts.
    id = R.id.image_divider
    val view_image_divider = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val image_divider = view_image_divider as ImageView
    id = R.id.image_feedback_warning
    val view_image_feedback_warning = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val image_feedback_warning = view_image_feedback_warning as ImageView
    // The container lookups mix LinearLayout and RelativeLayout. Switching a container's layout
    // class in the XML requires changing its cast here, because as checks the concrete class at
    // runtime.
    id = R.id.layout_feedback_toggle
    val view_layout_feedback_toggle = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val layout_feedback_toggle = view_layout_feedback_toggle as LinearLayout
    id = R.id.layout_photo1
    val view_layout_photo1 = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val layout_photo1 = view_layout_photo1 as RelativeLayout
    id = R.id.layout_photo2
    val view_layout_photo2 = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val layout_photo2 = view_layout_photo2 as RelativeLayout
    id = R.id.layout_photo3
    val view_layout_photo3 = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val layout_photo3 = view_layout_photo3 as RelativeLayout
    id = R.id.layout_warning
    val view_layout_warning = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val layout_warning = view_layout_warning as RelativeLayout
    id = R.id.location_field_container
    val view_location_field_container = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val location_field_container = view_location_field_container as LinearLayout
    id = R.id.nature_feedback_container
    val view_nature_feedback_container = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val nature_feedback_container = view_nature_feedback_container as RelativeLayout
    // From here on the lookups are text labels, each cast to SpTextView. The *_error labels are
    // required like every other view, so they must exist in the layout even when no error is
    // showing.
    id = R.id.text_character_count
    val view_text_character_count = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_character_count = view_text_character_count as SpTextView
    id = R.id.text_contact
    val view_text_contact = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_contact = view_text_contact as SpTextView
    id = R.id.text_contact_error
    val view_text_contact_error = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_contact_error = view_text_contact_error as SpTextView
    id = R.id.text_description
    val view_text_description = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_description = view_text_description as SpTextView
    id = R.id.text_description_error
    val view_text_description_error = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_description_error = view_text_description_error as SpTextView
    id = R.id.text_electricity_issues
    val view_text_electricity_issues = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_electricity_issues = view_text_electricity_issues as SpTextView
    id = R.id.text_email
    val view_text_email = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_email = view_text_email as SpTextView
    id = R.id.text_email_error
    val view_text_email_error = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_email_error = view_text_email_error as SpTextView
    // These IDs must match the R.id entries exactly as written, so renaming
    // text_emergencv_hotlines or text_non_emergencv_report means changing the layout and these
    // references together.
    id = R.id.text_emergencv_hotlines
    val view_text_emergencv_hotlines = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_emergencv_hotlines = view_text_emergencv_hotlines as SpTextView
    id = R.id.text_feedback_warning
    val view_text_feedback_warning = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_feedback_warning = view_text_feedback_warning as SpTextView
    id = R.id.text_gas_issues
    val view_text_gas_issues = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_gas_issues = view_text_gas_issues as SpTextView
    id = R.id.text_incident_location
    val view_text_incident_location = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_incident_location = view_text_incident_location as SpTextView
    id = R.id.text_mandatory
    val view_text_mandatory = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_mandatory = view_text_mandatory as SpTextView
    id = R.id.text_name
    val view_text_name = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_name = view_text_name as SpTextView
    id = R.id.text_name_error
    val view_text_name_error = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_name_error = view_text_name_error as SpTextView
    id = R.id.text_nature_feedback
    val view_text_nature_feedback = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_nature_feedback = view_text_nature_feedback as SpTextView
    id = R.id.text_non_emergencv_report
    val view_text_non_emergencv_report = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_non_emergencv_report = view_text_non_emergencv_report as SpTextView
    // text_photo is the last required view, and construction begins only after it resolves. A
    // failure anywhere above leaves the inflated root unused and unreturned.
    id = R.id.text_photo
    val view_text_photo = ViewBindings.findChildViewById<View>(root, id) ?: run {
      throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
    }
    val text_photo = view_text_photo as SpTextView
    // Arguments are positional, so their order must match the FormLayoutBinding constructor
    // exactly. Swapping two neighbours of the same type, such as two SpTextViews, still compiles
    // but binds the wrong views. The root must be a FrameLayout, or this cast throws
    // ClassCastException.
    return FormLayoutBinding(root as FrameLayout, button_clear_location, button_electricity,
        button_electricity_hotline, button_gas, button_gas_hotline, button_location, button_photo1,
        button_photo2, button_photo3, button_submit_feedback, field_contact, field_description,
        field_email, field_incident_location, field_name, field_nature_feedback, image_divider,
        image_feedback_warning, layout_feedback_toggle, layout_photo1, layout_photo2, layout_photo3,
        layout_warning, location_field_container, nature_feedback_container, text_character_count,
        text_contact, text_contact_error, text_description, text_description_error,
        text_electricity_issues, text_email, text_email_error, text_emergencv_hotlines,
        text_feedback_warning, text_gas_issues, text_incident_location, text_mandatory, text_name,
        text_name_error, text_nature_feedback, text_non_emergencv_report, text_photo
    )
  }
}
