/*
 * Holds the show-more text block's views, filled by the public constructor. All five are marked
 * @NonNull, so the caller must pass a real view for every slot. getRoot returns the root as a
 * plain View.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of layout_show_more_textview that CustomShowMoreTextView fills: the title, the lines and the
 * show more / show less toggle.
 */
public final class LayoutShowMoreTextviewBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  /**
   * A ConstraintLayout held separately from rootView. The constructor stores each as given, so
   * whether they are the same view depends on what the caller passes.
   */
  @NonNull public final ConstraintLayout layout;
  @NonNull public final SpTextView textViewContent;
  @NonNull public final SpTextView textViewMore;
  @NonNull public final SpTextView textViewTitle;

  public LayoutShowMoreTextviewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull SpTextView textViewContent, @NonNull SpTextView textViewMore, @NonNull SpTextView textViewTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.textViewContent = textViewContent;
    this.textViewMore = textViewMore;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
