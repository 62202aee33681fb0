/*
 * Shows a bottom sheet built from a pump status and optional button text passed as intent extras.
 * createIntent packs both extras; onCreate sets up the binding, feeds the view model, status and
 * title into it, then observes the view model's navigation events. Each handled event closes the
 * sheet, and two of them also open another screen.
 */
package com.bp.bpmenz.fenbenex.learnaboutpic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import app.R
import app.pump.PumpDestination
import app.pump.PumpStatus
import app.pump.PumpViewModel
import app.base.SlidingActivity
import app.databinding.BottomSheetLearnPayInCarBinding

import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.findabp.FindBPActivity
import com.bp.bpmenz.payment.SydaRixActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Displays as a bottom sheet
 */
class LearnPicBottomSheetActivity : SlidingActivity() {

    companion object {

        /**
         * The extra keys must match those read in onCreate; the status must not be null, because
         * onCreate casts it to a non-null type.
         */
        fun createIntent(status: PumpStatus, buttonText: String?, context: Context): Intent {
            return Intent(context, LearnPicBottomSheetActivity::class.java).apply {
                putExtra("_EXTRA_STATUS", status)
                putExtra("_EXTRA_BUTTON_TEXT", buttonText)
            }
        }

    }

    private val viewModel: PumpViewModel by viewModel()
    private lateinit var binding: BottomSheetLearnPayInCarBinding

    /**
     * Returns null until onCreate assigns binding, so reading it early does not throw an
     * uninitialized lateinit error.
     */
    override val backgroundView: View?
        get() = if (this::binding.isInitialized) binding.divider else null

    override val slidingView: View?
        get() = if (this::binding.isInitialized) binding.backgroundView else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.bottom_sheet_learn_pay_in_car)
        // Runs only once binding exists, so backgroundView and slidingView are no longer null
        // here.
        afterBindingInitialised()
        binding.lifecycleOwner = this

        binding.setFooter(viewModel)

        val status: PumpStatus = intent.getSerializableExtra("_EXTRA_STATUS") as PumpStatus
        binding.setHeader(status)

        val title = intent.getStringExtra("_EXTRA_BUTTON_TEXT")
        // A null or "" text hides the close button and never sets a title.
        if (title.isNullOrEmpty()) {
            binding.closeButton.visibility = View.GONE
        } else {
            binding.setTitle(title)
        }

        observeEvents()
    }

    private fun observeEvents() {
        viewModel.events.observe(this) { destination ->
            when (destination) {
                is PumpDestination.HomeDestination -> finish()
                is PumpDestination.FindBpDestination -> {
                    finish()
                    startActivity(FindBPActivity.createIntent(this))
                }
                is PumpDestination.SetUpCardDestination -> {
                    finish()
                    startActivity(SydaRixActivity.createIntent(BPMeApplication.instance))
                }
                else -> Unit
            }
        }
    }
}
