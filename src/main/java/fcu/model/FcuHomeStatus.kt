package fcu.model

import androidx.databinding.BaseObservable

/**
 * Model class to store the FCU status which is needed in showing the Home screen.
 *
 * @property thingName the thing name
 * @property displayName the device name
 * @property isOn true if device is ON, false otherwise
 * @property errorStatus error status of the FCU, [FcuErrorStatus.REQUIRES_UPDATE] if update is needed,
 *                        [FcuErrorStatus.MAINTENANCE] if device is disconnected for maintenance
 * @property isShadowState flag to determine if our displayed status is a real response or from cached data.
 */
data class FcuHomeStatus(
  var thingName: String = "",
  var displayName: String = "",
  var isOn: Boolean = false,
  var errorStatus: FcuErrorStatus? = null,
  var isShadowState: Boolean = false
) : BaseObservable()
