/*
 * Keeps references to a layout rooted in a ScrollView and exposes its SpButton and description
 * text, so callers can reach them without a lookup. getRoot returns the ScrollView for attaching
 * the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class ScrollButtonBinding implements ViewBinding {
  public final ScrollView rootView;

  public final SpButton button;

  public final SpTextView textViewDesc;

  public ScrollButtonBinding(ScrollView rootView, SpButton button,
      ImageView imageDummy, SpTextView textView,
      SpTextView textViewDesc, SpTextView textViewTitle) {
    this.rootView = rootView;
    this.button = button;
    this.textViewDesc = textViewDesc;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
