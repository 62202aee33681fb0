/*
 * Hosts a navigation-based payment cards screen and runs the flows for adding a card. On a fresh
 * start the user comes from the local store and the cards may come from launch extras; after
 * recreation both come from the saved bundle. View-model events open child activities through
 * resultLauncher: ZentaDorActivity, the hosted payment page and PaymentMethodReadyActivity, and
 * their results go back to the view model. After provisioning returns a card, the screen either
 * opens the ready screen directly or first offers a passcode dialog, depending on the user's
 * passcode constraints. pendingIntent, which onResume clears, blocks a second child launch and an
 * early finish while a child is open.
 */
package com.bp.bpmenz.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.base.BaseActivity
import app.base.ViewEvent
import com.bp.bpmenz.account.PasscodeEntryMode
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.WalletScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.PaymentMethodList
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.payment.dps.HostedPaymentActivity
import com.bp.bpmenz.payment.zentador.ZentaDorActivity
import com.bp.bpmenz.payment.methodready.PaymentMethodReadyActivity
import app.common.resource
import app.databinding.ActionBarFragmentBinding
import dialogs.BasicDialog
import dialogs.DialogModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringIds2

class SydaRixActivity : BaseActivity(), ActionBarView.ActionBarProvider {

    /**
     * Inflated in onCreate. onPause, onResume and getActionBarView all read it, so they rely on
     * onCreate having run first.
     */
    lateinit var binding: ActionBarFragmentBinding

    private val viewModel: PaymentCardsViewModel by viewModel()
    /**
     * Lazy because the nav host view only exists after setContentView. Its first use is in back
     * handling.
     */
    private val navController by lazy {
        androidx.navigation.Navigation.findNavController(this, ResourceIds.nav_host_fragment)
    }

    /**
     * Created at construction, before the activity starts. The dialog's positive button uses it to
     * collect a new passcode.
     */
    private val accountStore = PasscodeEntryMode.AddPasscodeMode.registerForActivity(this)
    /**
     * Card returned by the last provisioning. While it is non-null, the ready screen or the
     * passcode dialog is still due.
     */
    private var selectedPaymentMethod: PaymentMethod? = null
    private var dialog: BasicDialog? = null
    /**
     * Records that the passcode dialog was offered, so onResume does not offer it again, including
     * after recreation.
     */
    private var dialogShown = false
    /**
     * Intent of the child activity currently open, if any.
     */
    private var pendingIntent: Intent? = null

    // A pending intent means a child activity was started and has not returned yet.
    @Synchronized
    private fun isReadyActivityRunning() = pendingIntent != null

    companion object launcher {
        private val simpleName: String = SydaRixActivity::class.java.simpleName
        /**
         * Keys are prefixed with the class simple name, for example
         * "SydaRixActivity_USER_EXTRA_TAG".
         */
        private val userExtraTag = "${simpleName}_USER_EXTRA_TAG"
        /**
         * Public, because the finished result carries the card list under this key and launch
         * extras are read from it.
         */
        val paymentCardsExtraTag = "${simpleName}_PAYMENT_CARDS_EXTRA_TAG"
        private val newlyCreatedCardExtraTag = "${simpleName}_NEWLY_CREATED_CARD_EXTRA_TAG"
        private val paymentCardsTag = "${simpleName}_PAYMENT_CARDS_TAG"
        private val dialogShownTag = "${simpleName}_DIALOG_SHOWN_TAG"

        /**
         * Always sets RELOAD_CARDS, which makes onCreate skip any card list extras on a fresh
         * start.
         */
        fun createIntent(context: Context?): Intent {
            return Intent(context, SydaRixActivity::class.java).apply {
                putExtra(PaymentMethodReadyActivity.RELOAD_CARDS, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDependencies.instance.analytics.setCurrentScreen(this, WalletScreen)

        if (savedInstanceState != null) {
            val cards = savedInstanceState.getParcelableArrayList<PaymentMethod>(paymentCardsTag)
            // Both the card list and the user are force-unwrapped, so onSaveInstanceState must
            // have stored them.
            viewModel.setPaymentMethods(cards!!)
            viewModel.userFlow.value = savedInstanceState.getParcelable<User>(userExtraTag)!!
            selectedPaymentMethod = savedInstanceState.getParcelable(newlyCreatedCardExtraTag)
            dialogShown = savedInstanceState.getBoolean(dialogShownTag, false)
        } else {
            AppDependencies.instance.localStore.useUser {
                // A fresh start requires the local store to supply a non-null user.
                this.viewModel.userFlow.value = it!!

                val paymentCardsExtras: PaymentMethodList? =
                    intent.extras?.getParcelable(paymentCardsExtraTag)

                val isReadyToShowExtra =
                    intent.extras?.get(PaymentMethodReadyActivity.RELOAD_CARDS)

                // Cards from the extras are used only when RELOAD_CARDS is absent. Intents built
                // by createIntent never pass this check.
                if (isReadyToShowExtra == null && paymentCardsExtras != null) {
                    this.viewModel.setPaymentMethods(paymentCardsExtras.getPaymentMethodsList())
                }
            }
        }

        binding = ActionBarFragmentBinding.inflate(
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
        setContentView(binding.rootView)

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.viewEvents.observe(this) { event ->
            when (event) {
                is ViewEvent.ShowLoadingEvent -> showLoading()
                is ViewEvent.ShowErrorEvent -> handleError(event.error)
                is ViewEvent.HideLoadingEvent -> retry()
            }
        }
        viewModel.events.observe(this) {
            when (it) {
                is PaymentMethodSettingsEvent.AddZentador -> {
                    // Opens ZentaDorActivity for the current user and hands its result to the
                    // triggering event's own callback.
                    resultLauncher
                        .launch(
                            ZentaDorActivity.newIntent(
                                this,
                                viewModel.userFlow.value,
                                StringIds2.payment_cards_title
                            )
                        ) { result ->
                            it.onActivityResultCallback(result)
                        }
                }
                is PaymentMethodSettingsEvent.Refresh,
                PaymentMethodSettingsEvent.Completed -> {
                    viewModel.refreshPaymentCards()
                    viewModel.getUser()
                }
                is PaymentMethodSettingsEvent.Delete -> {
                    viewModel.getUser()
                }
                is PaymentMethodSettingsEvent.Cancel -> startOpenLoopProvisioning()
                is PaymentMethodSettingsEvent.BackPressed -> finishIfNotLoading()
            }
        }
    }

    override fun onBackPressed() {
        // On the designated destination, back is routed through the dispatcher. Elsewhere the nav
        // stack is popped, and the activity finishes only when nothing was left to pop.
        if (navController.currentDestination?.id == ResourceIds.back_dispatch_destination) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            if (!navController.popBackStack()) {
                finishWithResult()
            }
        }
    }

    // Returns the current user and cards to the caller.
    private fun finishWithResult() {
        // While a child is pending, finishing is ignored, so no result is returned in the middle
        // of a flow.
        if (isReadyActivityRunning()) {
            return
        }
        val intent = Intent().apply {
            putExtra(userExtraTag, viewModel.userFlow.value)
            // The cards are wrapped in PaymentMethodList under the same key onCreate reads launch
            // extras from.
            putExtra(paymentCardsExtraTag, PaymentMethodList(viewModel.paymentMethodsFlow.value))
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Pops the nav back stack and falls back to finishing with a result when the stack is empty.
     */
    fun finishIfNotLoading() {
        if (!navController.popBackStack()) {
            finishWithResult()
        }
    }

    fun startOpenLoopProvisioning() = viewModel.requestOpenLoopProvisioningURL { response ->
        val url = response.url

        // The callback bails out if a child is already open or if no URL came back.
        if (isReadyActivityRunning()) {
            return@requestOpenLoopProvisioningURL
        }

        if (url == null) {
            return@requestOpenLoopProvisioningURL
        }

        // pendingIntent is recorded before launching, so repeat requests and finishWithResult are
        // blocked until onResume clears it.
        pendingIntent = HostedPaymentActivity.newIntent(this, url)
        resultLauncher
            .launch(pendingIntent!!) { result ->
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    val returnedUrl = result.data?.extras?.getString(HostedPaymentActivity.RESULT_URL_EXTRA)
                    // Only an OK result with data is processed. The returned URL goes to the view
                    // model, whose callback supplies the new card.
                    viewModel.handleProvisioningResultReceived(returnedUrl!!) {

                        selectedPaymentMethod = it.paymentMethod

                        // Users with passcode constraints go straight to the ready screen.
                        // Everyone else is first asked about a passcode.
                        if (viewModel.userFlow.value?.hasPasscodeConstraintsEnabled() == true) {
                            launchReadyActivity()
                        } else {
                            showCardDialog()
                        }
                    }
                }
            }
    }

    private fun showCardDialog() {
        // The dialog is marked as shown before building it, and any existing dialog is dismissed
        // first so two are never stacked.
        dialogShown = true
        dismissDialog()
        val title = resource(StringIds2.passcode_dialog_title)
        val hint = resource(StringIds2.passcode_dialog_message)

        val yesButton = DialogModel.ButtonSpec(
            text = resource(StringIds2.passcode_dialog_positive),
            buttonAction = {
                accountStore.launch { result ->
                    result?.newPasscode?.also { passcodeFromDialog ->
                        viewModel.setPasscode(passcodeFromDialog)
                        // A new passcode is stored, and the Delete event then reloads the user.
                        // The ready screen follows whether or not a passcode was set.
                        viewModel.sendEvent(PaymentMethodSettingsEvent.Delete)
                    }
                    launchReadyActivity()
                }
                true
            }
        )

        val noButton = DialogModel.ButtonSpec(
            text = resource(StringIds2.passcode_dialog_negative),
            buttonAction = {
                launchReadyActivity()
                true
            }
        )

        val dialogModel = DialogModel.Basic(
            titleSource = title,
            hintSource = hint,
            positiveButton = yesButton,
            negativeButton = noButton,
            imageResource = DrawableIds.payment_card_dialog_image
        )

        // Not cancelable, so the user has to choose a button. Both buttons lead to
        // launchReadyActivity.
        dialog = BasicDialog(this, dialogModel).apply {
            setCancelable(false)
            show()
        }
    }

    private fun launchReadyActivity() {
        // Without a provisioned card there is nothing to show. An open child also blocks a second
        // launch.
        if (selectedPaymentMethod == null) {
            return
        }

        if (isReadyActivityRunning()) {
            return
        }

        val intent = PaymentMethodReadyActivity.createIntent(
            this,
            viewModel.userFlow.value,
            selectedPaymentMethod,
            StringIds2.payment_method_ready_title,
            StringIds2.payment_cards_title
        )

        // Recorded before launching, as in startOpenLoopProvisioning.
        pendingIntent = intent
        resultLauncher
            .launch(intent) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    viewModel.refreshPaymentCards()
                }
            }
    }

    override fun onPause() {
        super.onPause()
        // The dialog and the action bar callbacks are released while paused. onResume sets the
        // back callback again.
        dismissDialog()
        binding.vwActionBar.clearCallbacks()
        retry()
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the foreground means any child has returned, so launches and finishing
        // are allowed again.
        pendingIntent = null
        binding.vwActionBar.setBackCallback { onBackPressed() }
        // Offers the dialog when a card is waiting, the user lacks passcode constraints and the
        // dialog was never shown, for example after recreation before it appeared.
        if (selectedPaymentMethod != null && !viewModel.userFlow.value!!.hasPasscodeConstraintsEnabled() && !dialogShown) {
            showCardDialog()
        }
    }

    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)
        // Saved under paymentCardsTag, which is separate from the result key, along with the user,
        // the pending card and the dialog flag that onCreate restores.
        out.putParcelableArrayList(paymentCardsTag, ArrayList(viewModel.paymentMethodsFlow.value))
        out.putParcelable(userExtraTag, viewModel.userFlow.value)
        out.putParcelable(newlyCreatedCardExtraTag, selectedPaymentMethod)
        out.putBoolean(dialogShownTag, dialogShown)
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Supplies the action bar to ActionBarView.ActionBarProvider callers.
     */
    override fun getActionBarView(): ActionBarView =
        binding.vwActionBar
}
