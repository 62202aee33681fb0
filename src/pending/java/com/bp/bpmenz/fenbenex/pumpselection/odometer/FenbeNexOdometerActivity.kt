package com.bp.bpmenz.fenbenex.pumpselection.odometer

import android.content.Context
import android.content.Intent
import android.os.Bundle

import analytics.Analytics
import analytics.AnalyticsObservers

import base.BaseActivity

import com.bp.bpmenz.R
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.account.PaymentMethod
import com.bp.bpmenz.fenbenex.views.OdometerView

import dialog.OdometerDialog
import dialog.OdometerDialogConfig

import org.koin.androidx.viewmodel.ext.android.viewModel

import presenter.PayInCarPresenter
import presenter.PayInCarPresenterImpl
import presenter.PayInCarView

import utils.text

import viewmodel.OdometerViewModel

class FenbeNexOdometerActivity : BaseActivity(), PayInCarView {

    private val presenter: PayInCarPresenter = PayInCarPresenterImpl(this, Analytics.instance.fenbeNexTracker())
    private var dialog: OdometerDialog? = null

    private val viewModel by viewModel<OdometerViewModel>()
    private var paymentMethod: PaymentMethod? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.instance.observable().observe(this, AnalyticsObservers.resultObserver)
        setContentView(R.layout.activity_odometer)

        findViewById<ActionBarView>(R.id.am_action_bar)?.setBackCallback { presenter.onBack() }
        findViewById<ActionBarView>(R.id.am_action_bar)?.setActionCallback { presenter.onAction() }

        findViewById<OdometerView>(R.id.pap_odometer_view)?.setCallback(object : OdometerView.Callback {
            override fun onReadingEntered(reading: String?) {
                // The double-bang throws if the view ever reports a null reading; the presenter
                // only accepts a non-null string.
                presenter.onReadingEntered(reading!!)
            }

            override fun onSubmit() {
                presenter.onSubmitStarted()
                paymentMethod?.let {
                    viewModel.submit(it.id, it)
                }
            }
        })

        // When the intent has no extras the presenter state is never restored, even if
        // savedInstanceState is present.
        intent.extras?.let { extras ->
            presenter.restoreState(savedInstanceState, extras)

            // The cast is safe-typed, so a missing or wrongly typed extra leaves paymentMethod
            // null and onSubmit then does nothing past onSubmitStarted.
            paymentMethod = extras[PAYMENT_METHOD_EXTRA_KEY] as? PaymentMethod
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.stop()

        // The dialog holds this activity as its context, so it is dismissed whenever the screen
        // stops being in the foreground.
        dialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    override fun showOdometerDialog(doNotDisplayPrompt: Boolean) {
        // Dismisses any dialog already shown so repeated prompts never stack; only the newest
        // instance is kept in the field.
        dialog?.dismiss()
        dialog = OdometerDialog(this, OdometerDialogConfig.Config(
                title = text(R.string.title_enter_odometer_dialog),
                message = text(R.string.pap_odometer_dialog),
                positive = OdometerDialogConfig.PositiveButton(
                        text = text(R.string.pap_odometer_dialog_pos),
                        callback = {
                            presenter.onDialogConfirmed(doNotDisplayPrompt)
                            true
                        }
                ),
                icon = R.drawable.greenlight_popup_odometer
        ))
        dialog?.show()
    }

    override fun returnReading(odometerReading: String) {
        val data = Intent()
        data.putExtra(READING_EXTRA_KEY, odometerReading)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onCancelled() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onAction() {
        setResult(ACTION_RESULT_CODE)
        finish()
    }

    override fun openHelp() {
        val intent = Intent(this, HelpActivity::class.java)
        intent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PAP_ODO_ENTRY)
        startActivity(intent)
    }

    /**
     * Back is routed through the presenter rather than the default finish, so it ends in
     * onCancelled or another presenter-chosen result.
     */
    override fun onBackPressed() {
        presenter.onBack()
    }

    companion object {
        private const val PAYMENT_METHOD_EXTRA_KEY = "_PAYMENT_METHOD_EXTRA_KEY"

        private const val READING_EXTRA_KEY = "_READING_EXTRA_KEY"

        // Result code returned when the action bar action is used
        private const val ACTION_RESULT_CODE = 8008135

        /**
         * Callers read the result extras and result code through these accessors because the
         * constants themselves are private.
         */
        fun getPaymentMethodKey() = PAYMENT_METHOD_EXTRA_KEY

        fun getReadingKey() = READING_EXTRA_KEY

        fun getResultCode() = ACTION_RESULT_CODE

        fun createIntent(context: Context, paymentMethod: PaymentMethod): Intent {
            val intent = Intent(context, FenbeNexOdometerActivity::class.java)
            intent.putExtra(PAYMENT_METHOD_EXTRA_KEY, paymentMethod)

            return intent
        }
    }
}
