/*
 * Binds the four views of the learn-more dialog to fields, looking each one up under the given
 * root and failing on the first one missing.
 */
package sg.com.brilalor.spservices.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;

/**
 * The views of dialog_learn_more: a picture, a title, a message (with links) and one button.
 */
public final class DialogLearnMoreBinding implements ViewBinding {
  private final View rootView;

  public final Button buttonPositive;

  public final ImageView imageViewDialog;

  public final TextView textViewMessage;

  public final TextView textViewTitle;

  private DialogLearnMoreBinding(View rootView, Button buttonPositive, ImageView imageViewDialog,
      TextView textViewMessage, TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonPositive = buttonPositive;
    this.imageViewDialog = imageViewDialog;
    this.textViewMessage = textViewMessage;
    this.textViewTitle = textViewTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Arguments are evaluated left to right, so lookups run button, image, message, title, and the
   * first absent one is the one named in the exception. The root itself is kept as a plain View
   * with no cast.
   */
  public static DialogLearnMoreBinding bind(View rootView) {
    return new DialogLearnMoreBinding(rootView,
        require(rootView, R.id.buttonPositive),
        require(rootView, R.id.imageViewDialog),
        require(rootView, R.id.textViewMessage),
        require(rootView, R.id.textViewTitle));
  }

  /**
   * T is inferred from the call site's target type, so a view whose real class differs from the
   * field type fails with ClassCastException in bind rather than here. findChildViewById searches
   * below rootView, not rootView itself.
   */
  private static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
