package fcu.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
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
  @SerializedName("thingName")
  private val thingName: String?,

  @SerializedName("action")
  private var action: String,

  @SerializedName("ssid")
  private var ssid: String,
  @SerializedName("password")
  private var password: String,
  @SerializedName("setkey")
  private var key: String
) : Parcelable
