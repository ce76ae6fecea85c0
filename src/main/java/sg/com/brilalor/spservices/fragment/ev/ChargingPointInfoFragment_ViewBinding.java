/*
 * Binds the info, directions and scan buttons of a charging point popup. Each button reports the
 * user's choice back to the fragment set as this popup's target instead of acting itself. Every
 * handler builds an empty Intent tagged with a "button" extra and calls the target's
 * onActivityResult directly with the target request code and a success result. The info and
 * directions handlers then close the popup, while the scan handler leaves it open; with no target
 * fragment, a handler only logs.
 */
package sg.com.brilalor.spservices.fragment.ev;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import f.a.a.a.l.e1.StringUtils;
import app.logging.AppLogger;

import sg.com.brilalor.spservices.R;

import butterknife.internal.DebouncingOnClickListener;

public final class ChargingPointInfoFragment_ViewBinding implements Unbinder {
  public ChargingPointInfoFragment target;

  public View infoButton;

  public View directionsButton;

  public View scanQrCodeButton;

  public ChargingPointInfoFragment_ViewBinding(final ChargingPointInfoFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buttonInfo, "method 'onButtonInfoClicked'");
    infoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ChargingPointInfoFragment fragment = target;
        Fragment targetFragment = fragment.getTargetFragment();
        if (targetFragment != null) {
          Intent intent = new Intent();
          intent.putExtra("button", "info");
          // Besides the button tag, the location id is the only extra sent for an info click.
          intent.putExtra("locationId", fragment.locationId);
          // -1 is Activity.RESULT_OK
          targetFragment.onActivityResult(fragment.getTargetRequestCode(), -1, intent);
        } else {
          AppLogger.INSTANCE.log("ChargingPointInfoFragment", "onButtonInfoClicked targetFragment is null");
        }
        // Close runs even when no target was found, so the popup never stays open after an info
        // click.
        fragment.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDirections, "method 'onButtonDirectionsClicked'");
    directionsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ChargingPointInfoFragment fragment = target;
        Fragment targetFragment = fragment.getTargetFragment();
        if (targetFragment != null) {
          Intent intent = new Intent();
          intent.putExtra("button", "direction");
          intent.putExtra("addressName", fragment.addressName);
          // Coordinates are added only when both are non-empty. A receiver must therefore handle a
          // direction result that carries an address name but no latitude or longitude.
          if (!StringUtils.isNullOrEmpty(fragment.latitude) && !StringUtils.isNullOrEmpty(fragment.longitude)) {
            intent.putExtra("latitude", fragment.latitude);
            intent.putExtra("longitude", fragment.longitude);
          } else {
            AppLogger.INSTANCE.log("ChargingPointInfoFragment", "Charging Point Lat/Lon is empty");
          }
          targetFragment.onActivityResult(fragment.getTargetRequestCode(), -1, intent);
        } else {
          AppLogger.INSTANCE.log("ChargingPointInfoFragment", "onButtonDirectionsClicked targetFragment is null");
        }
        fragment.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonScanQRCode, "method 'onButtonScanClicked'");
    scanQrCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Typed as a plain Fragment because only the target fragment and request code are read,
        // not any popup fields.
        Fragment fragment = target;
        Fragment targetFragment = fragment.getTargetFragment();
        if (targetFragment != null) {
          Intent intent = new Intent();
          intent.putExtra("button", "scan");
          // The scan result carries only the button tag, and no close call follows, so the popup
          // stays visible after this click.
          targetFragment.onActivityResult(fragment.getTargetRequestCode(), -1, intent);
        } else {
          AppLogger.INSTANCE.log("ChargingPointInfoFragment", "onButtonScanClicked targetFragment is null");
        }
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // All three listeners captured the fragment, so each is detached before its view field is
    // cleared.
    infoButton.setOnClickListener(null);
    infoButton = null;
    directionsButton.setOnClickListener(null);
    directionsButton = null;
    scanQrCodeButton.setOnClickListener(null);
    scanQrCodeButton = null;
  }
}
