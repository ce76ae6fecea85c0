/*
 * Binds a ChartEstimatedUsageInfoFragment's title and message TextViews from the inflated layout,
 * and makes the close button dismiss the fragment. unbind clears both fields and the close
 * listener, and throws IllegalStateException if the bindings are already cleared.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import sg.com.brilalor.spservices.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ChartEstimatedUsageInfoFragment_ViewBinding implements Unbinder {
  public ChartEstimatedUsageInfoFragment target;

  public View closeButton;

  public ChartEstimatedUsageInfoFragment_ViewBinding(final ChartEstimatedUsageInfoFragment fragment,
      View source) {
    this.target = fragment;

    fragment.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    fragment.textViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'textViewMessage'", TextView.class);

    // Kept in a field because unbind needs this same view to remove its listener. The lookup fails
    // if buttonClose is absent from source.
    closeButton = Utils.findRequiredView(source, R.id.buttonClose, "method 'onCloseButtonClick'");
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    ChartEstimatedUsageInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewMessage = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
