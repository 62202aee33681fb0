/*
 * Shows SyvaLio card details in a sliding bottom-sheet activity whose inputs arrive only as intent
 * extras. createIntent stores the card, promotion and thirsty rate under private keys, and the
 * view model is built from those same extras through Koin parameters. onCreate inflates the
 * binding, attaches the view model, then observes its events to close, open terms after logging an
 * analytics event, or open help. It also pushes the thirsty rate value into the billboard view.
 */
package com.bp.bpmenz.dashboard.rewards.aasf

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.SlidingActivity
import app.databinding.BottomSheetAasfDetailsBinding
import app.res.R
import app.res.ServiceUrls
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.RewardsAasfTermsEvent
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.PromotionMembership
import com.bp.bpmenz.models.aasmartfuel.SyvalioCard
import com.bp.bpmenz.models.aasmartfuel.ThirstyRate
import com.bp.bpmenz.termspolicies.TermsAndConditionsActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Bottom-sheet activity showing a SyvaLio card, its promotion and thirsty rate, each of which
 * may be absent.
 */
class AasfDetailsBottomSheet : SlidingActivity() {
    private lateinit var binding: BottomSheetAasfDetailsBinding
    /**
     * Lazy delegate: the extras are read on first access, here when onCreate assigns the model to
     * the binding, not at construction; a missing extra yields null, matching the nullable inputs.
     */
    private val viewModel by viewModel<SyvalioCardViewModel> {
        parametersOf(
            intent.getParcelableExtra(_CARD_EXTRA),
            intent.getParcelableExtra(_PROMO_EXTRA),
            intent.getParcelableExtra(_THIRSTY_EXTRA)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.bottom_sheet_aasf_details)
        // Runs after binding is assigned, so from here the backgroundView and slidingView getters
        // return views instead of null.
        afterBindingInitialised()
        // Without a lifecycle owner, LiveData expressions in the layout would not observe or
        // refresh.
        binding.lifecycleOwner = this
        binding.model = viewModel
        observeState()
    }

    override val backgroundView
        get() = if (::binding.isInitialized) {
            binding.dividerTop
        } else {
            null
        }
    override val slidingView: View?
        get() = if (::binding.isInitialized) {
            binding.backgroundView
        } else {
            null
        }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the activity's intent for later getIntent calls; a view model already created
        // keeps the extras from the first intent.
        setIntent(intent)
    }

    private fun observeState() {
        // Observed with this activity as owner, so events stop arriving once it is destroyed; the
        // when covers every AasfEvent subtype.
        viewModel.events.observe(this) { event ->
            when (event) {
                is AasfEvent.Close -> {
                    finish()
                }
                is AasfEvent.GoToTerms -> {
                    AppDependencies.instance.analytics.logEvent(RewardsAasfTermsEvent)
                    startActivity(
                        TermsAndConditionsActivity.createIntent(
                            this,
                            ServiceUrls.syvalioTermsUrl
                        )
                    )
                }
                is AasfEvent.GoToHelp -> startActivity(HelpActivity.createIntent(this, event.helpCode))
            }
        }
        // Each new thirsty rate value is handed to the billboard unchanged.
        viewModel.thirstyRateValue.observe(this) { thirsty ->
            binding.billboard.setCents(thirsty)
        }
    }

    companion object {

        /**
         * Keys are private, so only createIntent can fill the extras the view model reads.
         */
        private const val _CARD_EXTRA = "_CARD_EXTRA"
        private const val _PROMO_EXTRA = "_PROMO_EXTRA"
        private const val _THIRSTY_EXTRA = "_THIRSTY_EXTRA"

        /**
         * Creates intent for this activity.
         * @param context Activity context used to build intent.
         * @param card SyvaLio card details to show in the bottom sheet.
         * @param promo SyvaLio promotion details to show in the bottom sheet.
         * @param thirstyRate SyvaLio thirsty rate to show in the bottom sheet.
         * @return Intent.
         */
        fun createIntent(
            context: Context,
            card: SyvalioCard?,
            promo: PromotionMembership?,
            thirstyRate: ThirstyRate?
        ): Intent =
            Intent(context, AasfDetailsBottomSheet::class.java).apply {
                // Null arguments are stored as null extras and read back as null by the view model
                // factory.
                putExtra(_CARD_EXTRA, card)
                putExtra(_PROMO_EXTRA, promo)
                putExtra(_THIRSTY_EXTRA, thirstyRate)
            }
    }
}
