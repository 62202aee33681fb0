/*
 * Shows the current pumping session's balance and deal state, and lets the user either accumulate
 * or redeem. onCreateView subscribes to results from the activity-scoped pumping view model, then
 * starts one of two load paths chosen by a remote flag: tier plus earnings, or promos plus
 * earnings. Each result is cached in a field, and updateEarningsUi and updateDealView redraw from
 * those fields, so badge data and earnings can arrive in either order. Both buttons log an
 * analytics event, then navigate to coffee choice, a passcode screen or a no-passcode screen,
 * depending on the session's beverage orders and the user's features.
 */
package com.bp.bpmenz.fenbenex

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.base.ErrorHandlingFragment
import app.base.ViewEvent
import app.databinding.DealAndBalanceBinding
import app.promo.ItemViewModel
import app.logging.Logger
import app.res.AppResourceIds
import app.res.ServiceUrls
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.FenbeNexAasfEvents
import com.bp.bpmenz.app.FenbeNexRedeemEvents
import com.bp.bpmenz.app.PicAasfChoiceScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.aasmartfuel.SyvalioEarnings
import com.bp.bpmenz.models.uber.Tier
import com.bp.bpmenz.fenbenex.pumping.FenbeNexPumpingViewModel
import com.bp.bpmenz.fenbenex.pumping.FenbeNexResult
import com.bp.bpmenz.termspolicies.TermsAndConditionsActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Acts as the action bar's back and action listener; it registers itself in onResume and
 * unregisters in onDestroyView.
 */
class FenbeNexAAChoiceFragment : ErrorHandlingFragment(), ActionBarView.BackListener, ActionBarView.ActionListener {

    private lateinit var binding: DealAndBalanceBinding
    private val pumpingViewModel: FenbeNexPumpingViewModel by activityViewModel()

    /**
     * Cached results from the view model events; each stays null until its success event arrives,
     * and failures reset membership and tier to null.
     */
    private var syvalioEarnings: SyvalioEarnings? = null
    private var dealMembership: ItemViewModel? = null
    private var uberTier: Tier? = null
    /**
     * Read from remote config in onCreateView; it decides both which data is requested and whether
     * updateDealView uses the tier or the promotion.
     */
    private var uberSsoEnabled = false

    /**
     * Runs only after earnings exist. Buttons are only ever disabled here, never re-enabled, so a
     * later result with canAccrue true leaves an earlier disable in place.
     */
    private fun updateEarningsUi() {
        syvalioEarnings?.run {
            // cost is below the deal threshold
            if (isBelowDealThreshold()) {
                binding.titleText.text = redeemText
                binding.titleText.isVisible = true
            }

            updateDealView()

            if (!canAccrue) {
                binding.primaryButton.isEnabled = false
            }

            if (!canRedeem) {
                binding.secondaryButton.isEnabled = false
                binding.dealAndBalanceView.setDeactivatedAasfVisible(true)
            } else {
                binding.dealAndBalanceView.setDeactivatedAasfVisible(false)
            }

            // The expiry message appears only when something is expiring and redemption is
            // allowed; for example, cplExpiring 5 with canRedeem true passes 5 and cplExpiringDays
            // to the view.
            if (cplExpiring == 0 || !canRedeem) {
                binding.dealAndBalanceView.hideDealMessage()
            } else {
                binding.dealAndBalanceView.setDealMessage(cplExpiring, cplExpiringDays)
            }

            bindBalance(this)
        }
    }

    private fun bindBalance(syvalioEarnings: SyvalioEarnings) {
        // A missing balance or cpl is displayed as 0 rather than left blank.
        binding.dealAndBalanceView.setBalance(syvalioEarnings.cplBalance ?: 0)
        binding.dealAndBalanceView.setDealCpl(syvalioEarnings.cpl ?: 0)
    }

    private fun bindClickListeners() {
        binding.dealAndBalanceView.getTvTerms().setOnClickListener { onTermsClicked(it) }
        binding.secondaryButton.setOnClickListener { onRedeemClicked(it) }
        binding.primaryButton.setOnClickListener { onAccumulateClicked(it) }
    }

    /**
     * True only when earnings are loaded, the selection's server cost is below
     * accumulationThreshold, and canRedeem holds; for example, cost 40, threshold 50 and canRedeem
     * true gives true. Once earnings exist, the session, its selection and the threshold must all
     * be non-null.
     */
    private fun isBelowDealThreshold(): Boolean {
        return syvalioEarnings?.let { earnings ->
            (pumpingViewModel.session!!.fenbeNexSelection!!.getCostServerValue() < earnings.accumulationThreshold!!) && earnings.canRedeem
        } ?: false
    }

    /**
     * Uses the data matching the flagged path; if that data has not arrived yet, it falls back to
     * refreshing the existing badge, and a later success event calls this again.
     */
    private fun updateDealView() {
        if (uberSsoEnabled) {
            uberTier?.run { binding.dealAndBalanceView.setUberTier(this) }
                ?: binding.dealAndBalanceView.refreshDealBadge()
        } else {
            dealMembership?.run { binding.dealAndBalanceView.setPromotion(this) }
                ?: binding.dealAndBalanceView.refreshDealBadge()
        }
    }

    override fun onAction() {
        val intent = Intent(requireContext(), HelpActivity::class.java)

        // The help page shown depends on the same threshold test that sets the title text, so help
        // and title stay consistent.
        if (isBelowDealThreshold()) {
            intent.putExtra(
                "EXTRA_HELP_CODE",
                HelpActivity.HelpCode.HELP_PIC_AASF_BALANCE_BELOW
            )
        } else {
            intent.putExtra(
                "EXTRA_HELP_CODE",
                HelpActivity.HelpCode.HELP_PIC_AASF_BALANCE_ABOVE
            )
        }
        startActivity(intent)
    }

    override fun onBack() {
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DealAndBalanceBinding.inflate(inflater)

        AppDependencies.factory.create().analytics.setCurrentScreen(requireActivity(), PicAasfChoiceScreen)
        uberSsoEnabled = AppDependencies.factory.create().analytics.getRemoteBoolean("uber_sso")

        // Observed with the view lifecycle as owner, so the observer is removed when the view is
        // destroyed.
        pumpingViewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is FenbeNexResult.GetActivePromosSuccess -> {
                    // Only the first promo flagged isUberMomentum is used; when there is none, the
                    // field is cleared but the view is not redrawn.
                    val membership = it.result.firstOrNull { membership -> membership.isUberMomentum }
                    if (membership != null) {
                        dealMembership = ItemViewModel(membership)
                        updateDealView()
                    } else {
                        dealMembership = null
                    }
                }

                is FenbeNexResult.GetActivePromosFailure -> {
                    dealMembership = null
                }
                is FenbeNexResult.GetUberTierSuccess -> {
                    uberTier = it.result
                    updateDealView()
                }

                is FenbeNexResult.GetUberTierFailure -> {
                    uberTier = null
                }

                is FenbeNexResult.GetSyvalioEarningsSuccess -> {
                    // Storing before updateEarningsUi is required because that method and
                    // isBelowDealThreshold both read the field.
                    syvalioEarnings = it.result
                    updateEarningsUi()
                }
                is FenbeNexResult.GetSyvalioEarningsFailure -> {
                    handleError(it.error)
                }

                else -> {
                }
            }
        }

        bindClickListeners()

        pumpingViewModel.viewEvents.observe(viewLifecycleOwner) {
            Logger.log("bpEvent $it")
            when (it) {
                ViewEvent.ShowLoadingEvent -> hideLoading()
                ViewEvent.HideLoadingEvent -> retry()
                is ViewEvent.ShowErrorEvent -> handleError(it.error)
            }
        }

        // With no session nothing is requested, and the screen keeps its inflated defaults. The
        // tier path issues two separate requests, while the promo path requests both in one call.
        pumpingViewModel.session?.let { session ->
            session.id.let { sessionId ->
                if (uberSsoEnabled) {
                    pumpingViewModel.getNewUberTier()
                    pumpingViewModel.getSyvalioEarnings(sessionId, session.fenbeNexSelection!!.getCostServerValue())
                } else {
                    pumpingViewModel.getPromosAndEarnings(sessionId, session.fenbeNexSelection!!.getCostServerValue())
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with setCallback in onResume so the action bar holds no reference to this fragment
        // after its view is gone.
        binding.actionBar.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()

        binding.actionBar.setCallback(this)

        pumpingViewModel.session?.run {
            // The background is swapped only when the promo applies and is never reset here, so it
            // persists for the life of the view.
            if (isOurShoutPromoApplicable) {
                binding.secondContainer.background = ResourcesCompat.getDrawable(
                    resources,
                    AppResourceIds.DrawableIds.ourShoutBackground, null
                )
            }
        }
    }

    private fun onTermsClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        startActivity(
            TermsAndConditionsActivity.createIntent(
                requireContext(),
                ServiceUrls.syvalioTermsUrl
            )
        )
    }

    private fun onRedeemClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Does nothing if there is no session.
        pumpingViewModel.session?.run {
            // The analytics event is skipped when the selection or its cost is null, but
            // navigation still happens.
            fenbeNexSelection?.cost?.run {
                AppDependencies.factory.create().analytics.logEvent(
                    FenbeNexRedeemEvents.instance.create(serverValue)
                )
            }

            // Coffee choice is reachable only with a non-empty beverage order list and the redeem
            // feature enabled. Only this route records the action name on the session. Otherwise,
            // Uber users go through the passcode screen and everyone else skips it.
            if (!availableBeverageOrders.isNullOrEmpty() &&
                pumpingViewModel.mUser.features?.isRedeemEnabled == true
            ) {
                syvalioAction = SyvalioAction.REDEEM.name
                navigateCoffeeChoice(SyvalioAction.REDEEM)
            } else if (pumpingViewModel.mUser.isUberUser()) {
                navigateWithPasscode(SyvalioAction.REDEEM)
            } else {
                navigateNoPasscode(SyvalioAction.REDEEM)
            }
        }
    }

    private fun onAccumulateClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        pumpingViewModel.session?.run {
            Logger.log("btnAccumulate")

            fenbeNexSelection?.cost?.run {
                AppDependencies.factory.create().analytics.logEvent(
                    FenbeNexAasfEvents.aasfAccumulate(serverValue)
                )
            }

            // Same routing as redeem, but with ACCUMULATE. The coffee route is still gated on
            // isRedeemEnabled, not on any accumulate-specific feature.
            if (!availableBeverageOrders.isNullOrEmpty() &&
                pumpingViewModel.mUser.features?.isRedeemEnabled == true
            ) {
                syvalioAction = SyvalioAction.ACCUMULATE.name
                navigateCoffeeChoice(SyvalioAction.ACCUMULATE)
            } else if (pumpingViewModel.mUser.isUberUser()) {
                navigateWithPasscode(SyvalioAction.ACCUMULATE)
            } else {
                navigateNoPasscode(SyvalioAction.ACCUMULATE)
            }
        } ?: Logger.log("no session")
    }

    /**
     * The three navigation helpers differ only in destination; each passes the chosen action as
     * the navigation argument.
     */
    private fun navigateNoPasscode(action: SyvalioAction) {
        findNavController().navigate(FenbeNexFragmentDirections.toNoPasscode(action))
    }

    private fun navigateCoffeeChoice(action: SyvalioAction) {
        findNavController().navigate(FenbeNexFragmentDirections.toCoffeeChoice(action))
    }

    private fun navigateWithPasscode(action: SyvalioAction) {
        findNavController().navigate(FenbeNexFragmentDirections.toWithPasscode(action))
    }
}
