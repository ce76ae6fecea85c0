/*
 * Binds a pledge details page with a header, a scrollable description and disclaimer, and a
 * call-to-action button. inflate creates the tree and passes it to bind, which checks five
 * children in a fixed order inside a labelled block. Any miss breaks out of the block to the
 * throw, and only a full pass reaches the return. The one-argument inflate is a shortcut with no
 * parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.QuestDetailHeader;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_pledge_utilities_details.xml: the views that the code finds in it.
 */
public final class FragmentPledgeUtilitiesDetailsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SpButton buttonCta;

  @NonNull
  public final QuestDetailHeader containerHeader;

  @NonNull
  public final NestedScrollView scrollViewDetails;

  @NonNull
  public final SpTextView textViewDescription;

  @NonNull
  public final SpTextView textViewDisclaimer;

  private FragmentPledgeUtilitiesDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull SpButton buttonCta,
      @NonNull QuestDetailHeader containerHeader, @NonNull NestedScrollView scrollViewDetails,
      @NonNull SpTextView textViewDescription, @NonNull SpTextView textViewDisclaimer) {
    this.rootView = rootView;
    this.buttonCta = buttonCta;
    this.containerHeader = containerHeader;
    this.scrollViewDetails = scrollViewDetails;
    this.textViewDescription = textViewDescription;
    this.textViewDisclaimer = textViewDisclaimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPledgeUtilitiesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's XML layout params are not applied, because no
    // parent is given to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPledgeUtilitiesDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pledge_utilities_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPledgeUtilitiesDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup does break missingId with id already set to that view, jumping past the
    // return to the throw below. The label and the local String missingId share a name but live in
    // separate namespaces.
    missingId: {
      id = R.id.buttonCta;
      SpButton buttonCta = ViewBindings.findChildViewById(rootView, id);
      if (buttonCta == null) {
        break missingId;
      }
      id = R.id.containerHeader;
      QuestDetailHeader containerHeader = ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }
      id = R.id.scrollViewDetails;
      NestedScrollView scrollViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewDetails == null) {
        break missingId;
      }
      id = R.id.textViewDescription;
      SpTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }
      id = R.id.textViewDisclaimer;
      SpTextView textViewDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisclaimer == null) {
        break missingId;
      }
      return new FragmentPledgeUtilitiesDetailsBinding((ConstraintLayout) rootView, buttonCta, containerHeader,
          scrollViewDetails, textViewDescription, textViewDisclaimer);
    }
    // Example: if buttonCta and containerHeader are found but scrollViewDetails is not, the break
    // leaves id as scrollViewDetails, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
