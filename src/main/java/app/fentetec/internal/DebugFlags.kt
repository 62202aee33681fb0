package app.fentetec.internal

import android.app.PendingIntent
import app.messages.SdkVersions

/**
 * Adds PendingIntent.FLAG_IMMUTABLE when the SDK check passes and neither mutability flag is set.
 */
internal fun applyDebugFlag(i: Int): Int {
  var i = i

  // Only on Android S and later; a flag the caller already chose is kept.
  if (SdkVersions.isAtLeastS()) {
    if ((i and PendingIntent.FLAG_IMMUTABLE) == 0 &&
      (i and PendingIntent.FLAG_MUTABLE) == 0) {
      i = i or PendingIntent.FLAG_IMMUTABLE
    }
  }

  return i
}
