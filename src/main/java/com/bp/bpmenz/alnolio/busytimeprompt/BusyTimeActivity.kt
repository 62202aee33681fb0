/*
 * Shows a busy-time prompt whose layout is bound to a BusyTimeViewModel and turns the driver's
 * answer into an activity result for the caller. onCreate binds the layout, sends the action bar
 * back button to the view model, then observes two streams. The events stream picks the result
 * code and finishes. The state stream shows or hides a busy dialog. Callers build the launch
 * intent with createIntent, whose two extras set the back icon and the flag passed to
 * navigateBack.
 */
package com.bp.bpmenz.alnolio.busytimeprompt

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import app.base.BaseActivity

import app.databinding.BusyTimeBinding

import busytime.BusyTimeDirection
import busytime.BusyTimeState
import busytime.BusyTimeViewModel

import com.bp.bpmenz.R

import org.koin.androidx.viewmodel.ext.android.viewModel

import utils.dismissBusyDialog
import utils.showBusyDialog

class BusyTimeActivity : BaseActivity() {

    private val viewModel by viewModel<BusyTimeViewModel>()
    private lateinit var binding: BusyTimeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_busy_time)
        // Without a lifecycle owner, LiveData bound in the layout would never push updates to the
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.actionBar.setBackCallback { onBackAction() }
        // If the caller left out the icon extra, the close icon is used.
        binding.actionBar.setBackButtonIcon(intent.getIntExtra(EXTRA_BACK_BUTTON_ICON, R.drawable.ic_close))

        observeState()
    }

    private fun observeState() {
        // The prompt answers its caller: continue is RESULT_OK, back is RESULT_CANCELED.
        viewModel.events.observe(this) {
            // Any event other than ContinueDirection counts as cancelled, so each new direction
            // type returns RESULT_CANCELED unless this check changes.
            setResult(if (it is BusyTimeDirection.ContinueDirection) RESULT_OK else RESULT_CANCELED)
            finish()
        }
        viewModel.state.observe(this) {
            when (it) {
                is BusyTimeState.Busy -> showBusyDialog(this)
                is BusyTimeState.Idle -> dismissBusyDialog(this)
            }
        }
    }

    private fun onBackAction() {
        // If the extra is missing, true is passed, the same as createIntent called with
        // backActionCancel = true.
        viewModel.navigateBack(intent.getBooleanExtra(EXTRA_BACK_ACTION_CANCEL, true))
    }

    companion object {
        private const val EXTRA_BACK_ACTION_CANCEL = "_EXTRA_BACK_ACTION_CANCEL"
        private const val EXTRA_BACK_BUTTON_ICON = "_EXTRA_BACK_BUTTON_ICON"

        fun createIntent(ctx: Context, backActionCancel: Boolean, backButtonIcon: Int): Intent {
            val intent = Intent(ctx, BusyTimeActivity::class.java)
            intent.putExtra(EXTRA_BACK_ACTION_CANCEL, backActionCancel)
            intent.putExtra(EXTRA_BACK_BUTTON_ICON, backButtonIcon)

            return intent
        }
    }
}
