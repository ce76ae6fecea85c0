package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_pledge_utilities_details.xml: the views that the code finds in it.
 */
public final class FragmentPledgeUtilitiesDetailsBinding implements ViewBinding {

  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SpTextView textViewTitle;

  @NonNull
  public final SpTextView textViewDescription;

  private FragmentPledgeUtilitiesDetailsBinding(@NonNull NestedScrollView rootView, @NonNull SpTextView textViewTitle, @NonNull SpTextView textViewDescription) {
    this.rootView = rootView;
    this.textViewTitle = textViewTitle;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPledgeUtilitiesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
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
    missingId: {
      id = R.id.textViewTitle;
      SpTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }
      id = R.id.textViewDescription;
      SpTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }
      return new FragmentPledgeUtilitiesDetailsBinding((NestedScrollView) rootView, textViewTitle, textViewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
