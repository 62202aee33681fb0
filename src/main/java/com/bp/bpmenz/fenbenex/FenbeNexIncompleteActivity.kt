/*
 * Shows the screen for an incomplete session, with one button whose destination depends on flags
 * in the launch intent. onCreate reads the user, a resuming-session flag and an order-placed flag
 * from the intent, and the order-placed flag swaps the title text. onResume attaches the help
 * callback to the action bar and onPause clears it, so the help action is live only while the
 * screen is in the foreground. The button opens the gatekeeper in a cleared task when a session is
 * being resumed, and otherwise opens the dashboard; either way this screen finishes.
 */
package com.bp.bpmenz.fenbenex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.base.BaseActivity
import app.databinding.RelativeActionBarBinding
import app.res.StringIds2
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.PicIncompleteScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.intro.GateKeeperActivity
import com.bp.bpmenz.models.account.User

/**
 * Screen for Pay in car incomplete.
 */
class FenbeNexIncompleteActivity : BaseActivity() {

    /** Action bar listener that opens the help screen. */

    private val actionBarCallback: ActionBarView.ActionListener = ActionBarView.ActionListener {
        val intent = Intent(this, HelpActivity::class.java)
        // The help code tells the help screen which topic to show for this screen.
        intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PAP_INCOMPLETE)
        startActivity(intent)
    }
    private lateinit var binding: RelativeActionBarBinding
    private var user: User? = null
    private var resumingSession: Boolean = false
    private var coffeeOrderPlaced: Boolean = false

    /*
     * ==============================================================================================
     * Activity Callbacks < >
     * ==============================================================================================
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDependencies.factory.get().analytics.setCurrentScreen(this, PicIncompleteScreen)

        // The inflated layout supplies the action bar, title view and button used below.
        binding = RelativeActionBarBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        setContentView(binding.root)
        binding.actionBar.setShowBackButton(true)

        val extras = intent.extras
        // The launching intent must carry extras, or the !! throws a NullPointerException here.
        user = extras!!.getParcelable(userExtraKey)
        // Both flags default to false when absent, so a bare launch keeps the layout's title and
        // the button leads to the dashboard.
        resumingSession = intent.getBooleanExtra(resumingSessionExtraKey, false)
        coffeeOrderPlaced = intent.getBooleanExtra(coffeeOrderPlacedKey, false)

        if (coffeeOrderPlaced) {
            binding.titleView.setText(StringIds2.coffeeOrderPlacedTitle)
        }

        setupClickListeners()
    }

    override fun onPause() {
        super.onPause()

        // This undoes the registration in onResume, so taps while paused cannot start the help
        // screen.
        binding.actionBar.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()

        binding.actionBar.setActionCallback(actionBarCallback)
    }

    /**
     * {@inheritDoc}
     */
    override fun onDisconnected() {
        super.onDisconnected()

        // After the base handling of a lost connection, the user is offered a retry.
        showRetryDialog()
    }

    /*
     * ==============================================================================================
     * Private Methods < >
     * ==============================================================================================
     */

    /**
     * Set up click callbacks.
     */
    private fun setupClickListeners() {
        binding.button.setOnClickListener {
            if (resumingSession) {
                goToGateKeeper()
            } else {
                goToDashboard()
            }
        }
    }

    /**
     * Navigate to Gate Keeper.
     */
    private fun goToGateKeeper() {
        val intent = Intent(this, GateKeeperActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so the
        // gatekeeper becomes the only screen and back cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Navigate to Dashboard.
     */
    private fun goToDashboard() {
        startActivity(
            DashboardActivity.createIntent(this)
        )

        // Finishing removes this screen from the back stack, so back from the dashboard does not
        // land here again.
        finish()
    }

    companion object {

        private val TAG = FenbeNexIncompleteActivity::class.java.simpleName
        /**
         * Keys are prefixed with the class's simple name, for example
         * "FenbeNexIncompleteActivity.USER_EXTRA", so callers must use these constants when
         * filling the intent.
         */
        val userExtraKey = "$TAG.USER_EXTRA"
        val resumingSessionExtraKey = "$TAG.RESUMING_SESSION_EXTRA"
        val coffeeOrderPlacedKey = "$TAG.COFFEE_ORDER_PLACED"
    }
}
