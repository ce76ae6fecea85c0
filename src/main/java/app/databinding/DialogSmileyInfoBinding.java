/*
 * Gives typed access to the views of the smiley info dialog layout, so callers need not look them
 * up one by one. Callers start at one of the inflate overloads, which inflate the layout and pass
 * its root to bind. bind looks up each required child by id in a fixed order and either builds the
 * binding or throws. Once built, the binding never changes, and getRoot returns the FrameLayout
 * that must be the layout's top view for the cast in bind to succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/dialog_smiley_info.xml: the views that the code finds in it.
 */
public final class DialogSmileyInfoBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract can return it typed as
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageViewSmileyLogo;

  @NonNull
  public final SpTextView textTitle;

  @NonNull
  public final SpTextView textSubtitle;

  @NonNull
  public final SpTextView textOnTrackHeader;

  @NonNull
  public final SpTextView textOnTrackDescription;

  /**
   * A ConstraintLayout found by id among the root's descendants; it is a different view from
   * rootView, the FrameLayout at the top.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SpTextView textOffTrackHeader;

  @NonNull
  public final SpButton buttonLeft;

  @NonNull
  public final SpButton buttonRight;

  /**
   * Private, so every instance comes through bind, which passes only views it actually found in
   * the inflated tree.
   */
  private DialogSmileyInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageLeft, @NonNull ImageView imageViewSmileyLogo, @NonNull SpTextView textTitle, @NonNull SpTextView textSubtitle, @NonNull SpTextView textOnTrackHeader, @NonNull SpTextView textOnTrackDescription, @NonNull ConstraintLayout rootLayout, @NonNull SpTextView textOffTrackHeader, @NonNull SpButton buttonLeft, @NonNull SpButton buttonRight) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.imageViewSmileyLogo = imageViewSmileyLogo;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textOnTrackHeader = textOnTrackHeader;
    this.textOnTrackDescription = textOnTrackDescription;
    this.rootLayout = rootLayout;
    this.textOffTrackHeader = textOffTrackHeader;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmileyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmileyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own top view,
    // not the parent, because bind must search and cast that view; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_smiley_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmileyInfoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a failed lookup the code below can
    // name the missing view.
    int id;
    // Labeled block: any failed lookup breaks out to the throw after it, and only a full set of
    // views reaches the return inside.
    missingId: {
      id = R.id.imageLeft;
      // findChildViewById searches the descendants of rootView; null means the layout has no view
      // with this id.
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }
      id = R.id.imageViewSmileyLogo;
      ImageView imageViewSmileyLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSmileyLogo == null) {
        break missingId;
      }
      id = R.id.textTitle;
      SpTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.textSubtitle;
      SpTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }
      id = R.id.textOnTrackHeader;
      SpTextView textOnTrackHeader = ViewBindings.findChildViewById(rootView, id);
      if (textOnTrackHeader == null) {
        break missingId;
      }
      id = R.id.textOnTrackDescription;
      SpTextView textOnTrackDescription = ViewBindings.findChildViewById(rootView, id);
      if (textOnTrackDescription == null) {
        break missingId;
      }
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.textOffTrackHeader;
      SpTextView textOffTrackHeader = ViewBindings.findChildViewById(rootView, id);
      if (textOffTrackHeader == null) {
        break missingId;
      }
      id = R.id.buttonLeft;
      SpButton buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }
      id = R.id.buttonRight;
      SpButton buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }
      // The cast requires the layout's top view to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogSmileyInfoBinding((FrameLayout) rootView, imageLeft, imageViewSmileyLogo, textTitle, textSubtitle, textOnTrackHeader, textOnTrackDescription, rootLayout, textOffTrackHeader, buttonLeft, buttonRight);
    }
    // Turns the numeric id into its resource name of the form package:id/entry, so a missing
    // textTitle is reported by a name ending in id/textTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once rather than returning a binding with a null field, since every field is
    // declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
