package app.fentetec.internal

import android.app.PendingIntent
import app.messages.SdkVersions

/**
 * Adds PendingIntent.FLAG_IMMUTABLE when the SDK check passes and neither mutability flag is set.
 */
internal fun withImmutableFlag(flags: Int): Int {
  var flags = flags

  // Only on Android S and later; a flag the caller already chose is kept.
  if (SdkVersions.isAtLeastS()) {
    if ((flags and PendingIntent.FLAG_IMMUTABLE) == 0 &&
      (flags and PendingIntent.FLAG_MUTABLE) == 0) {
      flags = flags or PendingIntent.FLAG_IMMUTABLE
    }
  }

  return flags
}
