package fcu.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Encapsulates properties for the FCU BLE pairing.
 *
 * @property action ble action name
 * @property result result of BLE configuration/pairing
 */
@Parcelize
data class DaikinBtPairingResponse(
  @SerializedName("action")
  private val action: String?,

  @SerializedName("result")
  val result: String?
) : Parcelable
