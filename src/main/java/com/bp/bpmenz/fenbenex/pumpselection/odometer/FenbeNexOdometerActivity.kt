/*
 * Asks the driver for an odometer reading and returns it to the launching screen. Two view models
 * share the work. The presenter (OdometerViewModel) turns odometer view callbacks and action bar
 * taps into OdometerEvent values, and onCreate maps each one to a finish, the help screen or the
 * skip dialog. FenbeNexPumpingViewModel is used only to save the payment method when the driver
 * skips. A confirmed reading returns RESULT_OK with the reading. A skip returns RESULT_OK with a
 * null reading. Back returns RESULT_CANCELED. The companion exposes the extra keys so the caller
 * can build the intent and read the result.
 */
package com.bp.bpmenz.fenbenex.pumpselection.odometer

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.base.BaseActivity
import app.common.resource as text
import app.databinding.OdometerBinding2

import com.bp.bpmenz.R
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.OdometerPicScreen
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.fenbenex.FenbeNexSessionStore
import com.bp.bpmenz.fenbenex.pumping.FenbeNexPumpingViewModel
import com.bp.bpmenz.fenbenex.views.OdometerView

import dialogs.BasicDialog as OdometerDialog
import dialogs.DialogModel

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Odometer entry for the older product select screen, which starts it for a result: the reading,
 * or none when the driver skips it (the payment method then skips the odometer from now on).
 */
class FenbeNexOdometerActivity : BaseActivity() {

    /**
     * Every user action goes through this presenter as an event, so the activity reacts in one
     * place, the events observer in onCreate.
     */
    private val presenter by viewModel<OdometerViewModel>()
    /**
     * At most one dialog is held at a time. It is dismissed before it is replaced and again in
     * onPause.
     */
    private var dialog: OdometerDialog? = null

    private val viewModel by viewModel<FenbeNexPumpingViewModel>()
    /**
     * Set from the launch intent in onCreate, after the odometer callbacks are attached but before
     * any of them can fire.
     */
    private var paymentMethod: PaymentMethod? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDependencies.instance.analytics.setCurrentScreen(this, OdometerPicScreen)
        // Inflated with no parent and set as the content view directly, because this screen uses
        // view binding rather than DataBindingUtil.
        val binding = OdometerBinding2.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        binding.actionBar.setBackCallback { presenter.navigateBack() }
        binding.actionBar.setActionCallback { presenter.openHelp() }

        binding.odometer.callback = object : OdometerView.Callback {
            override fun onConfirm(odometerReading: String) {
                presenter.confirmReading(odometerReading)
            }

            override fun onCancel() {
                // Skipping sets skipOdometer on the driver's payment method before the prompt.
                paymentMethod?.let {
                    it.skipOdometer = true
                    viewModel.updatePaymentMethod(it.bpmeId, it)
                }
                presenter.showSkipDialog()
            }
        }

        // The cast is safe-typed, so a missing or wrongly typed extra leaves paymentMethod
        // null and skipping then updates nothing.
        paymentMethod = intent.extras?.get(PAYMENT_METHOD_EXTRA_KEY) as? PaymentMethod
        // The pumping view model gets the user and session only when the session store holds a
        // user. Otherwise this step is skipped silently.
        FenbeNexSessionStore.user?.let { viewModel.setUserAndSession(it, FenbeNexSessionStore.session) }
        viewModel.viewEvents.observeErrors()

        presenter.events.observe(this) {
            when (it) {
                is OdometerEvent.NavigateBack -> onCancelled()
                is OdometerEvent.OpenHelp -> openHelp()
                is OdometerEvent.Confirm -> returnReading(it.odometerReading)
                is OdometerEvent.Skip -> returnReading(null)
                is OdometerEvent.ShowSkipDialog -> showOdometerDialog(it.triggeredBySkipButton)
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Dismissing here keeps the dialog from outliving the visible activity. A later
        // ShowSkipDialog event builds a new one.
        dialog?.dismiss()
    }

    fun showOdometerDialog(doNotDisplayPrompt: Boolean) {
        // Any dialog already showing is closed first, so repeated skip events never stack dialogs.
        dialog?.dismiss()
        dialog = OdometerDialog(this, DialogModel.Basic(
                title = text(R.string.odometerDialogTitle),
                message = text(R.string.odometerDialogBody),
                positiveButton = DialogModel.ButtonSpec(text(R.string.odometerDialogButton)) {
                    // The flag from the ShowSkipDialog event goes back to the presenter, which
                    // decides what happens next.
                    presenter.startingConfirmReading(doNotDisplayPrompt)
                    true
                },
                icon = R.drawable.odometer_dialog_icon
        ))
        dialog?.show()
    }

    fun returnReading(odometerReading: String?) {
        val data = Intent()
        // A null reading is still stored under the key, so the caller reads the extra as null
        // rather than missing.
        data.putExtra(READING_EXTRA_KEY, odometerReading)
        setResult(RESULT_OK, data)
        finish()
    }

    fun onCancelled() {
        setResult(RESULT_CANCELED)
        finish()
    }

    fun onAction() {
        setResult(ACTION_RESULT_CODE)
        finish()
    }

    fun openHelp() {
        val intent = Intent(this, HelpActivity::class.java)
        // HelpActivity reads the help code under this literal key, which it does not share as a
        // constant.
        intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PAP_ODO_ENTRY)
        startActivity(intent)
    }

    /**
     * Back is routed through the presenter rather than the default finish, so it ends in
     * onCancelled.
     */
    override fun onBackPressed() {
        presenter.navigateBack()
    }

    companion object {
        private const val PAYMENT_METHOD_EXTRA_KEY = "_PAYMENT_METHOD_EXTRA_KEY"

        private const val READING_EXTRA_KEY = "_READING_EXTRA_KEY"

        // Result code returned when the action bar action is used
        private const val ACTION_RESULT_CODE = 8008135

        /**
         * These getters let the caller build the intent and read the result without access to the
         * private constants.
         */
        fun getPaymentMethodKey() = PAYMENT_METHOD_EXTRA_KEY

        fun getReadingKey() = READING_EXTRA_KEY

        fun getResultCode() = ACTION_RESULT_CODE

        fun createIntent(context: Context, paymentMethod: PaymentMethod): Intent {
            val intent = Intent(context, FenbeNexOdometerActivity::class.java)
            // onCreate reads the payment method back under the same key. If a different key were
            // used there, paymentMethod would stay null.
            intent.putExtra(PAYMENT_METHOD_EXTRA_KEY, paymentMethod)

            return intent
        }
    }
}
