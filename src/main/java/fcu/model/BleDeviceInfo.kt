package fcu.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Encapsulates properties for the FCU device info from BLE pairing status
 *
 * @property thingName the name of the thing
 * @property address address of the connected BLE device
 * @property qrCode QR code of potential connected device
 * @property securityKey security key as per registered device
 */
@Parcelize
data class BleDeviceInfo(
  val thingName: String,
  var address: String,
  var qrCode: String,
  val securityKey: String
) : Parcelable
