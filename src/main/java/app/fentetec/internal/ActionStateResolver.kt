package app.fentetec.internal

import analytics.events.AppActionState
import android.app.Activity
import com.fentetec.mobile.sdk.NotificationCategory

/**
 * Resolves the appropriate AppActionState based on the action's intent.
 *
 * If there is no intent, or the intent's component resolves to an Activity, returns ACTION_STATE_FOREGROUND.
 * Otherwise, returns ACTION_STATE_BACKGROUND.
 */
internal fun NotificationCategory.a_2.resolveActionState(): AppActionState {
  // An action with no intent is treated as opening the app.
  val intent = a ?: return AppActionState.ACTION_STATE_FOREGROUND

  val className = intent.component?.className
  if (className != null) {
    try {
      // Looks up the component class reflectively so that any Activity subclass counts as
      // foreground.
      val clazz = Class.forName(className)
      if (Activity::class.java.isAssignableFrom(clazz)) {
        return AppActionState.ACTION_STATE_FOREGROUND
      }
    } catch (e: ClassNotFoundException) {
      // unknown component class: treated as background
    }
  }

  return AppActionState.ACTION_STATE_BACKGROUND
}
