/*
 * Wraps an existing prepaid screen root, looking up seven child views in order and stopping at the
 * first one absent. The root is itself the SwipeRefreshLayout and is stored twice, as the private
 * root and as the public swipeRefreshLayout field. Only bind is offered, so the caller inflates
 * the layout and passes its root here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_ppms_v2.xml (the prepaid screen, PpmsFragmentV2): the views that
 * the code finds in it.
 */
public final class FragmentPpmsV2Binding implements ViewBinding {

  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NestedScrollView scrollViewParent;

  @NonNull
  public final SpTextView textViewPremiseAddress;

  @NonNull
  public final SpTextView textViewCreditsLeftLabel;

  @NonNull
  public final SpTextView textViewCreditBalance;

  @NonNull
  public final SpButton buttonAcceptCta;

  @NonNull
  public final SpTextView textViewViewTransactionHistory;

  @NonNull
  public final FrameLayout layoutChartsDisplay;

  private FragmentPpmsV2Binding(@NonNull SwipeRefreshLayout rootView, @NonNull NestedScrollView scrollViewParent,
      @NonNull SpTextView textViewPremiseAddress, @NonNull SpTextView textViewCreditsLeftLabel,
      @NonNull SpTextView textViewCreditBalance, @NonNull SpButton buttonAcceptCta,
      @NonNull SpTextView textViewViewTransactionHistory, @NonNull FrameLayout layoutChartsDisplay) {
    this.rootView = rootView;
    // The same object as rootView, so refresh calls on swipeRefreshLayout act on the view getRoot
    // returns.
    this.swipeRefreshLayout = rootView;
    this.scrollViewParent = scrollViewParent;
    this.textViewPremiseAddress = textViewPremiseAddress;
    this.textViewCreditsLeftLabel = textViewCreditsLeftLabel;
    this.textViewCreditBalance = textViewCreditBalance;
    this.buttonAcceptCta = buttonAcceptCta;
    this.textViewViewTransactionHistory = textViewViewTransactionHistory;
    this.layoutChartsDisplay = layoutChartsDisplay;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /** Fails with the resource name of the first view the layout lacks. */
  @NonNull
  public static FragmentPpmsV2Binding bind(@NonNull View rootView) {
    // id always holds the id just tried, so the exception from missing names it. For example, if
    // textViewCreditBalance is absent, the first three lookups pass, id is
    // R.id.textViewCreditBalance at the throw, and the message ends with its resource name.
    int id = R.id.scrollViewParent;
    NestedScrollView scrollViewParent = ViewBindings.findChildViewById(rootView, id);
    if (scrollViewParent == null) {
      throw missing(rootView, id);
    }
    id = R.id.textViewPremiseAddress;
    SpTextView textViewPremiseAddress = ViewBindings.findChildViewById(rootView, id);
    if (textViewPremiseAddress == null) {
      throw missing(rootView, id);
    }
    id = R.id.textViewCreditsLeftLabel;
    SpTextView textViewCreditsLeftLabel = ViewBindings.findChildViewById(rootView, id);
    if (textViewCreditsLeftLabel == null) {
      throw missing(rootView, id);
    }
    id = R.id.textViewCreditBalance;
    SpTextView textViewCreditBalance = ViewBindings.findChildViewById(rootView, id);
    if (textViewCreditBalance == null) {
      throw missing(rootView, id);
    }
    id = R.id.buttonAcceptCta;
    SpButton buttonAcceptCta = ViewBindings.findChildViewById(rootView, id);
    if (buttonAcceptCta == null) {
      throw missing(rootView, id);
    }
    id = R.id.textViewViewTransactionHistory;
    SpTextView textViewViewTransactionHistory = ViewBindings.findChildViewById(rootView, id);
    if (textViewViewTransactionHistory == null) {
      throw missing(rootView, id);
    }
    id = R.id.layoutChartsDisplay;
    FrameLayout layoutChartsDisplay = ViewBindings.findChildViewById(rootView, id);
    if (layoutChartsDisplay == null) {
      throw missing(rootView, id);
    }
    // The view passed in must be a SwipeRefreshLayout, or this cast fails with ClassCastException
    // after all seven lookups succeed.
    return new FragmentPpmsV2Binding((SwipeRefreshLayout) rootView, scrollViewParent, textViewPremiseAddress,
        textViewCreditsLeftLabel, textViewCreditBalance, buttonAcceptCta, textViewViewTransactionHistory,
        layoutChartsDisplay);
  }

  /**
   * Returns rather than throws, so each caller writes throw and the compiler sees that branch end;
   * the message carries the name from getResourceName.
   */
  private static NullPointerException missing(View rootView, int id) {
    return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
