/*
 * Gives activities a shared flow for the fine-location permission and a time-limited
 * notification-permission prompt. A location request can start from showPermissionDialog, which
 * first shows a non-cancelable explainer, or directly from requestLocationPermission. Either way
 * the outcome reaches the subclass through onLocationResult: at once when the permission is
 * already held, or later through onRequestPermissionsResult under request code 1337. Results are
 * written to the app preferences as a SHOULD_SHOW_SETTINGS flag for location and, for
 * notifications, a last-denied timestamp that decides whether the next prompt may appear.
 */
package app.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.view.Gravity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.SnSsuFlags
import app.common.resource
import dialogs.BasicDialog
import dialogs.DialogModel.Basic
import dialogs.DialogModel.ButtonSpec
import logging.Logger
import app.res.DrawableIds
import resources.StringIds
import kotlin.time.Duration.Companion.days

abstract class BasePermissionActivity : BaseActivity() {
    /**
     * to determine the style of [BasicDialog]
     */
    enum class Style {
        WBC,
        PIC
    }

    /**
     * Set to true when the explainer is shown and back to false when either of its buttons is
     * pressed.
     */
    private var dialogShown = false

    private var dependencies = AppDependencies.instance

    /**
     * Registered in a field initializer, so the registration happens during construction, before
     * the activity starts, as registerForActivityResult requires. Its single result goes to
     * onNotificationPermissionResult.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onNotificationPermissionResult(isGranted)
    }

    /**
     * Returns true when the last recorded denial is more than 21 days old. With no stored time,
     * the default 0 makes the gap the whole epoch time, so the prompt is allowed. A denial 10 days
     * ago gives 10 < 21 days and returns false.
     */
    private fun shouldShowNotificationRationale(): Boolean {
        val lastShown =
            dependencies.preferences.getLong("notification_permission_showed_time", 0L)
        val now = System.currentTimeMillis()
        return (now - lastShown) > 21.days.inWholeMilliseconds
    }

    private fun saveNotificationPermissionTime() {
        val editor = dependencies.preferences.edit()
        editor.putLong("notification_permission_showed_time", System.currentTimeMillis())
        editor.apply()
    }

    /**
     * Only a denial stores the time. A grant never starts the 21-day wait, while a denial keeps
     * checkNotificationPermission silent until that wait has passed.
     */
    private fun onNotificationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            Logger.log("notification permission granted")
        } else {
            Logger.log("notification permission denied")
            saveNotificationPermissionTime()
        }
    }

    /**
     * override to receive the result of the location permission request
     */
    abstract fun onLocationResult(isGranted: Boolean)

    /**
     * Written with apply, so the preference is saved in the background and the call does not
     * block.
     */
    private fun saveShowSettings(value: Boolean) {
        val editor = dependencies.preferences.edit()
        editor.putBoolean("SHOULD_SHOW_SETTINGS", value)
        editor.apply()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only this request code is handled. An empty result array, which the platform delivers
        // when the request is interrupted, is ignored, so grantResults[0] is read only when it
        // exists.
        if (requestCode == 1337
            && grantResults.size > 0
        ) {
            // Only one permission is requested, so the first entry is its outcome.
            val grantedPermission = grantResults[0]
            when (grantedPermission) {
                PackageManager.PERMISSION_GRANTED -> {
                    Logger.log("location permission granted")

                    saveShowSettings(false)

                    // The location provider is started only after a grant arrives here. The
                    // already-granted path in requestLocationPermission reports true without
                    // starting it.
                    dependencies.locationProvider.start()

                    onLocationResult(true)
                }

                PackageManager.PERMISSION_DENIED -> {
                    Logger.log("location permission denied")

                    // After a denial, a false rationale answer usually means later requests will
                    // be refused without a prompt, so the flag is stored as true. A denial that
                    // still allows a rationale stores false.
                    val showedManualDialog =
                        !ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    saveShowSettings(showedManualDialog)

                    onLocationResult(false)
                }
            }
        }
    }

    /**
     * Reports true at once if the permission is already held. Otherwise it asks the system, and
     * the answer arrives in onRequestPermissionsResult under code 1337.
     */
    fun requestLocationPermission() {
        if (dependencies.locationProvider.hasLocationPermission()) {
            Logger.log("location permission granted")
            onLocationResult(true)
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1337
            )
        }
    }

    /**
     * helper method to show an [BasicDialog] as an 'educational'
     *
     * @param dialogStyle - style of dialog to display
     */
    fun showPermissionDialog(dialogStyle: Style) {
        // No dialog is shown when the permission is already held; the subclass receives true
        // immediately.
        if (dependencies.locationProvider.hasLocationPermission()) {
            onLocationResult(true)
            return
        }

        val explainer: BasicDialog
        val isOk = booleanArrayOf(false)

        // Both styles build the same two buttons. The positive button continues to
        // requestLocationPermission, and the cancel button reports false without asking the
        // system. The styles differ only in texts, the flag-dependent message and message
        // alignment.
        if (dialogStyle == Style.WBC) {
            val positive = ButtonSpec(resource(StringIds.location_permission_positive)) {
                isOk[0] = true
                dialogShown = false

                requestLocationPermission()
                true
            }
            val negative = ButtonSpec(resource(StringIds.cancel)) {
                isOk[0] = false
                dialogShown = false

                onLocationResult(false)
                true
            }
            val dialogModel = Basic(
                title = resource(StringIds.location_permission_title),
                message = resource(StringIds.location_permission_text),
                iconRes = DrawableIds.ic_location_permission,
                positive = positive,
                negative = negative
            )
            explainer = BasicDialog(this, dialogModel)
            // Not cancelable, so back presses and outside taps do not close the dialog without a
            // button choice.
            explainer.setCancelable(false)
        } else {
            val positive =
                ButtonSpec(resource(StringIds.pic_location_permission_positive)) {
                    isOk[0] = true
                    dialogShown = false

                    requestLocationPermission()
                    true
                }
            val negative =
                ButtonSpec(resource(StringIds.cancel)) {
                    isOk[0] = false
                    dialogShown = false

                    onLocationResult(false)
                    true
                }
            // The message is chosen by the SnSsuFlags switch as it stands when the dialog is
            // built.
            val dialogModel = Basic(
                title = resource(StringIds.pic_location_permission_title),
                message = resource(
                    if (SnSsuFlags.instance.isSnSsuEnabled) StringIds.pic_location_permission_text_enabled
                    else StringIds.pic_location_permission_text
                ),
                iconRes = DrawableIds.ic_location_permission,
                positive = positive,
                negative = negative
            )
            explainer = BasicDialog(this, dialogModel)
            // Only this style aligns the message text to the start edge.
            explainer.binding.messageText.gravity = Gravity.START
            explainer.setCancelable(false)
        }

        explainer.show()

        dialogShown = true
    }

    /**
     * Launches the system prompt only when the 21-day gap since the last denial has passed and the
     * permission is not held. The outcome is returned through notificationPermissionLauncher.
     */
    fun checkNotificationPermission() {
        if (shouldShowNotificationRationale() &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            Logger.log("show notification permission request")
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Reads the provider's check directly and triggers no callback or request.
     */
    fun isLocationPermissionGranted(): Boolean {
        return dependencies.locationProvider.hasLocationPermission()
    }
}
