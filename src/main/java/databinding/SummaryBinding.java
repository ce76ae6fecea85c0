/*
 * Binds the GreenUp how-it-works page. inflate builds the layout and calls bind. bind finds the
 * two texts and the button on the root, and binds each of the two included cards through
 * ItemCardviewTitleBinding so their inner views come typed. getRoot returns the root as a
 * ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * The views of fragment_greenup_how_works that GreenUpHowItWorksFragment sets: the two texts (the
 * views that the layout's data binding calls primaryText and secondaryText), the tutorial and leaf
 * tier rewards cards and the call-to-action button.
 */
public final class SummaryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id textViewChallenges; secondaryText comes from textViewTiers.
   */
  public final SpTextView primaryText;

  public final SpTextView secondaryText;

  public final ItemCardviewTitleBinding viewSeeTutorial;

  public final ItemCardviewTitleBinding viewLeafTierRewards;

  public final SpButton buttonCTA;

  private SummaryBinding(ConstraintLayout rootView, SpTextView primaryText, SpTextView secondaryText,
      ItemCardviewTitleBinding viewSeeTutorial, ItemCardviewTitleBinding viewLeafTierRewards,
      SpButton buttonCTA) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.viewSeeTutorial = viewSeeTutorial;
    this.viewLeafTierRewards = viewLeafTierRewards;
    this.buttonCTA = buttonCTA;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent without attaching, so its LayoutParams come from the parent. It
    // then adds the root by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_greenup_how_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SummaryBinding bind(View rootView) {
    // findViewById searches the root and its descendants. Each included card is bound on the view
    // its include id resolves to, so its inner lookups stay inside that card.
    return new SummaryBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.textViewChallenges),
        rootView.findViewById(R.id.textViewTiers),
        ItemCardviewTitleBinding.bind(rootView.findViewById(R.id.viewSeeTutorial)),
        ItemCardviewTitleBinding.bind(rootView.findViewById(R.id.viewLeafTierRewards)),
        rootView.findViewById(R.id.buttonCTA));
  }
}
