/*
 * Wires a ChartMarker's view fields to child views of a given root view, then clears them on
 * unbind. The title, value and unit text views are required and fail fast if absent. The tip,
 * frame and consumption views are looked up optionally. The binding holds the target until unbind,
 * which may succeed only once.
 */
package sg.com.brilalor.spservices.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sg.com.brilalor.spservices.R;

public final class ChartMarker_ViewBinding implements Unbinder {
  public ChartMarker target;

  public ChartMarker_ViewBinding(ChartMarker target, View source) {
    this.target = target;

    target.textMarkerTitle = Utils.findRequiredViewAsType(source, R.id.marker_title, "field 'textMarkerTitle'", TextView.class);
    target.textMarkerValue = Utils.findRequiredViewAsType(source, R.id.marker_value, "field 'textMarkerValue'", TextView.class);
    target.textMarkerUnit = Utils.findRequiredViewAsType(source, R.id.marker_unit, "field 'textMarkerUnit'", TextView.class);
    // findViewById may return null here, and castView passes a null through instead of throwing,
    // so a layout without this view leaves the field null.
    target.mMarkerTipEnd = Utils.castView(source.findViewById(R.id.marker_tip_end), R.id.marker_tip_end, "field 'mMarkerTipEnd'", ImageView.class);
    target.mMarkerFrameEnd = Utils.castView(source.findViewById(R.id.marker_frame_end), R.id.marker_frame_end, "field 'mMarkerFrameEnd'", ImageView.class);
    target.mViewConsumption = Utils.castView(source.findViewById(R.id.viewConsumption), R.id.viewConsumption, "field 'mViewConsumption'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChartMarker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMarkerTitle = null;
    target.textMarkerValue = null;
    target.textMarkerUnit = null;
    target.mMarkerTipEnd = null;
    target.mMarkerFrameEnd = null;
    target.mViewConsumption = null;
  }
}
