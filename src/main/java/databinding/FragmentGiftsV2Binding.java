/*
 * Exposes the gift list, the empty-state subtitle and the empty-state group of an inflated layout.
 * inflate creates the tree and passes it to bind, which casts the root to ConstraintLayout and
 * looks each child up with findViewById.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;

/**
 * The views of fragment_gifts_v2 (GreenUP vouchers): the grid and the empty state.
 */
public final class FragmentGiftsV2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final TextView textViewEmptySubtitle;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references together, so the
   * empty state can be shown or hidden as one.
   */
  public final Group groupEmpty;

  private FragmentGiftsV2Binding(ConstraintLayout rootView, RecyclerView recyclerView,
      TextView textViewEmptySubtitle, Group groupEmpty) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textViewEmptySubtitle = textViewEmptySubtitle;
    this.groupEmpty = groupEmpty;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentGiftsV2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gifts_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGiftsV2Binding bind(View rootView) {
    // No lookup is checked here; an id not in the tree leaves its field null.
    return new FragmentGiftsV2Binding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.recyclerView),
        rootView.findViewById(R.id.textViewEmptySubtitle),
        rootView.findViewById(R.id.groupEmpty));
  }
}
