/*
 * Hosts the account deletion screen: binds the layout to the view model, routes the action bar
 * back button to dismiss, and reacts to the view model's events. AccountDeleted closes the screen
 * and logs out the local session, while Dismissed only closes it.
 */
package com.bp.bpmenz.accountdeletion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.databinding.AccountDeletionBinding
import com.bp.bpmenz.R
import com.bp.bpmenz.app.BPMeApplication
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountDeletionActivity : BaseActivity() {

    private val viewModel: AccountDeletionViewModel by BaseActivity.ViewModelLazy(viewModel<AccountDeletionViewModel>())
    private lateinit var binding: AccountDeletionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_deletion)
        // With a lifecycle owner set, LiveData used in the layout updates the views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // Back goes through the view model, so the screen closes by way of the same Dismissed
        // event.
        binding.actionBar.setBackCallback { viewModel.dismiss() }

        viewModel.events.observe(this) { event ->
            when (event) {
                // The account is gone on the server, so the local session ends too.
                AccountDeletionEvent.AccountDeleted -> {
                    finish()
                    // finish only asks for the activity to close, so the logout still runs in this
                    // callback.
                    BPMeApplication.sessionHelper.logOut()
                }
                AccountDeletionEvent.Dismissed -> finish()
            }
        }
    }

    companion object launcher {
        /**
         * The intent carries no extras; the screen needs nothing from its caller.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AccountDeletionActivity::class.java)
        }
    }
}
