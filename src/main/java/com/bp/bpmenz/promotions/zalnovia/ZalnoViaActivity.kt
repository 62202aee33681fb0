/*
 * Runs a promotion flow in which each step is shown as its own fragment. The promotion id from the
 * launching intent is passed to the view model. Its response flow decides which step fragment is
 * committed into the container, and its online-state flow switches the view flipper between two
 * children. A separate events LiveData drives side effects: reloading page data, opening URLs,
 * launching the card or EDR link screens, returning a destination to the caller, or finishing.
 * newIntent builds the launch intent so the promotion id extra is present.
 */
package com.bp.bpmenz.promotions.zalnovia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.bp.bpmenz.aasmartfuel.AddAasfCardActivity
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.app.ContinueWithoutEdrEvent
import com.bp.bpmenz.app.LinkEdrIncentiveEvent
import com.bp.bpmenz.ixrimex.EdrLinkSettingsActivity
import com.bp.bpmenz.models.zalnovia.ZalnoViaAttributes
import com.bp.bpmenz.promotions.zalnovia.view.entrylist.EntryListFragment
import app.databinding.MainLayoutBinding
import promotions.zalnovia.view.InfoStepFragment
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import phoneverification.PromoPhoneVerificationFragment
import res.R
import app.rewards.commitFragment
import app.rewards.handleEvent
import app.rewards.showRewardFragment
import app.promotions.rewardselect.RewardSelectFragment

/**
 * Activity that shows the steps of a one-two-free promotion, one fragment per step.
 */
class ZalnoViaActivity : BaseActivity() {

    /**
     * The id is read when viewModel is first accessed, which happens in initObserver after
     * onCreate has started, so the intent is available; a missing extra passes null to the view
     * model.
     */
    private val viewModel: ZalnoViaViewModel by viewModel {
        parametersOf(readPromoIdExtra())
    }

    private lateinit var binding: MainLayoutBinding

    /**
     * Reads the same key that newIntent writes; the two strings must stay identical.
     */
    private fun readPromoIdExtra() = intent.getStringExtra("_EXTRA_PROMO_ID")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before initObserver runs, because the collectors and the event
        // handlers read views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ott_promo_base)
        initObserver()
    }

    private fun initObserver() {
        // The two collectors run in separate child coroutines so one never-ending collect does not
        // block the other; both are cancelled with the lifecycle scope.
        lifecycleScope.launch {
            launch {
                viewModel.onlineState.collect {
                    // A true value shows flipper child 0 and a false value shows child 1.
                    binding.viewFlipper.displayedChild = if (it) 0 else 1
                }
            }
            launch {
                updatePage()
            }
        }

        // Using the activity as the lifecycle owner means events are delivered only while it is at
        // least started.
        viewModel.events.observe(this) { event ->
            when (event) {
                is ZalnoViaState.PromoCodeApplied -> {
                    viewModel.refreshPageData(event.promoId)
                }
                is ZalnoViaState.UrlOpened -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(event.url))
                    startActivity(intent)
                }
                is ZalnoViaState.Loading -> {
                    finish()
                }
                is ZalnoViaState.Retry -> {
                    // A Retry event pops one entry off the fragment back stack.
                    supportFragmentManager.popBackStack()
                }
                is ZalnoViaState.Completed -> {
                    // When the card screen returns, page data is reloaded for the promotion id
                    // from the intent; nothing is reloaded if that extra is absent.
                    resultLauncher.launch(AddAasfCardActivity.createIntent(BPMeApplication.context)) {
                        readPromoIdExtra()?.let {
                            viewModel.refreshPageData(it)
                        }
                    }
                }
                is ZalnoViaState.NavigateTo -> {
                    // The caller receives RESULT_OK with the destination. The popup extra is added
                    // only when event.popUp is non-null.
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("_EXTRA_PROMO_DESTINATION", event.destination)
                        event.popUp?.let {
                            putExtra("_EXTRA_PROMO_POPUP", it)
                        }
                    })
                    finish()
                }
                is ZalnoViaState.ActionClicked -> {
                    handleEvent(viewModel, event)
                }
                is ZalnoViaState.RewardShown -> {
                    showRewardFragment(
                        event.rewardItem,
                        event.nextAction,
                        event.binding,
                        binding.fragmentContainerView.id,
                        this
                    )
                }
                is ZalnoViaState.Dismissed -> {
                    finish()

                    AppDependencies.instance.analytics.logEvent(LinkEdrIncentiveEvent)
                    resultLauncher.launch(
                        EdrLinkSettingsActivity.createIntent(
                            BPMeApplication.context
                        )
                    )
                }
                is ZalnoViaState.Empty -> {
                    // An Empty event logs the continue-without-EDR event and closes the activity
                    // without setting a result.
                    AppDependencies.instance.analytics.logEvent(ContinueWithoutEdrEvent)
                    finish()
                }
                is ZalnoViaState.Failed -> {
                    showError(event.error)
                }
                else -> {}
            }
        }
    }

    private suspend fun updatePage() {
        // Null responses are skipped. For each non-null response, a fresh transaction is opened
        // and the fragment matching the attribute subtype is committed into the container. The
        // explicit casts repeat the type already checked by when.
        viewModel.responseFlow.collect { response ->
            if (response != null) {
                val transaction = supportFragmentManager.beginTransaction()
                when (response.attributes) {
                    is ZalnoViaAttributes.InfoStepAttributes -> {
                        commitFragment(
                            binding.fragmentContainerView.id,
                            InfoStepFragment.newInstance(
                                response.attributes as ZalnoViaAttributes.InfoStepAttributes
                            ), transaction
                        )
                    }
                    is ZalnoViaAttributes.ChooseRewardStepAttributes -> {
                        commitFragment(
                            binding.fragmentContainerView.id,
                            RewardSelectFragment.newInstance(
                                response.attributes as ZalnoViaAttributes.ChooseRewardStepAttributes
                            ), transaction
                        )
                    }
                    is ZalnoViaAttributes.MobileVerifyStepAttribute -> {
                        commitFragment(
                            binding.fragmentContainerView.id,
                            PromoPhoneVerificationFragment.newInstance(
                                response.attributes as ZalnoViaAttributes.MobileVerifyStepAttribute
                            ), transaction
                        )
                    }
                    is ZalnoViaAttributes.EntryListStepAttributes -> {
                        commitFragment(
                            binding.fragmentContainerView.id,
                            EntryListFragment.newInstance(
                                response.attributes as ZalnoViaAttributes.EntryListStepAttributes
                            ), transaction
                        )
                    }
                    else -> {
                        // The transaction is never committed for an unrecognised attribute type,
                        // so the fragment already on screen stays.
                        Logger.log("response ${response.type} is not handled.")
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Callers should build the launch intent here so the promotion id extra uses the key that
         * readPromoIdExtra reads.
         */
        fun newIntent(context: Context, promoId: String): Intent {
            return Intent(context, ZalnoViaActivity::class.java).apply {
                putExtra("_EXTRA_PROMO_ID", promoId)
            }
        }

    }
}
