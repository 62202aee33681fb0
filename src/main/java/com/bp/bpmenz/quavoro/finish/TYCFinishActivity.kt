/*
 * Shows the form's finish page bound to TYCFinishViewModel and turns its events into navigation.
 * Keeping the coffee opens the dashboard and closes this screen, giving it away opens the gift
 * choice on top of it, and failures go to the shared error handling.
 */
package com.bp.bpmenz.quavoro.finish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.databinding.FinishBinding
import com.bp.bpmenz.R
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.quavoro.gift.TYCGiftChoiceActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The thank-you-coffee form's end: keep the coffee (back to the dashboard) or give it away.
 */
class TYCFinishActivity : BaseActivity() {

    private val viewModel: TYCFinishViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: FinishBinding = DataBindingUtil.setContentView(this, R.layout.activity_tyc_finish)
        binding.lifecycleOwner = this
        // The layout reads the finish page and its rendered message from the view model through
        // data binding.
        binding.setFinishModel(viewModel)
        binding.closeButton.setOnClickListener { finish() }
        viewModel.events.observe(this) {
            when (it) {
                is FinishEvent.Enjoy -> {
                    // This screen is finished after the dashboard starts, so back does not return
                    // to the form. The gift choice, by contrast, leaves it on the stack.
                    startActivity(DashboardActivity.createIntent(this, true))
                    finish()
                }
                is FinishEvent.GiftChoice -> startActivity(TYCGiftChoiceActivity.createIntent(this))
                is FinishEvent.ShowError -> handleError(it.error)
            }
        }
    }

    companion object {
        fun createIntent(ctx: Context) = Intent(ctx, TYCFinishActivity::class.java)
    }
}
