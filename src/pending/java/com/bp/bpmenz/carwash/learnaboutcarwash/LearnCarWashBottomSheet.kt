/*
 * Shows a bottom-sheet screen about car washes whose layout is data-bound to
 * LearnCarWashViewModel, and turns the view model's navigation events into screen changes.
 * onCreate inflates the binding first, because the header and background getters and the
 * navigation observer all depend on it. A close event only finishes the screen; a find event
 * finishes it and opens FindBPActivity with the "bpme_car_wash" argument.
 */
package com.bp.bpmenz.carwash.learnaboutcarwash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import base.BaseBottomSheet
import com.bp.bpmenz.R
import com.bp.bpmenz.findabp.FindBPActivity
import databinding.BottomSheetLearnCarWashBinding
import learncarwash.LearnCarWashNavigation
import learncarwash.LearnCarWashViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LearnCarWashBottomSheet : BaseBottomSheet() {

    private lateinit var binding: BottomSheetLearnCarWashBinding

    private val viewModel by viewModel<LearnCarWashViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView both sets the activity's view and returns the binding, so binding is
        // assigned before setupBottomSheet runs.
        binding = DataBindingUtil.setContentView(this, R.layout.bottom_sheet_learn_car_wash)
        setupBottomSheet()
        // Setting the lifecycle owner lets LiveData expressions in the layout update while this
        // screen is active.
        binding.lifecycleOwner = this
        binding.vm = viewModel
        observeNavigation()
    }

    /**
     * The isInitialized check returns null instead of throwing if this is asked before onCreate
     * assigns binding; getBackgroundView below follows the same rule.
     */
    override fun getHeaderView(): View? = if (::binding.isInitialized) binding.headerView else null

    override fun getBackgroundView(): View? =
        if (::binding.isInitialized) binding.backgroundView else null

    private fun observeNavigation() =
        viewModel.navigationEvent.observe(this) { navigationEvent ->
            when (navigationEvent) {
                is LearnCarWashNavigation.Close -> {
                    finish()
                }
                is LearnCarWashNavigation.FindCarWash -> {
                    // finish only marks this screen to close, so the following startActivity still
                    // launches the finder and this sheet drops off the back stack.
                    finish()
                    startActivity(FindBPActivity.createIntent(
                        this,
                        arrayOf("bpme_car_wash"),
                        true
                    ))
                }
            }
        }

    companion object Launcher {

        fun createIntent(context: Context): Intent =
            Intent(context, LearnCarWashBottomSheet::class.java)

    }

}
