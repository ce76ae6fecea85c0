package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated selection list layout. getRoot always returns the
 * ConstraintLayout passed as the constructor's first argument.
 */
public final class SelectionListBinding implements ViewBinding {
  @NonNull
  public final SpButton actionButton;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Every argument is marked non-null. The caller supplies views already found in the root layout.
   */
  public SelectionListBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider1,
      @NonNull SpButton actionButton, @NonNull CheckBox firstCheckBox,
      @NonNull CheckBox secondCheckBox, @NonNull RecyclerView itemList,
      @NonNull SpTextView subtitleText, @NonNull View viewHeader) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
