/*
 * Hosts the Uber account linking flow inside a navigation fragment container and reacts to
 * UberLinkState events sent by MyUberViewModel. onCreate sets the layout and gives the view model
 * to the action bar. It then subscribes to events and routes the action bar back button to the
 * back dispatcher. Each event either navigates, swaps between the linked and unlinked navigation
 * graphs, asks for unlink confirmation in a dialog, or opens another activity. Returning from card
 * entry refreshes the account through getUberInfo(false).
 */
package com.bp.bpmenz.uber

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation.findNavController
import app.base.BaseActivity
import com.bp.bpmenz.R
import com.bp.bpmenz.aasmartfuel.AddAasfCardActivity
import com.bp.bpmenz.app.BPMeApplication
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.ixrimex.EdrLinkSettingsActivity
import com.bp.bpmenz.uber.state.UberStateDirections
import app.common.literal
import databinding.ActivityMyPromotionsNewBinding
import dialogs.BasicDialog
import dialogs.DialogModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyUberActivity : BaseActivity(), ActionBarView.BackListener {
    private lateinit var mBinding: ActivityMyPromotionsNewBinding

    private val viewModel: MyUberViewModel by BaseActivity.ViewModelHolder(viewModel<MyUberViewModel>())

    /**
     * Lazy, because the fragment container exists only after setContentView has run in onCreate.
     */
    private val navController: NavController by lazy {
        findNavController(this, R.id.fragmentContainer)
    }

    companion object {
        fun createIntent(context: Context, promoCodeToAdd: String? = null): Intent {
            return Intent(context, MyUberActivity::class.java).apply {
                // The extra is added only when a code is given, so a null argument yields an
                // intent without it.
                promoCodeToAdd?.also { putExtra("_EXTRA_PROMO_CODE", it) }
            }
        }
    }

    /**
     * Back presses from the action bar go through the dispatcher callback set in
     * setupBackCallback, not through this listener.
     */
    override fun onBack() {}


    private fun setupBackCallback() {
        mBinding.actionBar.setBackCallback { onBackPressedDispatcher.onBackPressed() }
    }

    private fun observeUiEvents() {
        viewModel.events.observeExit(this) {
            when (it) {
                is UberLinkState.Linking -> navController.navigate(UberStateDirections.goToUberLink())
                is UberLinkState.UnlinkConfirm -> {
                    val title = resources.getString(R.string.unlink_title_uber_dialog)
                    val message = resources.getString(R.string.unlink_message_uber_dialog)
                    val positiveText = resources.getString(R.string.unlink_positive_bt_dialog)
                    val cancelText = resources.getString(R.string.cancel)
                    BasicDialog(
                        this@MyUberActivity,
                        DialogModel.Config(
                            title = literal(title),
                            message = literal(message),
                            positiveButton = DialogModel.Button(literal(positiveText)) {
                                // Only the positive button unlinks; cancel just closes the dialog.
                                viewModel.removeUberAccount()
                                true
                            },
                            negativeButton = DialogModel.Button(literal(cancelText)) { true },
                            buttonStyle = DialogModel.ButtonStyle.TertiaryGreen
                        )
                    ).show()
                }
                is UberLinkState.Linked -> {
                    // Pop all the linking screens and proceed to state
                    while (navController.previousBackStackEntry != null) navController.popBackStack()

                    // Setting a new graph starts at that graph's start destination, so a Linked
                    // event with isLinked false also lands on the unlinked flow.
                    navController.graph = navController.navInflater.inflate(
                        if (!it.isLinked) R.navigation.uber_unlinked_graph else R.navigation.uber_linked_graph
                    )
                }
                is UberLinkState.AddCard -> {
                    resultLauncher.launchForResult(
                        AddAasfCardActivity.createIntent(
                            BPMeApplication.context
                        )
                    ) { viewModel.getUberInfo(false) }
                }
                is UberLinkState.Unlinked -> {
                    // The graph switch comes first, then the view model clears its cookies.
                    navController.graph = navController.navInflater.inflate(R.navigation.uber_unlinked_graph)
                    viewModel.clearCookies()
                }

                is UberLinkState.OpenRewardsSettings -> {
                    resultLauncher.launch(
                        EdrLinkSettingsActivity.createIntent(
                            BPMeApplication.context
                        )
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        // The linked state screen closes the whole activity; elsewhere navigateUp steps back one
        // screen, and the activity finishes once nothing is left to pop.
        navController.currentDestination?.label?.also {
            if (it == "Uber_linked_state") {
                finish()
            }
        }
        if (!navController.navigateUp()) {
           finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the event handlers and the back callback can touch the
        // action bar or the container.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_promotions_new)
        mBinding.actionBarModel = viewModel
        observeUiEvents()
        setupBackCallback()
    }
}
