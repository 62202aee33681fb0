/*
 * Shows the screen where the user enters a mobile number before code verification. The layout is
 * bound to TycVerificationViewModel, and the Next button calls submit(). Results come back through
 * the view model's events LiveData. observeState maps each VerificationEffect to hiding the
 * loader, opening TYCCodeEntryActivity with the number, or showing an error dialog.
 */
package com.bp.bpmenz.quavoro.verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.databinding.VerificationScreenBinding
import app.res.AnimIds
import app.res.LayoutIds
import com.bp.bpmenz.dashboard.DashboardActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Verification screen where the user enters a mobile number. On success they are navigated to the code entry screen.
 */
class TYCMobileNumberActivity : BaseActivity() {

    private val viewModel: TycVerificationViewModel by viewModel()

    private lateinit var binding: VerificationScreenBinding


    private fun observeState(){
        viewModel.events.observe(this, Observer { state ->
            when{
                // Every effect except Dismiss calls retry() before its branch below. The else
                // branch does nothing and only completes the when.
                state !is VerificationEffect.Dismiss -> retry()
                else -> null
            }
            when(state){
                is VerificationEffect.Dismiss -> hideLoading()
                is VerificationEffect.GoToCodeEntry -> {
                    // The number travels as the intent extra that TYCCodeEntryActivity reads to
                    // build its view model.
                    startActivity(TYCCodeEntryActivity.createIntent(this, state.mobileNumber))
                    overridePendingTransition(AnimIds.forwardEnter, AnimIds.forwardExit)
                }
                is VerificationEffect.ShowError -> displayErrorDialog(state.error)
            }
        })
    }

    private fun openDashboard(){
        startActivity(DashboardActivity.createIntent(this, true))
        overridePendingTransition(AnimIds.backEnter, AnimIds.backExit)
        finish()
    }

    private fun onNextClicked(view: View){
        // submit() takes no arguments, so the number comes from the bound view model's own state,
        // and the outcome arrives later through events.
        viewModel.submit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(AnimIds.backEnter, AnimIds.backExit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityTycMobileNumber)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.actionBar.setActionCallback {openDashboard()}
        // With the back button hidden, the action bar leaves only the dashboard action, while
        // system back still works through onBackPressed.
        binding.actionBar.setShowBackButton(false)
        // initialise runs before the click listener and observer are attached in the following
        // lines.
        viewModel.initialise()
        binding.submitButton.setOnClickListener(this::onNextClicked)
        observeState()
    }

    companion object Launcher{
        /**
         * No extras are needed here, unlike the code entry screen, which requires the mobile
         * number.
         */
        fun createIntent(ctx: Context) = Intent(ctx, TYCMobileNumberActivity::class.java)
    }
}
