/*
 * Binds the directions and scan-QR-code buttons on the charging location details screen. The
 * directions handler reads the fragment's location details and builds a map link from the
 * coordinates and a place label. It starts a viewing activity only when some installed app can
 * handle that link. The scan handler records the click and hands off to the view model's
 * scanToCharge. Both listeners are debounced, and unbind detaches both and throws if run twice.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.Unbinder;

import f.a.a.a.l.e1.StringUtils;
import app.logging.AppLogger;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.ev.ChargingLocationDetails;
import sg.com.brilalor.spservices.model.ev.ChargingPointAddress;
import sg.com.brilalor.spservices.model.ev.ChargingPointCoordinates;

import butterknife.internal.DebouncingOnClickListener;

public final class ChargingLocationDetailsFragment_ViewBinding implements Unbinder {
  public ChargingLocationDetailsFragment target;

  public View directionsButton;

  public View scanQrCodeButton;

  public ChargingLocationDetailsFragment_ViewBinding(final ChargingLocationDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonDirections, "method 'onDirectionsClicked'");
    directionsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ChargingLocationDetailsFragment fragment = target;
        ChargingLocationDetails details = fragment.chargingLocationDetails;
        if (details != null) {
          ChargingPointCoordinates coordinates = details.getCoordinates();
          // Latitude and longitude can each be null here; the map link is only built when both
          // are present.
          String latitude = coordinates != null ? coordinates.getLatitude() : null;
          ChargingPointCoordinates coordinates1 = details.getCoordinates();
          String longitude = coordinates1 != null ? coordinates1.getLongitude() : null;
          // Empty strings count as missing as well, so a location with blank coordinates stops
          // here after logging and starts nothing.
          if (StringUtils.isNullOrEmpty(latitude) || StringUtils.isNullOrEmpty(longitude)) {
            AppLogger.INSTANCE.log("ChargingLocationDetailsFragment", "Charging Location Coordinates are Null");
            return;
          }
          ChargingPointAddress address = details.getAddress();
          String name;
          if (address != null) {
            name = address.getName();
          } else {
            name = null;
          }
          // Fall back to the street when the location has no name
          if (StringUtils.isNullOrEmpty(name)) {
            ChargingPointAddress address1 = details.getAddress();
            name = address1 != null ? address1.getStreet() : null;
          }
          // The string resource is formatted with latitude, longitude and the URI-encoded label,
          // so spaces or symbols in a place name do not break the parsed URI.
          Intent intent = new Intent("android.intent.action.VIEW",
              Uri.parse(fragment.getString(2131824076, latitude, longitude, Uri.encode(name))));
          // The context check keeps requireContext from throwing when the fragment is detached.
          // The click is recorded only once a handling app is found, so on a device with no such
          // app nothing is tracked or started.
          if (fragment.getContext() != null) {
            Context context = fragment.requireContext();
            if (intent.resolveActivity(context.getPackageManager()) != null) {
              fragment.getViewModel().trackButtonClick("EV - Charging Points Location Info", "Direction Button");
              fragment.startActivity(intent);
            }
          }
        } else {
          AppLogger.INSTANCE.log("ChargingLocationDetailsFragment", "Charging Location Details is Null");
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonScanQRCode, "method 'onScanQRClicked'");
    scanQrCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ChargingLocationDetailsFragment fragment = target;
        // Unlike the directions button, this click is recorded before any check, and the rest of
        // the flow is left to the view model's scanToCharge.
        fragment.getViewModel().trackButtonClick("EV - Charging Points Location Info", "Scan To Charge Button");
        fragment.getViewModel().scanToCharge();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // Both listeners captured the fragment, so both are detached before their view fields are
    // dropped.
    directionsButton.setOnClickListener(null);
    directionsButton = null;
    scanQrCodeButton.setOnClickListener(null);
    scanQrCodeButton = null;
  }
}
