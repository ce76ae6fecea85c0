/*
 * Makes the containerCharging view forward debounced clicks to HomeFragment.onChargingClicked, and
 * removes that listener in unbind. unbind throws IllegalStateException if the bindings are already
 * cleared. No fragment fields are assigned here, so the listener is the only thing unbind has to
 * clear.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;

import butterknife.Unbinder;

import sg.com.brilalor.spservices.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public View chargingContainer;

  public HomeFragment_ViewBinding(final HomeFragment fragment, View source) {
    this.target = fragment;

    chargingContainer = Utils.findRequiredView(source, R.id.containerCharging, "method 'onChargingClicked'");
    chargingContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onChargingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    chargingContainer.setOnClickListener(null);
    chargingContainer = null;
  }
}
