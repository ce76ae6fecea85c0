/*
 * Wraps the premise-picker layout's scroll view and splits it into two sections, each with its own
 * list and texts. inflate builds the view tree, the private constructor finds the two section
 * roots by id, and each nested holder then looks up its own children under its section root.
 * Because each lookup is scoped to one section, both sections can reuse the same list id without
 * clashing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_select_utilities_home.xml (the home screen's premise picker): a
 * scroll view holding the user's own premises (layoutMyUtilities) and those shared with them
 * (layoutSharedUtilities), each with its list and its empty-list prompt.
 */
public final class NestedScrollViewBinding implements ViewBinding {

  /** The user's own premises. */
  public static final class MyUtilities {
    @NonNull public final View root;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SpTextView textViewNoUtilities;
    @NonNull public final SpTextView textViewLinkUtilities;

    MyUtilities(@NonNull View root) {
      this.root = root;
      // findViewById searches this section's subtree, so this finds the list here, not the one in
      // the shared section that has the same id.
      this.recyclerView = root.findViewById(R.id.recyclerView);
      this.textViewNoUtilities = root.findViewById(R.id.textViewNoUtilities);
      this.textViewLinkUtilities = root.findViewById(R.id.textViewLinkUtilities);
    }
  }

  /** The premises shared with the user. */
  public static final class SharedUtilities {
    @NonNull public final View containerSharedUtilities;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SpTextView textViewNoSharedUtilities;
    @NonNull public final SpTextView textViewInviteAction;

    SharedUtilities(@NonNull View root) {
      this.containerSharedUtilities = root;
      // Same id as the list in MyUtilities; scoping the search to this section's root gives the
      // second list.
      this.recyclerView = root.findViewById(R.id.recyclerView);
      this.textViewNoSharedUtilities = root.findViewById(R.id.textViewNoSharedUtilities);
      this.textViewInviteAction = root.findViewById(R.id.textViewInviteAction);
    }
  }

  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MyUtilities layoutMyUtilities;

  @NonNull
  public final SharedUtilities layoutSharedUtilities;

  private NestedScrollViewBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
    // Each section holder is built from the view with that id, and its constructor does its own
    // child lookups, so the whole tree is resolved once, when the binding is made.
    this.layoutMyUtilities = new MyUtilities(rootView.findViewById(R.id.layoutMyUtilities));
    this.layoutSharedUtilities = new SharedUtilities(rootView.findViewById(R.id.layoutSharedUtilities));
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedScrollViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent gives the root layout params from it without attaching it;
    // attaching happens below only when asked. The cast below needs the layout's root to be a
    // NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_select_utilities_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new NestedScrollViewBinding((NestedScrollView) root);
  }
}
