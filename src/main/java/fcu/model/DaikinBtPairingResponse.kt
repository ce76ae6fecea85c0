package fcu.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Encapsulates properties for the FCU BLE pairing.
 *
 * @property action ble action name
 * @property result result of BLE configuration/pairing
 */
@Parcelize
data class DaikinBtPairingResponse(
  @b_2("action")
  private val action: String?,

  @b_2("result")
  val result: String?
) : Parcelable
