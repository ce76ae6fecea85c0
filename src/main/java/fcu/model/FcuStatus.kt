package fcu.model

import sg.com.brilalor.spservices.model.tengah.FcuAnomalyAlertType
import sg.com.brilalor.spservices.model.tengah.FcuFanSpeed
import sg.com.brilalor.spservices.model.tengah.FcuOperationMode
import sg.com.brilalor.spservices.model.tengah.FcuSwingSetting

/**
 * Model holding the FCU details
 *
 * @property thingName the thing name
 * @property fcuName the device name
 * @property isOn flag indicating if the device is ON or OFF
 * @property isOnline flag indicating if the device is online or offline
 * @property temperature temperature setting of the FCU
 * @property fanSpeed Fan speed setting of the FCU
 * @property operationMode Operation that the FCU is on
 * @property isTurboMode Flag indicating if Turbo is ON or OFF
 * @property isSilentMode Flag indicating if Silent mode is ON or OFF
 * @property isSleepMode Flag indicating if Sleep mode is ON or OFF
 * @property swingSetting Swing setting of the FCU
 * @property enabledFanSpeeds list of [FcuFanSpeed] enum for selecting of specific fan speed
 * @property enabledOperationModes list of [FcuOperationMode] enum for selecting of specific operation
 * @property enabledTurboMode Flag indicating if TURBO OPERATING MODE is OFF or ON
 * @property enabledSleep Flag indicating if SLEEP FUNCTION is OFF or ON
 * @property anomalyErrorCode specific anomaly alert type of the FCU
 * @property fcuNotPaired Flag indicating if FCU device is not paired
 * @property isShadowState Flag to determine if our displayed status is a real response or from cached data
 */
data class FcuStatus(
  val thingName: String = "",
  val fcuName: String = "",
  var isOn: Boolean = false,
  var isOnline: Boolean = false,
  var temperature: Int = 25,
  val fanSpeed: FcuFanSpeed,
  val operationMode: FcuOperationMode,
  val isTurboMode: Boolean,
  val isSilentMode: Boolean,
  val isSleepMode: Boolean,
  val swingSetting: FcuSwingSetting,
  val enabledFanSpeeds: List<FcuFanSpeed>? = null,
  val enabledOperationModes: List<FcuOperationMode>? = null,
  val enabledTurboMode: Boolean,
  val enabledSleep: Boolean,
  val anomalyErrorCode: FcuAnomalyAlertType? = null,
  val fcuNotPaired: Boolean,
  var isShadowState: Boolean = false) {

  /**
   * EMPTY is declared nullable and is always null, so it marks "no status" rather than a blank
   * instance; readers must null-check it.
   */
  companion object {
    /**
     * JvmField makes these plain static fields, so Java reads FcuStatus.EMPTY directly instead of
     * through Companion getters.
     */
    @JvmField
    val EMPTY: FcuStatus? = null
    /**
     * The constructor gives operationMode and fanSpeed no default, unlike temperature (25) and the
     * flags, so these constants hold the fallback values.
     */
    @JvmField
    val DEFAULT_OPERATION_MODE = FcuOperationMode.COOL
    @JvmField
    val DEFAULT_FAN_SPEED = FcuFanSpeed.LOW
  }
}
