/*
 * Settings holder: notifications default on, retention period defaults to ONE_WEEK.
 */
package logging.retention

import android.content.Context

class LogRetentionSettings(
    context: Context,
    private var showNotification: Boolean = true,
    retentionPeriod: RetentionPeriod = RetentionPeriod.ONE_WEEK
)
