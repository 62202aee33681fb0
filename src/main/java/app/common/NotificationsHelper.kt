/*
 * Reports two device settings as plain values: whether the app's notifications can show, and how
 * much location access it holds. Both methods take only a Context, keep no state and can be called
 * in any order.
 */
package app.common

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

object NotificationsHelper {
    fun areNotificationsEnabled(context: Context): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context);
        var areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
        if (areNotificationsEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel(
                        "bp"
                    )
                // A missing "bp" channel leaves the result true; only an existing channel whose
                // importance is 0 (NotificationManager.IMPORTANCE_NONE) turns an app-wide enabled
                // state into false.
                if (notificationChannel != null && notificationChannel.importance == 0)
                    areNotificationsEnabled = false
            }
        }
        return areNotificationsEnabled
    }


    fun getLocationPermissionLevel(context: Context): String {
        val coarseLocationPermission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        val fineLocationPermission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        // Fine access is checked first, so granting both permissions gives "high"; coarse alone
        // gives "low", neither gives "off".
        return if (fineLocationPermission) "high"
        else if (coarseLocationPermission) "low"
        else "off"
    }

}
