/*
 * Inflates or wraps the billed-usage info layout, whose root is a NestedScrollView, and returns
 * typed references to its close button and five description or link texts. Both inflate overloads
 * end in bind. bind tries the six ids in a fixed order inside a labelled block; the first null
 * breaks out of the block to build the error, and only a full set reaches the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_chart_billed_usage_info_v2.xml: the views that the code finds in it.
 */
public final class FragmentChartBilledUsageInfoV2Binding implements ViewBinding {

  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final SpTextView textViewAvgDescription;

  @NonNull
  public final SpTextView textViewDescriptionYearly;

  @NonNull
  public final SpTextView textViewDescriptionTLF;

  @NonNull
  public final SpTextView textViewTariffRateDescription;

  @NonNull
  public final SpTextView textViewTariffRateLink;

  private FragmentChartBilledUsageInfoV2Binding(@NonNull NestedScrollView rootView, @NonNull ImageButton buttonClose, @NonNull SpTextView textViewAvgDescription, @NonNull SpTextView textViewDescriptionYearly, @NonNull SpTextView textViewDescriptionTLF, @NonNull SpTextView textViewTariffRateDescription, @NonNull SpTextView textViewTariffRateLink) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.textViewAvgDescription = textViewAvgDescription;
    this.textViewDescriptionYearly = textViewDescriptionYearly;
    this.textViewDescriptionTLF = textViewDescriptionTLF;
    this.textViewTariffRateDescription = textViewTariffRateDescription;
    this.textViewTariffRateLink = textViewTariffRateLink;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartBilledUsageInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartBilledUsageInfoV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind can cast,
    // and parent still supplies layout params. The manual addView below means parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chart_billed_usage_info_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartBilledUsageInfoV2Binding bind(@NonNull View rootView) {
    int id;
    // Each break missingId skips the return and lands on the error lines after the block, with id
    // still holding the id that was just not found. For example, if buttonClose and
    // textViewAvgDescription are found but textViewDescriptionYearly is not, the message names
    // textViewDescriptionYearly and the last three ids are never looked up.
    missingId: {
      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }
      id = R.id.textViewAvgDescription;
      SpTextView textViewAvgDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewAvgDescription == null) {
        break missingId;
      }
      id = R.id.textViewDescriptionYearly;
      SpTextView textViewDescriptionYearly = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescriptionYearly == null) {
        break missingId;
      }
      id = R.id.textViewDescriptionTLF;
      SpTextView textViewDescriptionTLF = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescriptionTLF == null) {
        break missingId;
      }
      id = R.id.textViewTariffRateDescription;
      SpTextView textViewTariffRateDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewTariffRateDescription == null) {
        break missingId;
      }
      id = R.id.textViewTariffRateLink;
      SpTextView textViewTariffRateLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewTariffRateLink == null) {
        break missingId;
      }
      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new FragmentChartBilledUsageInfoV2Binding((NestedScrollView) rootView, buttonClose, textViewAvgDescription, textViewDescriptionYearly, textViewDescriptionTLF, textViewTariffRateDescription, textViewTariffRateLink);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in id/
    // followed by the missing view's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
