package com.bp.bpmenz.fenbenex

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.bp.bpmenz.R
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.aasmartfuel.SyvalioEarnings
import com.bp.bpmenz.fenbenex.coffeechoice.FenbeNexCoffeeChoiceActivity
import com.bp.bpmenz.termspolicies.TermsAndConditionsActivity
import e2.AccumulateEvents
import e2.Analytics
import e2.FenbeNexAAChoiceScreen
import e2.RedeemEvents
import e2.SnackbarHelper
import i4.FenbeNexAaChoiceBinding
import l5.MembershipDeal
import org.koin.androidx.viewmodel.ext.android.viewModel
import w4.OdometerViewModel
import w4.SessionResult
import y1.TermsType

class FenbeNexAAChoiceActivity : FenbeNexActivity(),
    ActionBarView.NavigationCallback,
    ActionBarView.HelpCallback {

    companion object {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, FenbeNexAAChoiceActivity::class.java)
            return intent
        }
    }

    private lateinit var binding: FenbeNexAaChoiceBinding
    private val viewModel: OdometerViewModel by viewModel()
    private var syvalioEarnings: SyvalioEarnings? = null
    private var membership: MembershipDeal? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.instance.tracker().trackScreen(this, FenbeNexAAChoiceScreen)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = FenbeNexAaChoiceBinding.inflate(inflater)
        setContentView(binding.root)

        viewModel.results.observe(this) {
            when(it) {
                is SessionResult.Memberships -> {
                    // Only the first active membership is kept. When none is active the deal view
                    // is left as it is, not cleared.
                    val membership = it.memberships.firstOrNull { item -> item.isActive }
                    this.membership = if (membership != null) MembershipDeal(membership) else null
                    if (membership != null) {
                        this.refreshDealAndBalance()
                    }
                }
                is SessionResult.NoMemberships -> {
                    // The deal view is not cleared here; it is only cleared when earnings arrive
                    // and refreshDealAndBalance runs.
                    this.membership = null
                }
                is SessionResult.Earnings -> {
                    this.syvalioEarnings = it.earnings
                    this.refreshEarningsUi()
                }
                is SessionResult.Error -> {
                    SnackbarHelper.show(this, it.error)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.actionBar.release()
    }

    override fun onResume() {
        super.onResume()

        binding.actionBar.callback = this

        // The session is required here; a null session crashes on resume, and so does a null
        // selection at the points lookup below.
        if (session!!.isHighlighted) {
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.background_our_shout, theme)
            binding.backgroundView.background = drawable
        }

        val sessionId = session!!.sessionId
        val points = session!!.selection!!.points
        // This runs on every resume, so returning from a child screen restarts the session and
        // reloads syvalio data. Both calls show progress, and only an Earnings result hides it.
        this.startSession(sessionId, points)
        this.loadSyvalioData()

        // These are earnings cached from an earlier result, shown straight away until the fresh
        // load answers.
        syvalioEarnings?.apply {
            this@FenbeNexAAChoiceActivity.bindEarnings(this)
        }

        this.setupClickListeners()
    }

    override fun onSetupComplete() {
        super.onSetupComplete()
        finishSetup()
    }

    private fun setupClickListeners() {
        binding.dealAndBalanceView.tvTerms.setOnClickListener {
            startActivity(TermsAndConditionsActivity.createIntent(this, TermsType.PAY_IN_CAR))
        }

        binding.redeemButton.setOnClickListener {
            // Taps are ignored while no user is loaded, and nothing is tracked or launched without
            // a session.
            val user = user ?: return@setOnClickListener
            session?.apply {
                // Track analytics
                this.selection?.preAuthOption?.let {
                    Analytics.instance.tracker().track(RedeemEvents.create(it.id))
                }

                // If syvalio, show coffee choice, else check passcode
                if (this.options != null && this.options!!.isNotEmpty() && (user.features?.isSyvalioEnabled == true)) {
                    this.setRedemptionType("REDEEM")
                    launchCoffeeChoice(SyvalioAction.REDEEM)
                } else if (user.hasPasscode) {
                    launchPasscodeFlow(SyvalioAction.REDEEM)
                } else {
                    launchNoPasscodeFlow(SyvalioAction.REDEEM)
                }
            }
        }

        binding.accumulateButton.setOnClickListener {
            val user = user ?: return@setOnClickListener
            session?.apply {
                // Track analytics
                this.selection?.preAuthOption?.let {
                    Analytics.instance.tracker().track(AccumulateEvents.create(it.id))
                }

                // If syvalio, show coffee choice, else check passcode
                if (this.options != null && this.options!!.isNotEmpty() && (user.features?.isSyvalioEnabled == true)) {
                    this.setRedemptionType("ACCUMULATE")
                    launchCoffeeChoice(SyvalioAction.ACCUMULATE)
                } else if (user.hasPasscode) {
                    launchPasscodeFlow(SyvalioAction.ACCUMULATE)
                } else {
                    launchNoPasscodeFlow(SyvalioAction.ACCUMULATE)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadSyvalioData() {
        showProgress()
        viewModel.load()
    }

    private fun refreshEarningsUi() {
        syvalioEarnings?.apply {
            this@FenbeNexAAChoiceActivity.hideProgress()

            if (this@FenbeNexAAChoiceActivity.isBalanceBelowThreshold()) {
                // Deal is active and selection value is lower than the threshold. Display message at top of screen.
                binding.messageView.text = this.message
                binding.messageView.visibility = View.VISIBLE
            }

            this@FenbeNexAAChoiceActivity.refreshDealAndBalance()

            // Buttons are only ever disabled here, never re-enabled, so a later result with
            // canAccumulate true leaves the button off.
            if (!this.canAccumulate) {
                binding.accumulateButton.isEnabled = false
            }

            if (!this.isDealActive) {
                // Show inactive deal and disable button
                binding.redeemButton.isEnabled = false
                binding.dealAndBalanceView.setDeactivatedAasfVisible(true)
            } else {
                // Hide inactive deal
                binding.dealAndBalanceView.setDeactivatedAasfVisible(false)
            }

            // A deal is shown only when it has points and is active. Zero points clears it even
            // for an active deal.
            if (this.dealPoints != 0 && this.isDealActive) {
                binding.dealAndBalanceView.setDeal(this.dealPoints, this.dealLimit)
            } else {
                binding.dealAndBalanceView.clearDeal()
            }

            this@FenbeNexAAChoiceActivity.bindEarnings(this)
        }
    }

    private fun refreshDealAndBalance() {
        if (membership != null) {
            binding.dealAndBalanceView.bind(membership!!)
        } else {
            binding.dealAndBalanceView.clear()
        }
    }

    private fun isBalanceBelowThreshold(): Boolean {
        syvalioEarnings?.let {
            // Throws if there is no session, no selection or no threshold while earnings are
            // loaded. With no earnings yet the answer is false, so help falls back to the "balance
            // above" page.
            return session!!.selection!!.points < it.threshold!! && it.isDealActive
        }
        return false
    }

    private fun bindEarnings(earnings: SyvalioEarnings) {
        // A missing balance or cents-per-litre value shows as 0.
        val balance = earnings.balance ?: 0
        binding.dealAndBalanceView.setBalance(balance)

        val cpl = earnings.dealCpl ?: 0
        binding.dealAndBalanceView.setDealCpl(cpl)
    }

    private fun launchCoffeeChoice(action: SyvalioAction) {
        val intent = FenbeNexCoffeeChoiceActivity.createIntent(this, action)
        startActivity(intent)
    }

    private fun launchPasscodeFlow(action: SyvalioAction) {
        val intent = FenbeNexWithPasscodeActivity.createIntent(this, action, null, 0)
        startActivity(intent)
    }

    private fun launchNoPasscodeFlow(action: SyvalioAction) {
        val intent = FenbeNexNoPasscodeActivity.createIntent(this, action)
        startActivity(intent)
    }

    // Action bar navigation
    override fun onNavigateBack() {
        onBackPressed()
    }

    override fun onHelpRequested() {
        val helpIntent = Intent(this, HelpActivity::class.java)
        if (this.isBalanceBelowThreshold()) {
            helpIntent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PIC_AASF_BALANCE_BELOW)
        } else {
            helpIntent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PIC_AASF_BALANCE_ABOVE)
        }
        startActivity(helpIntent)
    }

    /**
     * Leaving this screen always reports a cancel to the caller.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    @SuppressLint("CheckResult")
    fun startSession(sessionId: String, points: Int) {
        showProgress()
        viewModel.startSession(sessionId, points)
    }
}
