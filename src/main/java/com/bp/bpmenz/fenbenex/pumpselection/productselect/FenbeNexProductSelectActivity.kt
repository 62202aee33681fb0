/*
 * Shows three horizontal roundel lists for pumps, fuel types and pre-authorised amounts, built
 * from the session the presenter publishes, and forwards scrolls, taps, button presses and back
 * presses to ProductSelectPresenter. The presenter answers through its events LiveData, which this
 * activity turns into selection, scrolling, button relabelling or enabling, dialogs, a one-time
 * tooltip, or a move to the next screen. onCreate must inflate the binding and set up the three
 * lists before it observes the presenter, because the observers write into those views. The
 * session is read from saved state or the intent, stored in shared state, observed, and only then
 * bound to the presenter. Dialogs and the tooltip are kept in fields so that onPause can dismiss
 * them.
 */
package com.bp.bpmenz.fenbenex.pumpselection.productselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver

import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.bp.bpmenz.R
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.ProductSelectPicScreen
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.models.fenbenex.FuelAmount
import com.bp.bpmenz.models.fenbenex.PreAuthOption
import com.bp.bpmenz.fenbenex.FenbeNexBaseActivity as FenbeNexActivity
import com.bp.bpmenz.fenbenex.FenbeNexSessionStore
import com.bp.bpmenz.fenbenex.FenbeNexAAChoiceActivity
import com.bp.bpmenz.fenbenex.FenbeNexNoPasscodeActivity
import com.bp.bpmenz.fenbenex.FenbeNexWithPasscodeActivity
import com.bp.bpmenz.fenbenex.coffeechoice.FenbeNexCoffeeChoiceActivity
import com.bp.bpmenz.fenbenex.pumpselection.odometer.FenbeNexOdometerActivity
import com.bp.bpmenz.fenbenex.pumpselection.productselect.RoundelAdapter.RoundelItem as Roundel

import app.common.UiHelper as DimensUtil
import app.common.literal
import app.common.resource
import app.databinding.PumpProductSelectBinding

import dialogs.BasicDialog
import dialogs.DialogModel

import tooltip.Tooltip

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Currency
import java.util.Locale

/**
 * Manages scrolling roundels for the selection of pump, fuel and cost, and an
 * instructional dialog box.
 */
class FenbeNexProductSelectActivity : FenbeNexActivity() {

    companion object {
        /**
         * The extras are read back in onCreate and bound to the presenter, so these keys must
         * match what onCreate reads.
         */
        fun createIntent(context: Context, sessionData: FenbeNexSession, user: User): Intent {
            return Intent(context, FenbeNexProductSelectActivity::class.java).apply {
                putExtra("_SESSION_DATA_EXTRA", sessionData)
                // onCreate reads this extra with a non-null assertion, so an intent built without
                // a user makes onCreate throw.
                putExtra("_EXTRA_USER", user)
            }
        }
    }

    /**
     * A quarter of the screen width, set in onCreate and handed to each list's setUpRoundels and
     * to each RoundelAdapter, so every roundel has the same width; it stays 0 until onCreate runs.
     */
    private var roundelWidth: Int = 0

    /**
     * The pre-auth dialog is rebuilt on every request. The fill and AASF dialogs are built once
     * and then reused. onPause dismisses all three.
     */
    private var preAuthDialog: BasicDialog? = null
    private var fillDialog: BasicDialog? = null
    private var aasfDialog: BasicDialog? = null

    /**
     * Set only when the tooltip is actually built, so it stays null on visits after the first.
     */
    private var tooltip: Tooltip? = null

    /**
     * Assigned in onCreate; any view method called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PumpProductSelectBinding

    /**
     * Back does not close the screen here; the presenter decides, and it closes the screen by
     * sending the Empty event, which reaches closeScreen.
     */
    override fun onBackPressed() {
        presenter.onCancelled()
    }

    /**
     * The action bar's back arrow takes the same path as the system back press.
     */
    private fun handleBack() {
        presenter.onCancelled()
    }

    /**
     * Called for the Retry event; it only swaps the root background drawable.
     */
    fun setBackground() {
        binding.rootLayout.background =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.background_our_shout,
                theme
            )
    }

    /**
     * Screen and presenter
     */
    private val presenter: ProductSelectPresenter by viewModel()

    /**
     * Layout
     */
    private val pumpRoundels = ArrayList<Roundel>()

    /**
     * Like pumpRoundels, the fuel and cost lists are never replaced. The show methods clear and
     * refill them in place, and the select methods rewrite their isAvailable flags, so each
     * adapter built over them sees those changes.
     */
    private val fuelRoundels =  ArrayList<Roundel>()

    private val costRoundels =  ArrayList<Roundel>()

    /**
     * Filled in place by getMetrics in onCreate; only widthPixels is read.
     */
    private val displayMetrics = DisplayMetrics()

    /**
     * Life cycle
     */

    private fun handleOdometerResult(result: ActivityResult){
        // A successful result carries the reading; without one the odometer was skipped.
        if (result.resultCode == Activity.RESULT_OK) {
            // Reads the extra under the odometer screen's own key, so a renamed key on that side
            // would look like a skipped reading.
            val odometer: String? = result.data?.getStringExtra(FenbeNexOdometerActivity.getReadingKey())
            if (odometer != null) {
                presenter.onOdometerEntered(odometer)
            } else {
                // A RESULT_OK with no reading moves the flow on as if the payment method had
                // simply been acknowledged.
                presenter.onPaymentMethodAcknowledged()
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // Cancelling leaves the selection as it is.
            presenter.onPreAuthCancelled()
        } else if (result.resultCode == FenbeNexOdometerActivity.getResultCode()) {
        }
    }

    /**
     * Called for the PaymentMethodSelected event; the odometer screen's result comes back through
     * handleOdometerResult.
     */
    fun openOdometer(paymentMethod: PaymentMethod) {
        resultLauncher.launch(
            FenbeNexOdometerActivity.createIntent(this, paymentMethod)
        ){ result: ActivityResult ->
            handleOdometerResult(result)
        }
    }

    private fun handleAction() {
        // The action bar's action button asks the presenter to start adding a payment method.
        presenter.onAddPaymentRequested()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports this screen to analytics before any layout or session work.
        AppDependencies.instance.analytics.setCurrentScreen(this, ProductSelectPicScreen)
        binding = PumpProductSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.actionBar.setBackCallback { handleBack() }
        binding.actionBar.setActionCallback { handleAction() }

        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // For example, a 1080-pixel-wide display gives roundels 270 pixels wide, so about four fit
        // across.
        roundelWidth = displayMetrics.widthPixels / 4

        // The third list holds pumps, the second fuel types and the first amounts. Each list
        // reports its centred position and its scroll state to the matching presenter callbacks.
        binding.thirdRoundelList.setUpRoundels(
            this,
            roundelWidth,
            { position: Int -> presenter.onPumpScrolled(position) },
            { state: Int -> presenter.onPumpScrollStateChanged(state) },
        )

        binding.secondRoundelList.setUpRoundels(
            this,
            roundelWidth,
            { position: Int -> presenter.onFuelScrolled(position) },
            { state: Int -> presenter.onFuelScrollStateChanged(state) },
        )

        binding.firstRoundelList.setUpRoundels(
            this,
            roundelWidth,
            { position: Int -> presenter.onCostScrolled(position) },
            { state: Int -> presenter.onCostScrollStateChanged(state) },
        )

        // This is the starting listener; enableNextButton replaces it, and disableNextButton
        // removes it.
        binding.confirmButton.setOnClickListener { view: View -> onNextClick(view) }

        val sessionData: FenbeNexSession? = savedInstanceState?.getParcelable("_SESSION_SAVE_KEY")
            ?: intent.getParcelableExtra("_SESSION_DATA_EXTRA")
        // The user has no saved-state fallback; it must always be in the launching intent.
        val user: User = intent.getParcelableExtra("_EXTRA_USER")!!
        // The order matters: shared state is filled first, then the observers are attached, and
        // then bindSession runs, so whatever the bind publishes reaches the handlers.
        storeSession(sessionData, user)
        observePresenter()
        presenter.bindSession(user, sessionData)
        // The base class's pumping view model gets the same user and session as the presenter.
        pumpingViewModel.setUserAndSession(user, sessionData)

        // When the session has no site name, the site header is hidden.
        val name: String? = presenter.getSiteName()
        // The site name is read only after bindSession, so it comes from the session that was just
        // bound.
        if (name != null) {
            binding.productBinding.siteNameText.text = name
        } else {
            binding.productBinding.root.visibility = View.GONE
        }
    }

    /**
     * Open dialogs and the tooltip are dismissed so none stays attached to a paused window. The
     * fill and AASF dialogs are kept and can be shown again.
     */
    override fun onPause() {
        super.onPause()

        preAuthDialog?.dismiss()
        fillDialog?.dismiss()
        aasfDialog?.dismiss()

        tooltip?.dismiss()
    }

    /**
     * What is written into the bundle is left to the presenter; onCreate then reads the session
     * back from the saved state before it falls back to the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveState(outState)
    }

    /**
     * Errors from viewEvents are handled by observeErrors. Session updates rebuild the roundel
     * lists, and one-off events are routed by type in the when below.
     */
    private fun observePresenter() {
        presenter.viewEvents.observeErrors()
        // The roundels follow the session: a placeholder cost roundel and then the pumps, the
        // first pump's fuels, and the amounts the site offers.
        presenter.sessionLiveData.observe(this) { session ->
            session ?: return@observe
            // Because a placeholder cost roundel comes first, pump i of session.pumps sits at list
            // position i + 1. For example, pumps 1, 2 and 3 occupy positions 1, 2 and 3, and
            // position 0 is the placeholder. The placeholder carries the default locale's currency
            // symbol, such as "$" for a US locale.
            session.pumps?.let { pumps ->
                showPumpRoundels(listOf<Roundel>(Roundel.CostRoundel(FuelAmount(PreAuthOption(
                    Currency.getInstance(Locale.getDefault()).symbol, "", null, false, 0, false, false)))) +
                    pumps.map { Roundel.PumpRoundel(it.pumpNumber.toString(), it.isAvailable) })
                // The presenter is given this activity's list, so position callbacks can be
                // checked against the roundels that are shown.
                presenter.pumpRoundels = pumpRoundels
            }
            // Fuel roundels come only from the first pump. With no pumps, or a null list, the fuel
            // list is emptied.
            showFuelRoundels(session.pumps?.firstOrNull()?.products
                ?.map { Roundel.FuelTypeRoundel(it.iconUrl, it.isAvailable, it.productName) } ?: emptyList())
            presenter.fuelRoundels = fuelRoundels
            // The cost roundels are built by the presenter from the session's pre-auth options and
            // are then shown here.
            showCostRoundels(presenter.buildCostRoundels(session.preAuthOptions))
            presenter.costRoundels = costRoundels
            // This runs after all three lists are filled and handed over, so the selection state
            // is computed against complete data.
            presenter.refreshSelectionState()
        }
        // Event names are mapped as they stand. Initial disables the next button and Loading
        // enables it; any event type not listed is ignored.
        presenter.events.observe(this) { event ->
            when (event) {
                is PumpSelectionEvent.RoundelsLoaded -> showFuelRoundels(event.fuelRoundels)
                is PumpSelectionEvent.Initial -> disableNextButton()
                is PumpSelectionEvent.Loading -> enableNextButton()
                is PumpSelectionEvent.Confirmed -> {
                    // The button label switches to "next" before the tooltip is attempted.
                    showNextButton()
                    showTooltipWhenReady()
                }
                is PumpSelectionEvent.Cancelled -> setSelectPumpLabel()
                is PumpSelectionEvent.Retry -> setBackground()
                is PumpSelectionEvent.NameEntered -> showGreeting(event.name)
                is PumpSelectionEvent.IndexHighlighted -> selectPump(event.index)
                is PumpSelectionEvent.IndexChanged -> selectFuel(event.index)
                is PumpSelectionEvent.IndexSelected -> selectCost(event.index)
                is PumpSelectionEvent.PositionScrolled -> scrollPumpTo(event.position)
                is PumpSelectionEvent.PositionChanged -> scrollFuelTo(event.position)
                is PumpSelectionEvent.PositionSelected -> scrollCostTo(event.position)
                is PumpSelectionEvent.PaymentMethodSelected -> openOdometer(event.paymentMethod)
                is PumpSelectionEvent.Unavailable -> navigateAaChoice()
                is PumpSelectionEvent.Refreshing -> navigateCoffeeChoice()
                is PumpSelectionEvent.SyvalioActionRequested -> navigateNoPasscode(event.user, event.syvalioAction)
                is PumpSelectionEvent.SyvalioActionConfirmed -> navigateWithPasscode(event.user, event.syvalioAction)
                is PumpSelectionEvent.FuelAmountEntered -> showPreAuthDialog(event.fuelAmount)
                is PumpSelectionEvent.AmountLimit -> showFillDialog(event.amountAllowed)
                is PumpSelectionEvent.MessageShown -> showAasfNotAvailable(event.message)
                is PumpSelectionEvent.Dismissed -> openHelp()
                is PumpSelectionEvent.Empty -> closeScreen()
                else -> {}
            }
        }
    }

    /**
     * The anchor is the view at position 0 of the pump list, which is the placeholder roundel. The
     * tooltip waits for that view's next global layout, so its position is known.
     */
    private fun showTooltipWhenReady() {
        // If the first pump roundel is not laid out yet, no tooltip is shown.
        binding.thirdRoundelList.layoutManager?.findViewByPosition(0)?.also { anchorView ->
            val tvo = anchorView.viewTreeObserver
            tvo.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first call, so each confirmation builds
                    // at most one tooltip rather than one per layout pass.
                    tvo.removeOnGlobalLayoutListener(this)

                    // The flag in localStore makes the tooltip a one-time hint across launches.
                    if (AppDependencies.instance.localStore.shouldShowTooltip) {
                        tooltip = Tooltip.TooltipBuilder(this@FenbeNexProductSelectActivity)
                            .anchor(anchorView)
                            .arrowOffset(DimensUtil.dpToPx(16f))
                            .gravity(Gravity.TOP)
                            .pointerVisible(true)
                            .backgroundColor(
                                ContextCompat.getColor(
                                    this@FenbeNexProductSelectActivity,
                                    R.color.tooltip_background
                                )
                            )
                            .arrowColor(
                                ContextCompat.getColor(
                                    this@FenbeNexProductSelectActivity,
                                    R.color.tooltip_background
                                )
                            )
                            .textColor(
                                ContextCompat.getColor(
                                    this@FenbeNexProductSelectActivity,
                                    R.color.tooltip_text_color
                                )
                            )
                            .text(
                                this@FenbeNexProductSelectActivity.resources.getString(
                                    R.string.tooltip_text
                                )
                            )
                            .dismissOnTouch(true)
                            .build()
                        tooltip?.show()
                        // The flag is cleared only after show() is called, so a confirmation with
                        // no laid-out anchor leaves the hint pending for a later visit.
                        AppDependencies.instance.localStore.shouldShowTooltip = false
                    }
                }
            })
        }
    }

    /**
     * View
     */
    fun showPumpRoundels(pumpRoundels: List<Roundel>) {
        // The list is refilled in place rather than replaced, so an adapter already built over
        // this list sees the new items.
        this.pumpRoundels.clear()
        this.pumpRoundels.addAll(pumpRoundels)

        // The first call creates the adapter, and its clicks report the tapped position to the
        // presenter. Later calls only notify, so the click lambda is never rebuilt.
        if (binding.thirdRoundelList.adapter == null) {
            binding.thirdRoundelList.adapter =
                RoundelAdapter(roundelWidth, this.pumpRoundels) { _: Roundel, position: Int ->
                    presenter.onPumpRoundelClicked(
                        position
                    )
                }
        } else {
            binding.thirdRoundelList.adapter?.notifyDataSetChanged()
        }
    }

    fun showFuelRoundels(fuelRoundels: List<Roundel>) {
        this.fuelRoundels.clear()
        this.fuelRoundels.addAll(fuelRoundels)

        // Same create-once-then-notify pattern as the pump list, over the fuel roundels.
        if (binding.secondRoundelList.adapter == null) {
            binding.secondRoundelList.adapter =
                RoundelAdapter(roundelWidth, this.fuelRoundels) { _: Roundel, position: Int ->
                    presenter.onFuelRoundelClicked(
                        position
                    )
                }
        } else {
            binding.secondRoundelList.adapter?.notifyDataSetChanged()
        }
    }

    fun showCostRoundels(costRoundels: List<Roundel>) {
        this.costRoundels.clear()
        this.costRoundels.addAll(costRoundels)

        // Same create-once-then-notify pattern, over the cost roundels.
        if (binding.firstRoundelList.adapter == null) {
            binding.firstRoundelList.adapter =
                RoundelAdapter(roundelWidth, this.costRoundels) { _: Roundel, position: Int ->
                    presenter.onCostRoundelClicked(
                        position
                    )
                }
        } else {
            binding.firstRoundelList.adapter?.notifyDataSetChanged()
        }
    }

    fun setSelectPumpLabel() {
        // Used for the Cancelled event, which returns the confirm button to its select-pump label.
        binding.confirmButton.setText(R.string.btn_select_pump)
    }

    fun showNextButton() {
        binding.confirmButton.setText(R.string.next)
    }

    /**
     * isAvailable serves as the highlight flag: only the chosen index is set true. For example,
     * with 3 roundels and position 1 the flags become false, true, false. An index outside the
     * list leaves none highlighted.
     */
    fun selectPump(position: Int) {
        for ((counter, pump: Roundel) in pumpRoundels.withIndex()) {
            pump.isAvailable = counter == position
        }

        binding.thirdRoundelList.also {
            // The list jumps without animation, and then a full rebind redraws every roundel's
            // flag.
            it.scrollToPosition(position)
            it.adapter?.notifyDataSetChanged()
        }
    }

    fun selectFuel(position: Int) {
        for ((counter, pump: Roundel) in fuelRoundels.withIndex()) {
            pump.isAvailable = counter == position
        }

        binding.secondRoundelList.also {
            it.scrollToPosition(position)
            it.adapter?.notifyDataSetChanged()
        }
    }

    fun selectCost(position: Int) {
        for ((counter, pump: Roundel) in costRoundels.withIndex()) {
            pump.isAvailable = counter == position
        }

        binding.firstRoundelList.also {
            it.scrollToPosition(position)
            it.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Unlike selectPump, this animates the scroll and leaves every flag as it is.
     */
    fun scrollPumpTo(position: Int) {
        binding.thirdRoundelList.also {
            it.smoothScrollToPosition(position)
        }
    }

    fun scrollFuelTo(position: Int) {
        binding.secondRoundelList.also {
            it.smoothScrollToPosition(position)
        }
    }

    fun scrollCostTo(position: Int) {
        binding.firstRoundelList.also {
            it.smoothScrollToPosition(position)
        }
    }

    /**
     * Started for the Unavailable event. This screen stays on the back stack.
     */
    fun navigateAaChoice() {
        val intent = FenbeNexAAChoiceActivity.createIntent(this)
        startActivity(intent)
    }

    fun navigateCoffeeChoice() {
        // The coffee choice screen always opens with SyvalioAction.NONE here.
        val intent = FenbeNexCoffeeChoiceActivity.createIntent(this, SyvalioAction.NONE)
        startActivity(intent)
    }

    fun navigateNoPasscode(user: User, syvalioAction: SyvalioAction) {
        // The user parameter is not placed in the intent; only syvalioAction is passed on.
        val intent = FenbeNexNoPasscodeActivity.createIntent(this, syvalioAction)
        startActivity(intent)
    }

    fun navigateWithPasscode(user: User, syvalioAction: SyvalioAction) {
        // Only the action is forwarded; the null and 0 arguments are passed as fixed values.
        val intent = FenbeNexWithPasscodeActivity.createIntent(this, syvalioAction, null, 0)
        startActivity(intent)
    }

    fun openHelp() {
        val intent = Intent(this, HelpActivity::class.java)
        // The help screen opens on the pay-at-pump options topic.
        intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PAP_OPTIONS)
        startActivity(intent)
    }

    fun closeScreen() {
        // This goes straight to the base back handling. Calling onBackPressed here would route
        // back into the presenter instead of closing the screen.
        super.onBackPressed()
    }

    /**
     * The greeting string is used as a format pattern, and the name fills its placeholder.
     */
    fun showGreeting(name: String) {
        binding.titleText.also {
            it.text = resources.getString(R.string.tv_pap_hello).format(name)
        }
    }

    fun showAasfNotAvailable(message: String) {
        // The dialog is built only on the first call, so later calls reshow it with the message it
        // was built with. Its OK button reports the acknowledgement and returns true.
        if (aasfDialog == null) {
            aasfDialog = BasicDialog(
                this,
                DialogModel.Basic(
                    title = resource(R.string.message_title),
                    message = literal(message),
                    iconRes = R.drawable.ic_app_view_receipt,
                    positiveButton = DialogModel.ButtonSpec(
                        resource(R.string.ok)
                    ) { presenter.onMessageAcknowledged(); true },
                )
            )
        }
        aasfDialog?.show()
    }

    fun showPreAuthDialog(fuelAmount: String) {
        // Any earlier pre-auth dialog is dismissed first, so only one is open, and it always shows
        // the latest amount.
        preAuthDialog?.dismiss()
        BasicDialog(
            this,
            DialogModel.Basic(
                title = resource(R.string.pre_auth_title),
                message = literal(
                    resources.getString(R.string.pre_auth_dialog_message).format(fuelAmount)
                ),
                iconRes = R.drawable.pre_auth_dialog_icon,
                positiveButton = DialogModel.ButtonSpec(
                    resource(R.string.pre_auth_dialog_confirm)
                ) { presenter.onAmountConfirmed(); true },
                negativeButton = DialogModel.ButtonSpec(
                    resource(R.string.cancel)
                ) { presenter.onPreAuthCancelled(); true }
            )
        ).also { preAuthDialog = it }.show()
    }

    fun showFillDialog(threshold: Float) {
        // Built once, so the threshold formatted into the message is the one from the first
        // AmountLimit event; OK tells the presenter to use the suggested amount.
        if (fillDialog == null) {
            val title = getText(R.string.title_fill_dialog)
            fillDialog = BasicDialog(
                this,
                DialogModel.Basic(
                    title = literal(title),
                    message = literal(
                        resources.getString(R.string.fill_dialog)
                            .format(threshold)
                    ),
                    positiveButton = DialogModel.ButtonSpec(
                        resource(R.string.ok)
                    ) { presenter.onUseSuggestedAmount(); true }
                )
            )
        }
        fillDialog?.show()
    }

    fun storeSession(sessionData: FenbeNexSession?, user: User) {
        // The session and user are stored in shared state, so later pay-in-car screens can read
        // them.
        session = sessionData
        // The user goes into FenbeNexSessionStore, which is shared beyond this activity. The
        // session goes into the base class's session property.
        FenbeNexSessionStore.user = user
    }

    /**
     * Enabling swaps in the confirm listener, restores full white text and makes the button
     * clickable. Both listeners forward to presenter.onContinueClicked.
     */
    fun enableNextButton() {
        // Setting a listener also makes the view clickable on Android, but isClickable is still
        // set explicitly to mirror disableNextButton.
        binding.confirmButton.also {
            it.setOnClickListener { view: View -> onConfirmClick(view) }
            it.setTextColor(ContextCompat.getColor(this, R.color.button_enabled_text))
            it.isClickable = true
        }
    }

    fun disableNextButton() {
        binding.confirmButton.also {
            // Removing the listener does not make the view unclickable, which is why isClickable
            // is cleared explicitly on the next lines.
            it.setOnClickListener(null)
            it.setTextColor(ContextCompat.getColor(this, R.color.button_disabled_text))
            it.isClickable = false
        }
    }

    /**
     * Actions
     */
    private fun onNextClick(view: View) {
        // The view argument is not used; the presenter decides what "continue" means in the
        // current state.
        presenter.onContinueClicked()
    }

    /**
     * Installed by enableNextButton; it behaves the same as onNextClick.
     */
    private fun onConfirmClick(view: View) {
        presenter.onContinueClicked()
    }
}
