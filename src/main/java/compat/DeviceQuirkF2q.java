package compat;

import quirk.Quirk;

/**
 * Quirk for Samsung F2Q devices.
 */
public class DeviceQuirkF2q implements Quirk {

}
