/*
 * Holds the views of a challenge card as public final fields, so callers reach them without
 * lookups. There is no bind or inflate method. Whoever builds the card passes every view to the
 * public constructor, and getRoot returns the rootView given there, as a CardView.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of layout_quest_card_v2 (the card of a challenge): its picture, title, leaves, the
 * claim label, the maintenance label and the overlay of a finished challenge.
 */
public final class LayoutQuestCardV2Binding implements ViewBinding {
  private final CardView rootView;

  public final CardView cardView;

  public final ImageView imageViewThumbnail;

  public final SpTextView textViewClaim;

  public final SpTextView textViewLeaves;

  public final SpTextView textViewMaintenance;

  public final SpTextView textViewTitle;

  public final View viewClaimedOverlay;

  /**
   * Root and cardView are separate arguments. Each is stored exactly as passed, with no null or
   * type check, so which view ends up in each slot depends only on the caller.
   */
  public LayoutQuestCardV2Binding(CardView rootView, CardView cardView, ImageView imageViewThumbnail,
      SpTextView textViewClaim, SpTextView textViewLeaves, SpTextView textViewMaintenance,
      SpTextView textViewTitle, View viewClaimedOverlay) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewThumbnail = imageViewThumbnail;
    this.textViewClaim = textViewClaim;
    this.textViewLeaves = textViewLeaves;
    this.textViewMaintenance = textViewMaintenance;
    this.textViewTitle = textViewTitle;
    this.viewClaimedOverlay = viewClaimedOverlay;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
