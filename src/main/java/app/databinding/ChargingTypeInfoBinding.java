package app.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/layout_charging_type_info, the content of ChargingTypeInfo: a connector's
 * icon, its type and power (connectorView), its rate and how many of its points are free.
 */
public final class ChargingTypeInfoBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;
  public final SpTextView availableSlotText;
  public final ImageView connectorIconView;
  public final SpTextView connectorView;
  public final SpTextView priceText;
  public final SpTextView totalSlotText;

  public ChargingTypeInfoBinding(ConstraintLayout rootView, SpTextView availableSlotText,
      ImageView connectorIconView, SpTextView connectorView, SpTextView priceText, SpTextView totalSlotText) {
    this.rootView = rootView;
    this.availableSlotText = availableSlotText;
    this.connectorIconView = connectorIconView;
    this.connectorView = connectorView;
    this.priceText = priceText;
    this.totalSlotText = totalSlotText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
