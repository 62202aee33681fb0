/*
 * Hosts the navigation graph of a menu ordering flow and turns each MenuEvent from the view model
 * into a navigation action, a dialog, a back press or a return to the dashboard. onCreate inflates
 * the layout, starts observing and then restores any saved site menu into the view model.
 * onSaveInstanceState writes that menu back under "site_menu". onStart re-routes the graph to the
 * menu destination when the launching intent carries no site. Back presses on the current menu go
 * to the view model's checkExistingOrder instead of the normal dispatcher.
 */
package com.bp.bpmenz.alnolio.menu

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import app.base.BaseActivity
import app.common.literal
import app.databinding.ActivityNewWbcMenuBinding
import res.R
import com.bp.bpmenz.dashboard.DashboardActivity
import com.bp.bpmenz.models.alnolio.ordering.WbcSite
import com.bp.bpmenz.models.alnolio.ordering.WbcSiteMenu
import com.bp.bpmenz.alnolio.ordersummary.OrderSummaryFragmentDirections
import com.alnolio.menu.item.MenuItemFragmentDirections
import dialogs.BasicDialog
import dialogs.DialogModel
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel

class WbcMainMenuActivity : BaseActivity() {

    lateinit var binding: ActivityNewWbcMenuBinding

    private val menuViewModel by viewModel<WbcMainMenuViewModel>()
    private var dialog: Dialog? = null

    /**
     * Sets RESULT_CANCELED with the dashboard intent for any caller waiting on a result, starts
     * the dashboard and finishes this activity so it leaves the back stack.
     */
    private fun navigateToDashboard() {

        val intent = DashboardActivity.IntentBuilder.createIntent(this)
        setResult(Activity.RESULT_CANCELED, intent)
        startActivity(intent)
        finish()
    }

    private fun observeState() {

        observeViewEvents(menuViewModel.viewEvents)

        menuViewModel.events.observe(this) {

            when (it) {

                is MenuEvent.Refresh, is MenuEvent.Retry -> {
                    navController.navigate(R.id.refreshDestination)
                }
                is MenuEvent.MenuNotFound -> {

                    // A menu that is already loaded makes this a fall-back to the current menu.
                    // Only when no menu exists does a dialog ask the user to go back.
                    if (menuViewModel.siteMenu.value != null) {
                        navController.navigate(R.id.currentMenuDestination)
                    } else {
                        DialogModel.Basic(
                            title = "Menu not found".literal(),
                            message = "Please hit the back button to go back.".literal(),
                            positiveButton = DialogModel.ButtonSpec(
                                text = "Back".literal(),
                                action = { onBackPressed(); true }
                            )
                        ).let { BasicDialog(this, it).show() }
                    }
                }
                is MenuEvent.ExitToDashboard -> {
                    navigateToDashboard()
                }
                is MenuEvent.ShowDialog -> {
                    // The last shown dialog is kept so onDestroy can dismiss it; an earlier one is
                    // dismissed before being replaced.
                    dialog?.dismiss()
                    // apply returns the dialog after show(), so the shown instance is the one
                    // stored.
                    dialog = BasicDialog(this, it.dialog).apply { show() }
                }
                is MenuEvent.SubmitOrder -> {
                    val action = OrderSummaryFragmentDirections.actionToWbcMenu(
                        site = it.site,
                        shouldShowRecentOrders = it.shouldShowRecentOrders,
                        busyTimePromptAlreadyShown = it.busyTimePromptAlreadyShown
                    )
                    navController.navigate(action)
                }
                is MenuEvent.BackPressed -> {
                    // This goes through the override below, so on the current menu it leads to
                    // checkExistingOrder again rather than a plain back navigation.
                    onBackPressed()
                }
                is MenuEvent.AddCustomisedBeverage -> {
                    // A null count is sent as -1, so the customise destination always receives an
                    // integer.
                    val action = MenuItemFragmentDirections.actionToWbcCustomiseFragment(
                        it.category, it.customisation, it.count ?: -1, it.initiallyAdding
                    )
                    navController.navigate(action)
                }
                is MenuEvent.NoteInput -> {

                    // quickNotes is turned into an array because the generated directions take an
                    // array argument.
                    val action = MenuItemFragmentDirections.actionToWbcNoteFragment(
                        it.previousNote, it.hint, it.quickNotes.toTypedArray(), it.maxChars
                    )

                    navController.navigate(action)
                }
            }
        }
    }

    /**
     * Resolved on first use, which has to come after setContentView has inflated the view that
     * holds navHostFragment.
     */
    val navController by lazy {
        findNavController(R.id.navHostFragment)
    }

    override fun onBackPressed() {

        Logger.log("onBackPressed")

        // On the current menu the view model decides whether leaving is allowed
        if (navController.currentDestination?.id == R.id.currentMenuDestination) {
            menuViewModel.checkExistingOrder()
        } else {
            // Every other destination gets the dispatcher's normal handling, including the
            // navigation component's back stack.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_wbc_menu)

        observeState()

        savedInstanceState?.let {
            // From API 34 the typed getParcelable is used. Older versions use the untyped call
            // with a safe cast, so a value of another type restores nothing.
            val siteMenu = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                it.getParcelable("site_menu", WbcSiteMenu::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelable("site_menu") as? WbcSiteMenu
            }

            siteMenu?.let {
                menuViewModel.setSiteMenu(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialog still showing so it does not outlive the activity's window.
        dialog?.dismiss()
        // The session is cleared on every destroy, including configuration changes, so restored
        // state depends on the saved menu. Started for a site (the order summary's change of site), the
        // order stays with the summary.
        if (callingActivity == null) menuViewModel.clearSession()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a loaded menu is saved. Without one, onCreate finds no key and leaves the view
        // model untouched.
        val siteMenu = menuViewModel.siteMenu.value
        if (siteMenu != null) {
            outState.putParcelable("site_menu", siteMenu)
        }
    }

    override fun onStart() {
        super.onStart()

        // Read on every start; a missing site re-routes the graph only while the start destination
        // is still the one shown.
        @Suppress("DEPRECATION")
        val site = intent.getParcelableExtra<WbcSite>("_EXTRA_SITE")

        // Without a site the flow starts from the menu destination
        if (site == null) {
            if (navController.currentDestination?.id == R.id.startDestination) {
                // Popping inclusively removes the start destination, so back from the menu
                // destination does not return to it.
                navController.popBackStack(R.id.startDestination, true)
                navController.navigate(R.id.menuDestination)
            }
        }
    }

    companion object Launcher {
        /**
         * Site may be null, in which case onStart sends the graph to the menu destination.
         * busyTimePromptAlreadyShown defaults to false.
         */
        fun createIntent(context: Context, site: WbcSite?, shouldShowRecentOrders: Boolean, busyTimePromptAlreadyShown: Boolean = false): Intent {
            return Intent(context, WbcMainMenuActivity::class.java).apply {
                putExtra("_EXTRA_SITE", site)
                putExtra("_EXTRA_RECENT_ORDERS", shouldShowRecentOrders)
                putExtra("_EXTRA_BUSY_TIME_PROMPT_ALREADY_SHOWN", busyTimePromptAlreadyShown)
            }
        }

        /**
         * Same as createIntent with the busy-time prompt marked as not yet shown.
         */
        fun createIntentWithDefaults(context: Context, site: WbcSite?, shouldShowRecentOrders: Boolean): Intent =
            createIntent(context, site, shouldShowRecentOrders)
    }
}
