package app.tracking

import app.logging.LogMessages

/**
 * Holds the information about device data
 */
internal class DeviceData(
    /** The device identifier */
    val device_id: String,
    /** The token linked to the device */
    val token: String?,
    /** Whether the device has notifications enable or not */
    val notificationsEnabled: Int
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is DeviceData) return false

    return (device_id == other.device_id
        && token == other.token
        && notificationsEnabled == other.notificationsEnabled)
  }

  /**
   * A null token hashes to 0, so a null token and an empty token still give different hashes only
   * through equals.
   */
  override fun hashCode(): Int {
    var result = device_id.hashCode()
    result = 31 * result + token.hashCode()
    result = 31 * result + notificationsEnabled
    return result
  }

  override fun toString(): String {
    return LogMessages.newBuilder("DeviceData(device_id=").append(device_id)
        .append(", token=").append(token)
        .append(", notifications_enabled=").append(notificationsEnabled).append(")")
        .toString()
  }
}
