package com.bp.bpmenz.fenbenex.pumpselection.productselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver

import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import b3.MenuNavigator

import com.bp.bpmenz.R
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.models.account.User
import com.bp.bpmenz.models.fenbenex.FenbeNexSession
import com.bp.bpmenz.fenbenex.FenbeNexActivity
import com.bp.bpmenz.fenbenex.FenbeNexAAChoiceActivity
import com.bp.bpmenz.fenbenex.FenbeNexNoPasscodeActivity
import com.bp.bpmenz.fenbenex.FenbeNexWithPasscodeActivity
import com.bp.bpmenz.fenbenex.coffeechoice.FenbeNexCoffeeChoiceActivity
import com.bp.bpmenz.fenbenex.pumpselection.odometer.FenbeNexOdometerActivity

import d5.FenbeNexProductSelectPresenter
import d5.FenbeNexProductSelectPresenterImpl
import d5.FenbeNexProductSelectView
import d5.RoundelAdapter

import e2.Analytics
import e2.PageName

import kotlinx.android.synthetic.main.activity_pay_in_car_product_select.*

import o3.DialogFactory
import o3.DimensUtil

import of.Tooltip

import org.koin.androidx.viewmodel.ext.android.viewModel

import s3.OdometerDialog
import s3.OdometerDialogConfig

import w4.FenbeNexLoadingDialog

/**
 * Manages scrolling roundels for the selection of pump, fuel and cost, and an
 * instructional dialog box.
 */
class FenbeNexProductSelectActivity : FenbeNexActivity(), FenbeNexProductSelectView {

    companion object {
        /**
         * The extras are handed unchanged to presenter.init through intent.extras, so these keys
         * must match what the presenter reads.
         */
        fun createIntent(context: Context, sessionData: FenbeNexSession, user: User): Intent {
            return Intent(context, FenbeNexProductSelectActivity::class.java).apply {
                putExtra("_SESSION_DATA_EXTRA", sessionData)
                putExtra("_EXTRA_USER", user)
            }
        }
    }

    private var roundelWidth: Int = 0

    private var preAuthDialog: OdometerDialog? = null
    private var fillDialog: OdometerDialog? = null
    private var aasfDialog: OdometerDialog? = null

    private var tooltip: Tooltip? = null

    private var loadingDialog: FenbeNexLoadingDialog? = null

    private val viewModelLazy by viewModel<MenuNavigator>()

    /**
     * Hardware back is handed to the presenter rather than closing the screen directly; the
     * presenter decides whether to call closeScreen.
     */
    override fun onBackPressed() {
        presenter.onBack()
    }

    private fun handleBack() {
        presenter.onBack()
    }

    override fun setBackground() {
        productSelectBackground?.background =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.background_our_shout,
                theme
            )
    }

    /**
     * Screen and presenter
     */
    private val presenter: FenbeNexProductSelectPresenter =
        FenbeNexProductSelectPresenterImpl(
            this,
            Analytics.get().pumpSelection
        )

    /**
     * Layout
     */
    private val pumpRoundels = ArrayList<RoundelAdapter.Roundel>()

    private val fuelRoundels =  ArrayList<RoundelAdapter.Roundel>()

    private val costRoundels =  ArrayList<RoundelAdapter.Roundel>()

    private val displayMetrics = DisplayMetrics()

    /**
     * Life cycle
     */

    private fun handleOdometerResult(result: ActivityResult){
        // A successful result with no reading extra reports nothing to the presenter.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data
                ?.apply {
                    val odometer: String? = getStringExtra(FenbeNexOdometerActivity.readingExtraKey)
                    if (odometer != null) {
                        presenter.onOdometerReading(odometer)
                    }
                }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            // Cancelling is reported separately so the presenter can undo any pending step.
            presenter.onOdometerCancelled()
        } else if (result.resultCode == FenbeNexOdometerActivity.actionResultCode) {
        }
    }

    override fun openOdometer(paymentMethod: PaymentMethod) {
        resultLauncher().launch(
            FenbeNexOdometerActivity.createIntent(this, paymentMethod)
        ){ result: ActivityResult ->
            handleOdometerResult(result)
        }
    }

    private fun handleAction() {
        presenter.onAction()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.get().collector.onPageViewed(this, PageName.PRODUCT_SELECT)
        setContentView(R.layout.activity_pay_in_car_product_select)

        actionBarView.setBackCallback { handleBack() }
        actionBarView.setActionCallback { handleAction() }

        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Each roundel takes a quarter of the screen width, so about four fit across. For example,
        // a 1080 px wide display gives 270 px per roundel.
        roundelWidth = displayMetrics.widthPixels / 4

        pumpRoundelView?.setUp(
            this,
            roundelWidth,
            { position: Int -> presenter.onPumpScrolled(position) },
            { position: Int -> presenter.onPumpSettled(position) },
        )

        fuelRoundelView?.setUp(
            this,
            roundelWidth,
            { position: Int -> presenter.onFuelScrolled(position) },
            { position: Int -> presenter.onFuelSettled(position) },
        )

        costRoundelView?.setUp(
            this,
            roundelWidth,
            { position: Int -> presenter.onCostScrolled(position) },
            { position: Int -> presenter.onCostSettled(position) },
        )

        pumpSelectionButton?.setOnClickListener { view: View -> onNextClick(view) }

        // The roundel views are set up first, so their scroll and settle callbacks are already
        // wired when the presenter starts from the saved state or the intent extras.
        presenter.init(savedInstanceState, intent.extras)
        val name: String? = presenter.getUserName()

        // When the presenter has no user name, the greeting name is left unset and the pointer is
        // hidden.
        if (name != null) {
            tvGreetingName.text = name
        } else {
            ivPointer.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onPause() {
        super.onPause()
        // The presenter is stopped on pause and started again in onResume, so its work only runs
        // while the screen is in the foreground.
        presenter.stop()

        // All dialogs and the tooltip are closed when the screen pauses. The reused aasf and fill
        // dialogs can be shown again by a later call.
        preAuthDialog?.dismiss()
        fillDialog?.dismiss()
        aasfDialog?.dismiss()

        tooltip?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveState(outState)
    }

    private fun showTooltipWhenReady() {
        // If the first pump roundel is not laid out yet, nothing happens here; the attempt repeats
        // the next time the window regains focus.
        pumpRoundelView.layoutManager?.findViewByPosition(0)?.also { anchorView ->
            val tvo = anchorView.viewTreeObserver
            tvo.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on its first call, so each focus gain builds at
                    // most one tooltip rather than one per layout pass.
                    tvo.removeOnGlobalLayoutListener(this)

                    if (Analytics.get().pumpSelection.shouldShowTooltip()) {
                        tooltip = Tooltip.Builder(this@FenbeNexProductSelectActivity)
                            .anchorView(anchorView)
                            .offset(DimensUtil.dpToPx(16f))
                            .position(48)
                            .dismissOnTouch(true)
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
                                    R.color.tooltip_text
                                )
                            )
                            .text(
                                this@FenbeNexProductSelectActivity.resources.getString(
                                    R.string.pap_tooltip
                                )
                            )
                            .showArrow(true)
                            .autoHide(true)
                            .build()
                        tooltip?.show()
                        // The flag is cleared right after showing, so the tooltip appears only
                        // once until something sets it back to true.
                        Analytics.get().pumpSelection.setShowTooltip(false)
                    }
                }
            })
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus gain is used as the trigger because the roundel list has usually been laid out by
        // then, which gives the tooltip a view to anchor to.
        if (hasFocus) showTooltipWhenReady()
    }

    /**
     * View
     */
    override fun showPumpRoundels(pumpRoundels: List<RoundelAdapter.Roundel>) {
        // The adapter keeps a reference to this same list, so it is refilled in place rather than
        // replaced. Swapping in a new list would leave the adapter showing stale data.
        this.pumpRoundels.clear()
        this.pumpRoundels.addAll(pumpRoundels)

        // The adapter is created only on the first call. Later calls just refresh it, so the click
        // callback and roundelWidth are fixed from that first call.
        if (pumpRoundelView?.adapter == null) {
            pumpRoundelView?.adapter =
                RoundelAdapter(roundelWidth, this.pumpRoundels) { _: RoundelAdapter.Roundel, position: Int ->
                    presenter.onPumpSelected(
                        position
                    )
                }
        } else {
            pumpRoundelView?.adapter?.notifyDataSetChanged()
        }
    }

    override fun showFuelRoundels(fuelRoundels: List<RoundelAdapter.Roundel>) {
        this.fuelRoundels.clear()
        this.fuelRoundels.addAll(fuelRoundels)

        if (fuelRoundelView?.adapter == null) {
            fuelRoundelView?.adapter =
                RoundelAdapter(roundelWidth, this.fuelRoundels) { _: RoundelAdapter.Roundel, position: Int ->
                    presenter.onFuelSelected(
                        position
                    )
                }
        } else {
            fuelRoundelView?.adapter?.notifyDataSetChanged()
        }
    }

    override fun showCostRoundels(costRoundels: List<RoundelAdapter.Roundel>) {
        this.costRoundels.clear()
        this.costRoundels.addAll(costRoundels)

        if (costRoundelView?.adapter == null) {
            costRoundelView?.adapter =
                RoundelAdapter(roundelWidth, this.costRoundels) { _: RoundelAdapter.Roundel, position: Int ->
                    presenter.onCostSelected(
                        position
                    )
                }
        } else {
            costRoundelView?.adapter?.notifyDataSetChanged()
        }
    }

    override fun setSelectPumpLabel() {
        pumpSelectionButton?.setText(R.string.btn_select_pump)
    }

    override fun showNextButton() {
        pumpSelectionButton?.setText(R.string.next)
    }

    override fun selectPump(position: Int) {
        // Exactly the roundel at position is marked selected and all others are cleared. A
        // position outside the list leaves none selected.
        for ((counter, pump: RoundelAdapter.Roundel) in pumpRoundels.withIndex()) {
            pump.setSelected(counter == position)
        }

        pumpRoundelView?.also {
            // This jumps without animation, unlike scrollPumpTo, and the refresh redraws the
            // changed selection state.
            it.scrollToPosition(position)
            it.adapter?.notifyDataSetChanged()
        }
    }

    override fun selectFuel(position: Int) {
        for ((counter, pump: RoundelAdapter.Roundel) in fuelRoundels.withIndex()) {
            pump.setSelected(counter == position)
        }

        fuelRoundelView?.also {
            it.scrollToPosition(position)
            it.adapter?.notifyDataSetChanged()
        }
    }

    override fun selectCost(position: Int) {
        for ((counter, pump: RoundelAdapter.Roundel) in costRoundels.withIndex()) {
            pump.setSelected(counter == position)
        }

        costRoundelView?.also {
            it.scrollToPosition(position)
            it.adapter?.notifyDataSetChanged()
        }
    }

    override fun scrollPumpTo(position: Int) {
        pumpRoundelView?.also {
            // Scrolling is animated here, unlike the selection methods, which jump straight to the
            // position.
            it.smoothScrollToPosition(position)
        }
    }

    override fun scrollFuelTo(position: Int) {
        fuelRoundelView?.also {
            it.smoothScrollToPosition(position)
        }
    }

    override fun scrollCostTo(position: Int) {
        costRoundelView?.also {
            it.smoothScrollToPosition(position)
        }
    }

    override fun navigateAaChoice() {
        val intent = FenbeNexAAChoiceActivity.createIntent(this)
        startActivity(intent)
    }

    override fun navigateCoffeeChoice() {
        val intent = FenbeNexCoffeeChoiceActivity.createIntent(this, SyvalioAction.NONE)
        startActivity(intent)
    }

    override fun navigateNoPasscode(user: User, syvalioAction: SyvalioAction) {
        // The user parameter is not placed in the intent; only syvalioAction is passed on.
        val intent = FenbeNexNoPasscodeActivity.createIntent(this, syvalioAction)
        startActivity(intent)
    }

    override fun navigateWithPasscode(user: User, syvalioAction: SyvalioAction) {
        // No extra value and zero are passed for the third and fourth arguments; user is not
        // forwarded.
        val intent = FenbeNexWithPasscodeActivity.createIntent(this, syvalioAction, null, 0)
        startActivity(intent)
    }

    override fun openHelp() {
        val intent = Intent(this, HelpActivity::class.java)
        intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PAP_OPTIONS)
        startActivity(intent)
    }

    override fun showLoadingDialog() {
        loadingDialog = FenbeNexLoadingDialog(this,
            {
                loadingDialog?.dismiss()
            }, {
                closeScreen()
            }).also {
            it.show()
        }
    }

    override fun closeScreen() {
        // This goes straight to the base back handling. Calling onBackPressed here would route
        // back into presenter.onBack instead of closing the screen.
        super.onBackPressed()
    }

    override fun showGreeting(name: String) {
        tvHello?.also {
            // The resource string is expected to hold a single format placeholder for name.
            it.text = resources.getString(R.string.tv_pap_hello).format(name)
        }
    }

    override fun showAasfNotAvailable(message: String) {
        // The dialog is built once and then reused, so the message from the first call is kept;
        // later messages are not shown.
        if (aasfDialog == null) {
            aasfDialog = OdometerDialog(
                this,
                OdometerDialogConfig.Content(
                    title = DialogFactory.resourceText(R.string.dialog_aasf_not_available_title),
                    message = DialogFactory.plainText(message),
                    iconRes = R.drawable.greenlight_popup_aasf,
                    positiveButton = OdometerDialogConfig.Button(
                        DialogFactory.resourceText(R.string.ok_got_it)
                    ) { presenter.onAasfDismissed(); true },
                )
            )
        }
        aasfDialog?.show()
    }

    override fun showPreAuthDialog(fuelAmount: String) {
        // Any earlier pre-auth dialog is closed first, and a new one is built every time, so the
        // current fuelAmount is always shown and at most one is open.
        preAuthDialog?.dismiss()
        OdometerDialog(
            this,
            OdometerDialogConfig.Content(
                title = DialogFactory.resourceText(R.string.pre_auth_dialog_title),
                message = DialogFactory.plainText(
                    resources.getString(R.string.pre_auth_dialog_message).format(fuelAmount)
                ),
                iconRes = R.drawable.greenlight_pay_caution,
                positiveButton = OdometerDialogConfig.Button(
                    DialogFactory.resourceText(R.string.pre_auth_dialog_pos_btn)
                ) { presenter.onPreAuthConfirmed(); true },
                negativeButton = OdometerDialogConfig.Button(
                    DialogFactory.resourceText(R.string.pre_auth_dialog_neg_btn)
                ) { presenter.onPreAuthCancelled(); true }
            )
        ).also { preAuthDialog = it }.show()
    }

    override fun showFillDialog(threshold: Float) {
        // Built once and reused, so the threshold from the first call stays in the text even if
        // later calls pass a different value.
        if (fillDialog == null) {
            val title = getText(R.string.title_fill_dialog)
            fillDialog = OdometerDialog(
                this,
                OdometerDialogConfig.Content(
                    title = DialogFactory.plainText(title),
                    message = DialogFactory.plainText(
                        resources.getString(R.string.fill_dialog)
                            .format(threshold)
                    ),
                    positiveButton = OdometerDialogConfig.Button(
                        DialogFactory.resourceText(R.string.ok_got_it)
                    ) { presenter.onFillDismissed(); true }
                )
            )
        }
        fillDialog?.show()
    }

    override fun storeSession(sessionData: FenbeNexSession?, user: User) {
        // The session and user are stored in shared state on FenbeNexActivity, so later pay-in-car
        // screens can read them.
        session = sessionData
        FenbeNexActivity.user = user
    }

    /**
     * Enabling swaps in the confirm listener, restores full white text and makes the button
     * clickable. Both listeners forward to presenter.onNextClicked.
     */
    override fun enableNextButton() {
        pumpSelectionButton?.also {
            it.setOnClickListener { view: View -> onConfirmClick(view) }
            it.setTextColor(ContextCompat.getColor(this, R.color.white))
            it.isClickable = true
        }
    }

    override fun disableNextButton() {
        pumpSelectionButton?.also {
            // The listener is removed and clicks are blocked, and the half-opacity colour marks
            // the disabled state.
            it.setOnClickListener(null)
            it.setTextColor(ContextCompat.getColor(this, R.color.white_50))
            it.isClickable = false
        }
    }

    /**
     * Actions
     */
    private fun onNextClick(view: View) {
        presenter.onNextClicked()
    }

    private fun onConfirmClick(view: View) {
        presenter.onNextClicked()
    }
}
