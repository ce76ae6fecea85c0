/*
 * Holds direct references to the views of a grid layout with three submission cards, so callers
 * reach them without looking them up by id. The constructor keeps the root and the three cards.
 * The three text views it receives are not stored, so they can only be reached through the layout
 * itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

public final class CardGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView viewOemSubmission;

  @NonNull
  public final CardView viewOnBehalfSubmission;

  @NonNull
  public final CardView viewSelfSubmission;

  public CardGridBinding(@NonNull ConstraintLayout rootView, @NonNull SpTextView cardArrow,
      @NonNull SpTextView cardIcon, @NonNull SpTextView cardTitle, @NonNull CardView viewOemSubmission,
      @NonNull CardView viewOnBehalfSubmission, @NonNull CardView viewSelfSubmission) {
    // The root stored here is what getRoot returns to whoever attaches this layout.
    this.rootView = rootView;
    this.viewOemSubmission = viewOemSubmission;
    this.viewOnBehalfSubmission = viewOnBehalfSubmission;
    this.viewSelfSubmission = viewSelfSubmission;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
