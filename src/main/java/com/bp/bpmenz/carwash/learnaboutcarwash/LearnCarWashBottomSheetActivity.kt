/*
 * Shows a sliding car wash info sheet that closes once the tile state view model emits a state.
 * onCreate inflates the binding, connects it to the view model, applies the close-button flag from
 * the intent and then starts observing events.
 */
package com.bp.bpmenz.carwash.learnaboutcarwash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.SlidingActivity
import app.databinding.BottomSheetBinding3 as BottomSheetLearnCarWashBinding
import res.R
import app.rewards.state.TileState
import app.rewards.state.TileStateViewModel
import com.bp.bpmenz.findabp.FindBPActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class LearnCarWashBottomSheetActivity: SlidingActivity() {
    private lateinit var binding: BottomSheetLearnCarWashBinding
    private val viewModel by viewModel<TileStateViewModel>()

    private fun observeViewState() {
        with(viewModel.events) {
            // Both states end the sheet. Only InactiveState also starts FindBPActivity, with a
            // one-element string array and true.
            observe(this@LearnCarWashBottomSheetActivity) {
                when (it) {
                    is TileState.ActiveState -> {
                        finish()
                    }
                    is TileState.InactiveState -> {
                        finish()
                        startActivity(FindBPActivity.createIntent(
                            this@LearnCarWashBottomSheetActivity,
                            arrayOf("bpme_car_wash"),
                            true))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The extra is written by createIntent and read in onCreate. It defaults to true there, so
         * an intent without it still shows the close button.
         */
        private const val _EXTRA_SHOW_BUTTON = "_EXTRA_SHOW_BUTTON"
        fun createIntent(context: Context, showButton: Boolean) =
                Intent(context, LearnCarWashBottomSheetActivity::class.java).apply {
                    putExtra(_EXTRA_SHOW_BUTTON, showButton)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<BottomSheetLearnCarWashBinding>(this, R.layout.bottom_sheet_learn_car_wash)
        binding.run {
            afterBindingInitialised()

            // Setting the lifecycle owner lets LiveData bound in the layout update the views.
            lifecycleOwner = this@LearnCarWashBottomSheetActivity
            setViewModel(this@LearnCarWashBottomSheetActivity.viewModel)

            val showButton = intent.getBooleanExtra(_EXTRA_SHOW_BUTTON, true)
            if (!showButton) closeButton.visibility = View.GONE
        }

        observeViewState()
    }

    /**
     * The isInitialized check makes this getter and backgroundView return null, instead of
     * throwing, if they are read before onCreate assigns binding.
     */
    override val slidingView: View? get() = if (::binding.isInitialized) binding.background else null

    override val backgroundView: View? get() = if (::binding.isInitialized) binding.divider else null
}
