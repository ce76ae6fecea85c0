/*
 * Wraps a toolbar RelativeLayout and keeps only its back button; the container, divider and title
 * passed to the constructor are not stored. getRoot returns the RelativeLayout given.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import sg.com.brilalor.spservices.widget.SpTextView;

public final class ToolbarBinding implements androidx.viewbinding.ViewBinding {
  public final RelativeLayout rootView;

  public final ImageButton buttonBack;

  public ToolbarBinding(RelativeLayout rootView, ImageButton buttonBack,
      FrameLayout containerAdditionalAction, View viewDivider,
      SpTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
