/*
 * Inflates the charging-type filter screen and keeps its action button, two check boxes and item
 * RecyclerView, with the ConstraintLayout root returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;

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

  /**
   * Inflates layout/fragment_charging_types_filter (the charging type filter screen).
   */
  @NonNull
  public static SelectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_charging_types_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are found with plain findViewById, so an id absent from the layout yields null instead
    // of an exception; each result is cast through generic inference to its parameter type, and a
    // view of another type throws ClassCastException.
    return new SelectionListBinding((ConstraintLayout) root, root.findViewById(R.id.divider1),
        root.findViewById(R.id.actionButton), root.findViewById(R.id.firstCheckBox),
        root.findViewById(R.id.secondCheckBox), root.findViewById(R.id.itemList),
        root.findViewById(R.id.subtitleText), root.findViewById(R.id.viewHeader));
  }
}
