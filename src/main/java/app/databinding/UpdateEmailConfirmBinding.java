/*
 * Holds the views of the update-email confirmation screen: a LinearLayout root with a submit
 * button, an email image and four text views. inflate builds the layout and optionally attaches it
 * to parent. It then looks up each required child in order, and either wraps them with the root or
 * throws NullPointerException naming the first missing id. getRoot returns the stored root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;

public final class UpdateEmailConfirmBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SpButton buttonSubmit;

  public final ImageView imageViewEmail;

  public final SpTextView textViewBack;

  public final SpTextView textViewEmail;

  public final SpTextView textViewHeader;

  public final SpTextView textViewMessage;

  /**
   * Takes the views as given without checking them; inflate is the path that verifies each one
   * exists.
   */
  public UpdateEmailConfirmBinding(LinearLayout rootView,
      SpButton buttonSubmit, ImageView imageViewEmail,
      SpTextView textViewBack, SpTextView textViewEmail,
      SpTextView textViewHeader, SpTextView textViewMessage) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.imageViewEmail = imageViewEmail;
    this.textViewBack = textViewBack;
    this.textViewEmail = textViewEmail;
    this.textViewHeader = textViewHeader;
    this.textViewMessage = textViewMessage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static UpdateEmailConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which the LinearLayout cast
    // below needs; attaching is then done by hand, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_update_email_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each break leaves this labeled block with id still set to the lookup that failed; the block
    // only completes through the return.
    missingId: {
      id = R.id.buttonSubmit;
      SpButton buttonSubmit = ViewBindings.findChildViewById(root, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.imageViewEmail;
      ImageView imageViewEmail = ViewBindings.findChildViewById(root, id);
      if (imageViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      SpTextView textViewBack = ViewBindings.findChildViewById(root, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewEmail;
      SpTextView textViewEmail = ViewBindings.findChildViewById(root, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      SpTextView textViewHeader = ViewBindings.findChildViewById(root, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      SpTextView textViewMessage = ViewBindings.findChildViewById(root, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new UpdateEmailConfirmBinding((LinearLayout) root, buttonSubmit, imageViewEmail,
          textViewBack, textViewEmail, textViewHeader, textViewMessage);
    }
    // getResourceName turns the failed numeric id into its resource name, so the message names the
    // child view the layout lacks.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
