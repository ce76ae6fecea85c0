/*
 * Holds the root scroll view and the views of a charging point's detail screen: directions and
 * QR-scan buttons, promo tag, connector list, address texts, details text and favourite toggle. It
 * has no inflate or bind; the public constructor stores views the caller supplies without checking
 * them, and getRoot returns the stored scroll view.
 */
package databinding;

import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.widget.OmegaCenterIconButton;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpTextView;

/**
 * View binding of layout/fragment_charging_point_detail (ChargingPointDetailFragmentV2 builds it
 * from the views it looks up).
 */
public final class FragmentChargingPointDetailBinding implements androidx.viewbinding.ViewBinding {
  private final NestedScrollView rootView;
  public final SpButton buttonDirections;
  public final OmegaCenterIconButton buttonScanQRCode;
  public final SpTextView promoTag;
  public final RecyclerView recyclerViewConnector;
  public final SpTextView textViewAddress;
  public final SpTextView textViewAddressName;
  public final SpTextView textViewDetails;
  public final ToggleButton toggleButtonFavourite;

  /**
   * Arguments are assigned in the order shown; four parameters share the SpTextView type, so
   * swapping two of them still compiles and quietly binds the wrong views.
   */
  public FragmentChargingPointDetailBinding(NestedScrollView rootView, SpButton buttonDirections,
      OmegaCenterIconButton buttonScanQRCode, SpTextView promoTag, RecyclerView recyclerViewConnector,
      SpTextView textViewAddress, SpTextView textViewAddressName, SpTextView textViewDetails,
      ToggleButton toggleButtonFavourite) {
    this.rootView = rootView;
    this.buttonDirections = buttonDirections;
    this.buttonScanQRCode = buttonScanQRCode;
    this.promoTag = promoTag;
    this.recyclerViewConnector = recyclerViewConnector;
    this.textViewAddress = textViewAddress;
    this.textViewAddressName = textViewAddressName;
    this.textViewDetails = textViewDetails;
    this.toggleButtonFavourite = toggleButtonFavourite;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
