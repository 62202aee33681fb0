/*
 * Sliding activity that shows a key tag's rewards through data binding and turns view-model events
 * into navigation. The card travels as an intent extra and is handed to the Koin-built
 * WbcRewardsViewModel as its constructor parameter. onCreate binds the layout, gives the view
 * model to it, then observes events, starting QrCodeActivity or WbcMainMenuActivity, or finishing.
 */
package com.bp.bpmenz.dashboard.rewards.wbc

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.base.SlidingActivity
import com.bp.bpmenz.general.QrCodeActivity
import com.bp.bpmenz.models.alnolio.KeyTag
import com.bp.bpmenz.alnolio.menu.WbcMainMenuActivity
import app.databinding.BottomSheetRewardsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.res.LayoutIds
import app.res.StringIds

class WbcDetailsBottomSheet: SlidingActivity() {

    private lateinit var binding: BottomSheetRewardsBinding
    private var dialog: Dialog? = null
    /**
     * Koin resolves this lazily on first access, so the intent is read in onCreate; a missing
     * extra gives the view model a null card.
     */
    private val viewModel by viewModel<WbcRewardsViewModel> {
        parametersOf(intent.getParcelableExtra<KeyTag?>(_CARD_EXTRA))
    }

    companion object {

        private const val _CARD_EXTRA = "_CARD_EXTRA"

        fun createIntent(context: Context, card: KeyTag?) = Intent(context, WbcDetailsBottomSheet::class.java).apply {
            putExtra(_CARD_EXTRA, card)
        }
    }

    private fun observeNavigation() {

        viewModel.events.observe(
            this,
            Observer { state ->
                when (state) {
                    is WbcDetailsAction.GoToQrActivity -> {
                        startActivity(QrCodeActivity.createIntent(this, StringIds.qrCodeTitle, state.maskedPan, state.maskedQr, null, null))
                    }
                    is WbcDetailsAction.Finish -> {
                        finish()
                    }
                    is WbcDetailsAction.GoToWbcMenu -> {
                        startActivity(WbcMainMenuActivity.createIntent(this, state.preselectedSite, true))
                    }
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.bottom_sheet_wbc_details)
        // backgroundView and slidingView return null until binding is assigned on the line above,
        // so this hook runs only after they can resolve.
        afterBindingInitialised()
        // Needed so LiveData bound in the layout is observed with this activity's lifecycle and
        // updates the views.
        binding.lifecycleOwner = this

        binding.wbcData = viewModel

        observeNavigation()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override val backgroundView: View?
        get() = if (::binding.isInitialized) binding.topDivider else null

    override val slidingView: View?
        get() = if (::binding.isInitialized) binding.sheetBackground else null
}
