/*
 * Lets the user pick between redeeming and accumulating for the amount selected in the inherited
 * session. Each resume sends the session id and the selected cost to the pumping view model.
 * onSessionResult handles the matching promotion and earnings results: it stores the membership
 * deal and earnings, then redraws the deal-and-balance view, the title and the button states.
 * Either button logs an analytics event and then opens coffee choice, the passcode flow or the
 * no-passcode flow. The action bar callback is attached in onResume and released in onPause.
 */
package com.bp.bpmenz.fenbenex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.databinding.DealAndBalanceBinding as FenbeNexAaChoiceBinding
import app.promo.ItemViewModel as MembershipDeal
import app.res.ServiceUrls
import com.bp.bpmenz.R
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.FenbeNexAasfEvents
import com.bp.bpmenz.app.FenbeNexRedeemEvents
import com.bp.bpmenz.app.PicAasfChoiceScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.aasmartfuel.SyvalioEarnings
import com.bp.bpmenz.fenbenex.coffeechoice.FenbeNexCoffeeChoiceActivity
import com.bp.bpmenz.fenbenex.pumping.FenbeNexResult as SessionResult
import com.bp.bpmenz.termspolicies.TermsAndConditionsActivity

/**
 * Implements both action bar listeners so the bar can call onBack and onAction; it is registered
 * as the bar's callback on each resume.
 */
class FenbeNexAAChoiceActivity : FenbeNexBaseActivity(),
    ActionBarView.BackListener,
    ActionBarView.ActionListener {

    companion object {
        /**
         * Builds an explicit intent with no extras; the screen takes its amount and ids from the
         * inherited session.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, FenbeNexAAChoiceActivity::class.java)
        }
    }

    private lateinit var binding: FenbeNexAaChoiceBinding
    /**
     * Last successful earnings result; null until the first one arrives and kept while paused, so
     * onResume can rebind the balance at once.
     */
    private var syvalioEarnings: SyvalioEarnings? = null
    /**
     * Wrapped deal shown in the deal view; promotion failures set it to null.
     */
    private var membership: MembershipDeal? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance.analytics.setCurrentScreen(this, PicAasfChoiceScreen)
        binding = FenbeNexAaChoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onSessionResult(result: SessionResult) {
        when(result) {
            is SessionResult.GetActivePromosSuccess -> {
                // Only the first Uber momentum membership is kept. When there is none the deal
                // view is left as it is, not cleared.
                val membership = result.result.firstOrNull { item -> item.isUberMomentum }
                this.membership = if (membership != null) MembershipDeal(membership) else null
                if (membership != null) {
                    this.refreshDealAndBalance()
                }
            }
            is SessionResult.GetActivePromosFailure -> {
                // Clears only the stored deal; the view keeps what it last showed until
                // refreshDealAndBalance runs again, for example after a later earnings result.
                this.membership = null
            }
            is SessionResult.GetSyvalioEarningsSuccess -> {
                this.syvalioEarnings = result.result
                this.refreshEarningsUi()
            }
            is SessionResult.GetSyvalioEarningsFailure -> {
                // Earnings failures go to the shared error handler; earnings stored earlier stay
                // in place.
                handleError(result.error, null)
            }
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaches this activity from the action bar while paused; onResume attaches it again.
        binding.actionBar.release()
    }

    override fun onResume() {
        super.onResume()

        binding.actionBar.setCallback(this)

        // The session is required here; a null session crashes on resume, and so does a null
        // selection at the amount lookup below.
        if (session!!.isOurShoutPromoApplicable) {
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.background_our_shout, theme)
            // Swaps the second container's background for the promotion style only while the
            // session flag is set.
            binding.secondContainer.background = drawable
        }

        val sessionId = session!!.id
        val points = session!!.fenbeNexSelection!!.getCostServerValue()
        // This runs on every resume, so returning from a child screen reloads the promotions and
        // the syvalio earnings for the selected amount.
        this.startSession(sessionId, points)

        // Shows the last known balance and cpl straight away, until the new earnings result
        // replaces them.
        syvalioEarnings?.apply {
            this@FenbeNexAAChoiceActivity.bindEarnings(this)
        }

        // Runs on every resume; each setOnClickListener call replaces the earlier listener on the
        // same view.
        this.setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.dealAndBalanceView.getTvTerms().setOnClickListener {
            startActivity(TermsAndConditionsActivity.createIntent(this, ServiceUrls.syvalioTermsUrl))
        }

        binding.secondaryButton.setOnClickListener {
            // Taps are ignored while no user is loaded.
            val user = user ?: return@setOnClickListener
            session?.apply {
                // Track analytics
                this.fenbeNexSelection?.cost?.let {
                    // Logged before any branch, and only when a selection with a cost exists; a
                    // missing cost skips the event but not the navigation.
                    AppDependencies.instance.analytics.logEvent(FenbeNexRedeemEvents.instance.create(it.serverValue))
                }

                // If syvalio, show coffee choice, else check passcode
                if (this.availableBeverageOrders != null && this.availableBeverageOrders!!.isNotEmpty() && (user.features?.isRedeemEnabled == true)) {
                    // The string is written to the session only on the coffee choice path; the
                    // passcode paths receive the action only as an intent argument.
                    this.syvalioAction = "REDEEM"
                    launchCoffeeChoice(SyvalioAction.REDEEM)
                } else if (user.hasPasscodeConstraintsEnabled()) {
                    // Reached when beverage orders are null or empty, or redeem is not enabled
                    // (null features counts as not enabled); passcode constraints then choose
                    // between the two flows.
                    launchPasscodeFlow(SyvalioAction.REDEEM)
                } else {
                    launchNoPasscodeFlow(SyvalioAction.REDEEM)
                }
            }
        }

        // Same decision as the secondary button, but for accumulation, and it logs the accumulate
        // event instead of the redeem event.
        binding.primaryButton.setOnClickListener {
            val user = user ?: return@setOnClickListener
            session?.apply {
                // Track analytics
                this.fenbeNexSelection?.cost?.let {
                    AppDependencies.instance.analytics.logEvent(FenbeNexAasfEvents.aasfAccumulate(it.serverValue))
                }

                // If syvalio, show coffee choice, else check passcode
                if (this.availableBeverageOrders != null && this.availableBeverageOrders!!.isNotEmpty() && (user.features?.isRedeemEnabled == true)) {
                    this.syvalioAction = "ACCUMULATE"
                    launchCoffeeChoice(SyvalioAction.ACCUMULATE)
                } else if (user.hasPasscodeConstraintsEnabled()) {
                    launchPasscodeFlow(SyvalioAction.ACCUMULATE)
                } else {
                    launchNoPasscodeFlow(SyvalioAction.ACCUMULATE)
                }
            }
        }
    }

    /**
     * Does nothing when no earnings are stored. Otherwise it calls the inherited retry, then sets
     * the title, deal view, button states and expiring message, and binds the balance numbers
     * last.
     */
    private fun refreshEarningsUi() {
        syvalioEarnings?.apply {
            this@FenbeNexAAChoiceActivity.retry()

            // Example: a selection worth 20 against a threshold of 40, with canRedeem true, shows
            // redeemText in the title.
            if (this@FenbeNexAAChoiceActivity.isBalanceBelowThreshold()) {
                // Deal is active and selection value is lower than the threshold. Display message at top of screen.
                binding.titleText.text = this.redeemText
                binding.titleText.visibility = View.VISIBLE
            }

            this@FenbeNexAAChoiceActivity.refreshDealAndBalance()

            // Buttons are only ever disabled here, never re-enabled, so a later result with
            // canAccrue true leaves the button off.
            if (!this.canAccrue) {
                binding.primaryButton.isEnabled = false
            }

            if (!this.canRedeem) {
                // Show inactive deal and disable button
                binding.secondaryButton.isEnabled = false
                binding.dealAndBalanceView.setDeactivatedAasfVisible(true)
            } else {
                // Hide inactive deal
                binding.dealAndBalanceView.setDeactivatedAasfVisible(false)
            }

            // The expiring message needs a non-zero expiring amount and redeeming allowed; for
            // example cplExpiring 4 with canRedeem false hides it.
            if (this.cplExpiring != 0 && this.canRedeem) {
                binding.dealAndBalanceView.setDealMessage(this.cplExpiring, this.cplExpiringDays)
            } else {
                binding.dealAndBalanceView.hideDealMessage()
            }

            this@FenbeNexAAChoiceActivity.bindEarnings(this)
        }
    }

    private fun refreshDealAndBalance() {
        // With a membership the deal view shows that promotion; without one only its badge is
        // refreshed.
        if (membership != null) {
            binding.dealAndBalanceView.setPromotion(membership!!)
        } else {
            binding.dealAndBalanceView.refreshDealBadge()
        }
    }

    private fun isBalanceBelowThreshold(): Boolean {
        syvalioEarnings?.let {
            // True only when the selection's server cost is strictly below the threshold and
            // redeem is allowed, so 40 against 40 is false. Requires a session, a selection and a
            // non-null threshold whenever earnings exist.
            return session!!.fenbeNexSelection!!.getCostServerValue() < it.accumulationThreshold!! && it.canRedeem
        }
        // Returns false when no earnings have arrived yet.
        return false
    }

    private fun bindEarnings(earnings: SyvalioEarnings) {
        // A missing balance or cpl is shown as 0.
        val balance = earnings.cplBalance ?: 0
        binding.dealAndBalanceView.setBalance(balance)

        val cpl = earnings.cpl ?: 0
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
    override fun onBack() {
        onBackPressed()
    }

    override fun onAction() {
        val helpIntent = Intent(this, HelpActivity::class.java)
        // Uses the same threshold test as the title, so before any earnings arrive it opens the
        // above-balance help.
        if (this.isBalanceBelowThreshold()) {
            helpIntent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PIC_AASF_BALANCE_BELOW)
        } else {
            helpIntent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PIC_AASF_BALANCE_ABOVE)
        }
        startActivity(helpIntent)
    }

    override fun onBackPressed() {
        // Both the system back and the action bar back, which routes here, finish with
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun startSession(sessionId: String, points: Int) {
        // Calls hideLoading before sending the request; the matching promotion and earnings
        // results are handled in onSessionResult.
        hideLoading()
        pumpingViewModel.getPromosAndEarnings(sessionId, points)
    }
}
