/*
 * Fragment counterpart of the activity location flow. showPermissionDialog either reports an
 * existing grant or shows a non-cancelable explainer whose buttons lead to a system request or a
 * false result. The request goes through the hosting activity with code 1337.
 * onRequestPermissionsResult maps the first grant result to onLocationResult, starts the location
 * provider on a grant and stores SHOULD_SHOW_SETTINGS in the app preferences. There is no
 * notification handling, and the fragment must be attached because the code calls requireActivity
 * and requireContext.
 */
package app.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.view.Gravity
import androidx.core.app.ActivityCompat
import app.base.ErrorHandlingFragment
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.SnSsuFlags
import app.common.resource
import dialogs.BasicDialog
import dialogs.DialogModel.Basic
import dialogs.DialogModel.ButtonSpec
import logging.Logger
import app.res.DrawableIds
import resources.StringIds

abstract class BasePermissionFragment : ErrorHandlingFragment(), ActivityCompat.OnRequestPermissionsResultCallback {

    enum class FragmentStyle {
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
     * override to receive the result of the location permission request
     */
    abstract fun onLocationResult(isGranted: Boolean)

    /**
     * Private, so within this class only the dialog's positive button reaches it. requireActivity
     * throws if the fragment is detached.
     */
    private fun requestLocationPermission() {
        if (dependencies.locationProvider.hasLocationPermission()) {
            Logger.log("location permission granted")
            onLocationResult(true)
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1337
            )
        }
    }

    /**
     * Stores true only after a denial for which no rationale is due; a grant stores false.
     */
    private fun saveShowSettings(showedDialog: Boolean) {
        val editor = dependencies.preferences.edit()
        editor.putBoolean("SHOULD_SHOW_SETTINGS", showedDialog)
        editor.apply()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results with another code or an empty array go only to super.
        if (requestCode == 1337
            && grantResults.size > 0
        ) {
            val grantedPermission = grantResults[0]
            when (grantedPermission) {
                PackageManager.PERMISSION_GRANTED -> {
                    Logger.log("location permission granted")
                    saveShowSettings(false)

                    // The provider is started before the subclass is told, so it is already
                    // running when onLocationResult(true) executes.
                    dependencies.locationProvider.start()
                    onLocationResult(true)
                }

                PackageManager.PERMISSION_DENIED -> {
                    Logger.log("location permission denied")

                    // A false rationale answer after a denial usually means later requests will be
                    // refused without a prompt, so true is stored in that case.
                    val showedManualDialog =
                        !ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    saveShowSettings(showedManualDialog)

                    onLocationResult(false)
                }
            }
        }
    }

    /**
     * helper method to show an [BasicDialog] as an 'educational'
     *
     * @param dialogStyle - style of dialog to display
     */
    fun showPermissionDialog(dialogStyle: FragmentStyle) {
        // Skips the dialog entirely when the permission is already held.
        if (dependencies.locationProvider.hasLocationPermission()) {
            onLocationResult(true)
            return
        }

        val dialog: BasicDialog
        val isOk = booleanArrayOf(false)

        // Both branches wire the same button behavior. Only the texts, the flag-dependent message
        // and the message alignment differ.
        if (dialogStyle == FragmentStyle.WBC) {
            val possitive =
                ButtonSpec(resource(StringIds.location_permission_positive)) {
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
            val dialogModel = Basic(
                title = resource(StringIds.location_permission_title),
                message = resource(StringIds.location_permission_text),
                iconRes = DrawableIds.ic_location_permission,
                positive = possitive,
                negative = negative
            )
            // requireContext throws when the fragment is not attached.
            dialog = BasicDialog(requireContext(), dialogModel)
            dialog.setCancelable(false)
        } else {
            val possitive =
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
            val dialogModel = Basic(
                title = resource(StringIds.pic_location_permission_title),
                message = resource(
                    if (SnSsuFlags.instance.isSnSsuEnabled) StringIds.pic_location_permission_text_enabled
                    else StringIds.pic_location_permission_text
                ),
                iconRes = DrawableIds.ic_location_permission,
                positive = possitive,
                negative = negative
            )
            dialog = BasicDialog(requireContext(), dialogModel)
            // Only this style aligns the message text to the start edge.
            dialog.binding.messageText.gravity = Gravity.START
            dialog.setCancelable(false)
        }

        // dialogShown becomes true only after show has been called.
        dialog.show()
        dialogShown = true
    }
}
