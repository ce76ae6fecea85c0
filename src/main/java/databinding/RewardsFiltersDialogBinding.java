/*
 * Inflates the rewards filter dialog and wraps its title, list and apply button. There is no
 * separate bind method; inflate does the lookups directly on the new root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of dialog_rewards_filters that RewardsFiltersDialogFragment sets: the title, the list
 * of filters and the apply button.
 */
public final class RewardsFiltersDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SpTextView title;

  public final RecyclerView recyclerView;

  public final SpButton applyButton;

  private RewardsFiltersDialogBinding(LinearLayout rootView, SpTextView title,
      RecyclerView recyclerView, SpButton applyButton) {
    this.rootView = rootView;
    this.title = title;
    this.recyclerView = recyclerView;
    this.applyButton = applyButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RewardsFiltersDialogBinding inflate(LayoutInflater inflater) {
    // Inflated with a null parent and no attach. With no parent, the root's own layout_ attributes
    // are not turned into LayoutParams.
    View root = inflater.inflate(R.layout.dialog_rewards_filters, null, false);
    // Each view is found with findViewById on the new root. The results go straight to the
    // constructor in the order title, list, button.
    return new RewardsFiltersDialogBinding((LinearLayout) root, root.findViewById(R.id.title),
        root.findViewById(R.id.recyclerView), root.findViewById(R.id.applyButton));
  }
}
