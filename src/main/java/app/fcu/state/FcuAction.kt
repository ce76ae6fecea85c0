/*
 * Enumerates two actions, FCU_INSTALL and FCU_EWS, as enum constants.
 */
package app.fcu.state

enum class FcuAction {
  FCU_INSTALL,
  FCU_EWS
}
