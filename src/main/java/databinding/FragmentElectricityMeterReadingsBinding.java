/*
 * Inflates or wraps the meter readings layout and gives typed access to its info button, readings
 * list, meter selector, empty-state text, last-month text, and measurement id and meter type
 * texts. inflate creates the layout without attaching, adds it to parent if asked and hands the
 * root to bind. bind nests seven lookups so each runs only after the previous one succeeded. The
 * innermost branch alone builds the binding, and every other path falls through to one shared
 * exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpTextView;
import sg.com.brilalor.spservices.widget.TextSingleSelectedView;

/**
 * View binding of layout/fragment_electricity_meter_readings: the meter chooser, the chosen
 * meter's type and measurement id, and its readings (or the empty message).
 */
public final class FragmentElectricityMeterReadingsBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the inflated root to LinearLayout, so the layout must be
     * rooted in one.
     */
    private final LinearLayout rootView;

    public final ImageView buttonInfo;

    public final RecyclerView recyclerViewMeterReadingsHistories;

    public final TextSingleSelectedView singleSelectedMeterNumber;

    public final SpTextView textViewEmptyMeterReadings;

    public final SpTextView textViewLastMonth;

    public final SpTextView textViewMeasurementId;

    public final SpTextView textViewMeterType;

    private FragmentElectricityMeterReadingsBinding(LinearLayout rootView, ImageView buttonInfo,
        RecyclerView recyclerViewMeterReadingsHistories, TextSingleSelectedView singleSelectedMeterNumber,
        SpTextView textViewEmptyMeterReadings, SpTextView textViewLastMonth, SpTextView textViewMeasurementId,
        SpTextView textViewMeterType) {
        this.rootView = rootView;
        this.buttonInfo = buttonInfo;
        this.recyclerViewMeterReadingsHistories = recyclerViewMeterReadingsHistories;
        this.singleSelectedMeterNumber = singleSelectedMeterNumber;
        this.textViewEmptyMeterReadings = textViewEmptyMeterReadings;
        this.textViewLastMonth = textViewLastMonth;
        this.textViewMeasurementId = textViewMeasurementId;
        this.textViewMeterType = textViewMeterType;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentElectricityMeterReadingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself rather than parent,
        // which bind needs. A true attachToParent then calls addView on parent, so parent must not
        // be null in that case.
        View root = inflater.inflate(R.layout.fragment_electricity_meter_readings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentElectricityMeterReadingsBinding bind(View rootView) {
        // id is updated before each lookup and left alone on failure, so the shared throw names
        // the first missing view. For example, with buttonInfo and the list present but
        // singleSelectedMeterNumber absent, id is singleSelectedMeterNumber and the four later ids
        // are never looked up.
        int id = R.id.buttonInfo;
        ImageView buttonInfo = ViewBindings.findChildViewById(rootView, id);
        if (buttonInfo != null) {
            id = R.id.recyclerViewMeterReadingsHistories;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                id = R.id.singleSelectedMeterNumber;
                TextSingleSelectedView selector = ViewBindings.findChildViewById(rootView, id);
                if (selector != null) {
                    id = R.id.textViewEmptyMeterReadings;
                    SpTextView empty = ViewBindings.findChildViewById(rootView, id);
                    if (empty != null) {
                        id = R.id.textViewLastMonth;
                        SpTextView lastMonth = ViewBindings.findChildViewById(rootView, id);
                        if (lastMonth != null) {
                            id = R.id.textViewMeasurementId;
                            SpTextView measurementId = ViewBindings.findChildViewById(rootView, id);
                            if (measurementId != null) {
                                id = R.id.textViewMeterType;
                                SpTextView meterType = ViewBindings.findChildViewById(rootView, id);
                                if (meterType != null) {
                                    // Only reached when all seven lookups returned views; the cast
                                    // throws ClassCastException if the root is not a LinearLayout.
                                    return new FragmentElectricityMeterReadingsBinding((LinearLayout) rootView,
                                        buttonInfo, list, selector, empty, lastMonth, measurementId, meterType);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null in the chain above ends here; getResourceName turns the stored int id into the
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
