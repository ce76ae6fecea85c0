package compat;

import quirk.Quirk;

/**
 * Quirk for ON5XELTE devices on API level 26 or higher and for A3Y17LTE devices.
 */
public class DeviceQuirkOn5 implements Quirk {

}
