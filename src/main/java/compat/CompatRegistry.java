package compat;

import android.os.Build;

import quirk.Converter2;
import quirk.Quirk;

import java.util.ArrayList;

/**
 * Registry of compatibility quirks. Quirks in this registry are checked against the running device
 * and created if they apply to it.
 */
public class CompatRegistry {

  public static final Converter2 quirks;

  static {
    ArrayList<Quirk> list = new ArrayList<>();
    // Names are upper-cased first, so matching ignores case. ON5XELTE needs API 26 or higher,
    // while A3Y17LTE matches on any level.
    final boolean isOn5Quirk = "ON5XELTE".equals(Build.DEVICE.toUpperCase()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    final boolean isA3Y17Quirk = "A3Y17LTE".equals(Build.DEVICE.toUpperCase());
    if (isOn5Quirk || isA3Y17Quirk) {
      list.add(new DeviceQuirkOn5());
    }
    final boolean isF2qQuirk = "SAMSUNG".equals(Build.MANUFACTURER.toUpperCase()) &&
            "F2Q".equals(Build.DEVICE.toUpperCase());
    if (isF2qQuirk) {
      list.add(new DeviceQuirkF2q());
    }

    if (AddCardUseCase.isRequired()) {
      list.add(new AddCardUseCase());
    }

    // The quirk list is fixed once at class initialisation and never changes afterwards.
    quirks = new Converter2(list, 0, null);
  }

  /**
   * Gets the quirk of the requested class from the registry.
   */
  public static <T extends Quirk> T getQuirk(Class<T> requestedQuirk) {
    return quirks.get(requestedQuirk);
  }


}
