/*
 * Shows the notification settings screen and keeps its SheetViewModel in step with whether the
 * system currently allows this app's notifications. onCreate binds the layout to the view model
 * and subscribes to its events, and onResume pushes the current system setting into the view model
 * each time the screen comes to the front. When the view model emits a Dismiss event, the activity
 * opens the system settings page for this app, choosing the intent by SDK level.
 */
package com.bp.bpmenz.notifications

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.common.NotificationsHelper
import app.databinding.SettingsActionBarBinding
import app.payment.state.NavEvent
import app.payment.state.SheetViewModel
import app.res.LayoutIds
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationManagementActivity : BaseActivity() {

    private val viewModel: SheetViewModel by viewModel()
    private lateinit var binding: SettingsActionBarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layout = LayoutIds.activity_notification_management

        // DataBindingUtil.setContentView inflates the layout, sets it as the content view and
        // returns the generated binding, so binding is ready before the lines below use it.
        binding = DataBindingUtil.setContentView(this, layout)
        // Without a lifecycle owner, LiveData-bound expressions in the layout would not refresh
        // when the view model changes.
        binding.lifecycleOwner = this
        binding.setSettings(viewModel)

        binding.actionBar.setBackCallback { onBackPressed() }

        observeState()
    }

    override fun onResume() {
        super.onResume()
        // The value is read again on every resume, so a change the user made in system settings
        // shows up as soon as they return.
        val enabled = NotificationsHelper.areNotificationsEnabled(this)
        viewModel.setEnabled(enabled)
    }

    private fun observeState() {
        // Observing with this activity as owner delivers events only while it is started and drops
        // the subscription when it is destroyed.
        viewModel.events.observe(this) {
            when (it) {
                is NavEvent.Dismiss -> openAppSettings()
            }
        }
    }

    private fun openAppSettings() {

        // Per-app notification settings exist from Android O; older versions get the app details screen
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)

        } else {

            // On these versions the package is passed as a "package:" URI in the data, not as an
            // extra.
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.fromParts("package", packageName, null))
        }

        startActivity(intent)
    }

    companion object Companion {
        /**
         * Builds an explicit intent with no extras; the caller starts it.
         */
        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, NotificationManagementActivity::class.java)
        }
    }
}
