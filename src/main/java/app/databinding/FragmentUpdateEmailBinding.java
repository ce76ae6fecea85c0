/*
 * Holds an email update form's RelativeLayout root and four of its views. All are passed in
 * through the public constructor, which stores them without lookup or null check, so callers must
 * supply views from the same inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * Holds the views of fragment_update_email; UpdateEmailFragment looks them up and builds it.
 */
public final class FragmentUpdateEmailBinding implements ViewBinding {
  /**
   * Public, so callers can read the RelativeLayout directly without the cast that getRoot's View
   * return type would need.
   */
  public final RelativeLayout rootView;

  public final SpButton buttonSubmit;

  public final SpEditText editTextNewEmail;

  public final ImageView imageViewEmail;

  public final SpTextView textEmailError;

  public FragmentUpdateEmailBinding(RelativeLayout rootView, SpButton buttonSubmit,
      SpEditText editTextNewEmail, ImageView imageViewEmail, SpTextView textEmailError) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.editTextNewEmail = editTextNewEmail;
    this.imageViewEmail = imageViewEmail;
    this.textEmailError = textEmailError;
  }

  /**
   * Declared as View, so code needing RelativeLayout methods must use rootView or cast the result.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
