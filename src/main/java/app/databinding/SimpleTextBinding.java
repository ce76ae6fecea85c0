/*
 * Holds a row of two texts inside a LinearLayout and returns that layout from getRoot(). The
 * separator text passed to the constructor is not kept as a field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import sg.com.brilalor.spservices.widget.SpTextView;

public final class SimpleTextBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final SpTextView titleText;

  public final SpTextView valueText;

  public SimpleTextBinding(LinearLayout rootView, SpTextView titleText,
      SpTextView separatorText, SpTextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
