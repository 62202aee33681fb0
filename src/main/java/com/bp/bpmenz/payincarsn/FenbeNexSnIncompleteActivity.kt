/*
 * Shows a toolbar screen that logs PicIncompleteScreen to analytics and reads a User and a
 * resuming-session flag from its launch intent. The flag read in onCreate decides where the button
 * tap leads. When it is true, the task is cleared and GateKeeperActivity opens. When it is false,
 * the dashboard opens. Both routes finish this activity. The action bar's help action works only
 * between onResume and onPause, and it opens HelpActivity.
 */
package com.bp.bpmenz.payincarsn

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import app.base.BaseActivity
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.PicIncompleteScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.intro.GateKeeperActivity
import com.bp.bpmenz.models.account.User
import app.databinding.ToolbarBinding

class FenbeNexSnIncompleteActivity : BaseActivity() {

    companion object {

        private val TAG = FenbeNexSnIncompleteActivity::class.java.simpleName

        /**
         * The keys are prefixed with the class's simple name, so the user key becomes
         * "FenbeNexSnIncompleteActivity.USER_EXTRA".
         */
        private val USER_EXTRA_KEY = "$TAG.USER_EXTRA"
        private val RESUMING_SESSION_EXTRA_KEY = "$TAG.RESUMING_SESSION_EXTRA"

        /**
         * Callers use these getters to put extras under the same keys this activity reads.
         */
        fun getUserKey(): String {
            return USER_EXTRA_KEY
        }

        fun getResumingSessionKey(): String {
            return RESUMING_SESSION_EXTRA_KEY
        }
    }

    private lateinit var binding: ToolbarBinding
    private var user: User? = null
    private var resumingSession: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDependencies.getDependencies().analytics.setCurrentScreen(this, PicIncompleteScreen)

        binding = ToolbarBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        setContentView(binding.root)

        binding.actionBar.setShowBackButton(true)

        // On API 34 and later the typed getParcelable is used, while older versions cast the
        // untyped result with as?, so a value that is not a User yields null. Missing extras also
        // leave user null.
        user = intent.extras?.let { bundle ->
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                    bundle.getParcelable(USER_EXTRA_KEY, User::class.java)
                }
                else -> {
                    bundle.getParcelable<Parcelable>(USER_EXTRA_KEY) as? User
                }
            }
        }

        // When the extra is absent, the value defaults to false, so the tap goes to the dashboard.
        resumingSession = intent.getBooleanExtra(RESUMING_SESSION_EXTRA_KEY, false)

        setupButtonListener()
    }

    override fun onDisconnected() {
        super.onDisconnected()
        showRetryDialog()
    }

    private fun setupButtonListener() {
        binding.backButton.setOnClickListener(::onContinueClicked)
    }

    private fun onContinueClicked(v: View) {
        if (resumingSession) {
            navigateToGateKeeper()
        } else {
            navigateToDashboard()
        }
    }

    private fun navigateToGateKeeper() {
        val intent = Intent(this, GateKeeperActivity::class.java)
        // NEW_TASK with CLEAR_TASK clears the task so a resumed session starts from the gate
        // keeper and cannot be returned to.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    private fun navigateToDashboard() {
        startActivity(DashboardActivity.IntentBuilder.createIntent(this))
        // Finishing takes this screen off the back stack, so pressing back from the dashboard does
        // not return here.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The callback is attached here and cleared in onPause, so help opens only while this
        // screen is in the foreground.
        binding.actionBar.setActionCallback(actionCallback)
    }

    override fun onPause() {
        super.onPause()
        binding.actionBar.clearCallbacks()
    }

    private fun openHelp() {
        val intent = Intent(this, HelpActivity::class.java)
        intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PAP_INCOMPLETE)
        startActivity(intent)
    }

    private val actionCallback = ActionBarView.ActionListener { openHelp() }
}
