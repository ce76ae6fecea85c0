/*
 * View binding that keeps the plant level header's root ConstraintLayout and eight of its child
 * views: the leaf and level images, the level progress bar, and five text views. It only stores
 * what the constructor receives. getRoot returns the root, which is the view a caller attaches.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout_plant_level_header: the root and its children, in the order the generated
 * binding takes them (by id).
 */
public final class LayoutPlantLevelHeaderBinding implements androidx.viewbinding.ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageView imageViewLeaf;

  public final ImageView imageViewLevel;

  public final ProgressBar progressBarLevel;

  public final SpTextView textViewCycleEnd;

  public final SpTextView textViewLevel;

  public final SpTextView textViewPointsDescription;

  public final SpTextView textViewPointsRequired;

  public final SpTextView textViewSeeTutorial;

  /**
   * Several parameters share a type: four ConstraintLayouts counting the root, two ImageViews and
   * five SpTextViews. Swapping two of the same type still compiles but puts the wrong view into a
   * field, so every call site must follow this order.
   */
  public LayoutPlantLevelHeaderBinding(ConstraintLayout rootView, ConstraintLayout containerLevel,
      ConstraintLayout containerProgressView, ConstraintLayout containerTierInfo,
      ImageView imageViewLeaf, ImageView imageViewLevel, ProgressBar progressBarLevel,
      SpTextView textViewCycleEnd, SpTextView textViewLevel, SpTextView textViewPointsDescription,
      SpTextView textViewPointsRequired, SpTextView textViewSeeTutorial) {
    this.rootView = rootView;
    this.imageViewLeaf = imageViewLeaf;
    this.imageViewLevel = imageViewLevel;
    this.progressBarLevel = progressBarLevel;
    this.textViewCycleEnd = textViewCycleEnd;
    this.textViewLevel = textViewLevel;
    this.textViewPointsDescription = textViewPointsDescription;
    this.textViewPointsRequired = textViewPointsRequired;
    this.textViewSeeTutorial = textViewSeeTutorial;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
