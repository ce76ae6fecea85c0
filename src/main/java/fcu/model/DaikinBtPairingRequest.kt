package fcu.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Encapsulates properties for the FCU BLE configuration request.
 *
 * @property thingName the thing name
 * @property action bluetooth related pairing action
 * @property ssid the WiFi SSID
 * @property password the WiFi password
 * @property key key as per registered device
 */
@Parcelize
data class DaikinBtPairingRequest(
  @b_2("thingName")
  private val thingName: String?,

  @b_2("action")
  private var action: String,

  @b_2("ssid")
  private var ssid: String,
  @b_2("password")
  private var password: String,
  @b_2("setkey")
  private var key: String
) : Parcelable
