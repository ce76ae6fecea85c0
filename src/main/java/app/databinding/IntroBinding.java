/*
 * Wraps the views of an agreement layout that has no binding expressions. inflate() inflates the
 * layout unattached, optionally adds it to the parent, looks up each required child through need()
 * and builds the binding. A missing id stops inflation with a NullPointerException, including ids
 * whose views are never stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * getRoot() returns rootLayout as the binding's root. Of the constructor's views, only the button and
 * the three text views are kept.
 */
public final class IntroBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final SpButton actionButton;
  public final SpTextView titleText;
  public final SpTextView bodyText;
  public final SpTextView footerText;

  public IntroBinding(ConstraintLayout rootLayout, SpButton actionButton, ImageView illustrationView,
      SpTextView headerText, SpTextView titleText, SpTextView bodyText,
      SpTextView footerText, View divider) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }

  /** Inflates layout/fragment_meter_reading_agreement (MeterReadingAgreementFragment). */
  public static IntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the inflated root itself is
    // returned. When attachToParent is true, the root is added by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_meter_reading_agreement, parent, false);
    if (attachToParent) parent.addView(root);
    // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new IntroBinding((ConstraintLayout) root, need(root, R.id.buttonAcceptCta), need(root, R.id.imageViewIntro),
        need(root, R.id.textViewIntroHeader), need(root, R.id.textViewCtaMessage),
        need(root, R.id.textViewCtaAcknowledgement), need(root, R.id.textViewCtaLink), need(root, R.id.viewIntroDivider));
  }

  private static <T extends View> T need(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // The message uses getResourceName(), so it shows the full package:type/entry name of the
      // missing id rather than the bare integer.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
