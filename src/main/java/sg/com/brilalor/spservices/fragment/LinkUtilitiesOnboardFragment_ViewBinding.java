/*
 * Routes taps on the link-utilities button and on the skip-now text to the same fragment method,
 * onViewClicked, passing the tapped view so the fragment can tell them apart. Neither view is
 * stored on the fragment. unbind may be called only once, and it detaches both listeners.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sg.com.brilalor.spservices.R;

public final class LinkUtilitiesOnboardFragment_ViewBinding implements Unbinder {
  public LinkUtilitiesOnboardFragment target;

  public View buttonLinkUtilitiesView;

  public View textViewSkipNowView;

  public LinkUtilitiesOnboardFragment_ViewBinding(final LinkUtilitiesOnboardFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonLinkUtilities, "method 'onViewClicked'");
    buttonLinkUtilitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The debouncing listener drops a quick second tap, so a double tap calls onViewClicked
        // once.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewSkipNow, "method 'onViewClicked'");
    textViewSkipNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LinkUtilitiesOnboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are the only references to the two views, kept so that their listeners can be
    // removed here.
    buttonLinkUtilitiesView.setOnClickListener(null);
    buttonLinkUtilitiesView = null;
    textViewSkipNowView.setOnClickListener(null);
    textViewSkipNowView = null;
  }
}
