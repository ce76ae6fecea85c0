/*
 * Wires a ChartBilledUsageInfoFragment to its inflated layout with ButterKnife. The constructor
 * finds five required TextViews by id and stores them in the fragment's fields, then hooks the
 * close button so that a click dismisses the fragment. unbind undoes this by nulling the
 * fragment's view fields and detaching the click listener. It must run once per binding, because a
 * second call finds target null and throws IllegalStateException.
 */
package sg.com.brilalor.spservices.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import sg.com.brilalor.spservices.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ChartBilledUsageInfoFragment_ViewBinding implements Unbinder {
    public ChartBilledUsageInfoFragment target;

    public View closeButton;

    public ChartBilledUsageInfoFragment_ViewBinding(final ChartBilledUsageInfoFragment fragment,
            View source) {
        this.target = fragment;

        // findRequiredViewAsType throws if the id is missing from source or the view is not a
        // TextView, so the layout must contain every one of these ids.
        fragment.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        fragment.textViewNeighbourAverage = Utils.findRequiredViewAsType(source, R.id.textViewNeighbourAverage, "field 'textViewNeighbourAverage'", TextView.class);
        fragment.textViewNeighbourAverageDesc = Utils.findRequiredViewAsType(source, R.id.textViewNeighbourAverageDesc, "field 'textViewNeighbourAverageDesc'", TextView.class);
        fragment.textViewEfficient = Utils.findRequiredViewAsType(source, R.id.textViewEfficient, "field 'textViewEfficient'", TextView.class);
        fragment.textViewEfficientDesc = Utils.findRequiredViewAsType(source, R.id.textViewEfficientDescription, "field 'textViewEfficientDesc'", TextView.class);

        // The view is kept in a field so that unbind can clear its listener.
        // DebouncingOnClickListener suppresses rapid repeat taps, so dismiss is not triggered
        // twice by a double tap.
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
        ChartBilledUsageInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.textViewNeighbourAverage = null;
        target.textViewNeighbourAverageDesc = null;
        target.textViewEfficient = null;
        target.textViewEfficientDesc = null;

        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
