/*
 * Inflates the quest claim dialog and binds its eight views by id, throwing on the first one that
 * is absent. inflate looks up each id from a fixed array, checks it, and casts the results by
 * position into the public constructor. That constructor can also be called directly with views
 * found elsewhere. rootView is public here, and getRoot returns it typed as View.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of dialog_quest_claim that QuestClaimDialog fills: the leaves won, the message, the gift
 * row, the plant level and the close, share and OK buttons.
 */
public final class DialogQuestClaimBinding implements ViewBinding {
  /**
   * The field is public and typed ConstraintLayout, while getRoot returns View. Callers that need
   * the ConstraintLayout read this field.
   */
  public final ConstraintLayout rootView;
  public final SpButton buttonPositive;
  public final SpButton buttonShareThis;
  public final Group groupGift;
  public final ImageView imageViewClose;
  public final FrameLayout plantLayout;
  public final SpTextView textViewGift;
  public final SpTextView textViewPoints;
  public final SpTextView textViewTitle;

  public DialogQuestClaimBinding(ConstraintLayout rootView, SpButton buttonPositive, SpButton buttonShareThis,
      Group groupGift, ImageView imageViewClose, FrameLayout plantLayout, SpTextView textViewGift,
      SpTextView textViewPoints, SpTextView textViewTitle) {
    this.rootView = rootView;
    this.buttonPositive = buttonPositive;
    this.buttonShareThis = buttonShareThis;
    this.groupGift = groupGift;
    this.imageViewClose = imageViewClose;
    this.plantLayout = plantLayout;
    this.textViewGift = textViewGift;
    this.textViewPoints = textViewPoints;
    this.textViewTitle = textViewTitle;
  }

  public static DialogQuestClaimBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_quest_claim, null, false);
    // This order must match the casts below. Indexes 0 and 1 are SpButtons, 2 is the Group, 3 the
    // ImageView, 4 the FrameLayout, and 5 to 7 are SpTextViews. Reordering only this array causes
    // ClassCastException or binds the wrong view.
    int[] ids = {R.id.buttonPositive, R.id.buttonShareThis, R.id.groupGift, R.id.imageViewClose,
        R.id.plantLayout, R.id.textViewGift, R.id.textViewPoints, R.id.textViewTitle};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches the root's descendants. The loop stops at the first null: for
      // example, if groupGift is absent, the message names it and later ids are not checked.
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
      }
    }
    // The root is cast, so the layout's top-level view must be a ConstraintLayout.
    return new DialogQuestClaimBinding((ConstraintLayout) root, (SpButton) views[0], (SpButton) views[1],
        (Group) views[2], (ImageView) views[3], (FrameLayout) views[4], (SpTextView) views[5],
        (SpTextView) views[6], (SpTextView) views[7]);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
