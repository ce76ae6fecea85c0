package fcu.model

/**
 * Model class to hold the FCU error statuses.
 */
enum class FcuErrorStatus(val label: String) {
  /**
   * Label holds display text, kept separate from the constant name.
   */
  ANOMALY_CASES("Attention Required"),
  MAINTENANCE("Maintenance"),
  REQUIRES_UPDATE("Update Required"),
  CONNECTION_LOST("Connection Lost"),
  PAIRING_LOST("Pairing Lost")
}
