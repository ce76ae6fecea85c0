/*
 * Groups lists of operation modes and fan speeds with turbo and sleep flags, all defaulting to
 * empty lists or false.
 */
package app.fcu.state

import sg.com.brilalor.spservices.model.tengah.FcuFanSpeed
import sg.com.brilalor.spservices.model.tengah.FcuOperationMode

data class FcuEnabledState(
    var operationModes: List<FcuOperationMode> = listOf(),
    var fanSpeeds: List<FcuFanSpeed> = listOf(),
    var turboMode: Boolean = false,
    var sleep: Boolean = false,
)
