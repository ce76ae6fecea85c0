/*
 * Inflates or wraps the estimated-usage info layout and returns its close button plus the reason
 * description and FAQ texts, rooted in a ConstraintLayout. inflate(inflater) forwards with no
 * parent, and the full inflate attaches by hand if asked. bind checks the three ids in order
 * before calling the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_chart_estimated_usage_info.xml: the views that the code finds in it.
 */
public final class FragmentChartEstimatedUsageInfoBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final SpTextView textViewReasonDescription;

  @NonNull
  public final SpTextView textViewReasonFaq;

  private FragmentChartEstimatedUsageInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton buttonClose, @NonNull SpTextView textViewReasonDescription, @NonNull SpTextView textViewReasonFaq) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.textViewReasonDescription = textViewReasonDescription;
    this.textViewReasonFaq = textViewReasonFaq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartEstimatedUsageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartEstimatedUsageInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root comes back because attaching is left false here; attaching then
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chart_estimated_usage_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartEstimatedUsageInfoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw below, leaving id set to the view that
    // was missing. With buttonClose present and textViewReasonDescription absent, the error names
    // textViewReasonDescription, and textViewReasonFaq is never looked up.
    missingId: {
      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }
      id = R.id.textViewReasonDescription;
      SpTextView textViewReasonDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewReasonDescription == null) {
        break missingId;
      }
      id = R.id.textViewReasonFaq;
      SpTextView textViewReasonFaq = ViewBindings.findChildViewById(rootView, id);
      if (textViewReasonFaq == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentChartEstimatedUsageInfoBinding((ConstraintLayout) rootView, buttonClose, textViewReasonDescription, textViewReasonFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, so the message always names one of the three ids above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
