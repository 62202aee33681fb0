/*
 * Hosts a screen where a card number is either captured by the scan view or typed into the manual
 * view, then saved through the view model. The lifecycle methods read binding, which initViews
 * assigns, so initViews must run before them. A submitted number goes to saveSyvaLioCard, and the
 * resulting CardEvent either finishes the activity with the card as an OK result or shows a dialog
 * whose buttons open the error's link or close the screen.
 */
package com.bp.bpmenz.aasmartfuel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.common.literal
import app.common.resource
import app.databinding.AddCardLayoutBinding
import app.permissions.BaseScanActivity
import app.res.AppResourceIds
import com.bp.bpmenz.aasmartfuel.views.AddAasfCardManuallyView
import com.bp.bpmenz.app.AasfCardAddScreen
import com.bp.bpmenz.app.AasfCardAddedEvent
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.AppsFlyerTracker
import com.bp.bpmenz.app.SaveAasfCardEvent
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.ApiError
import dialogs.BasicDialog
import dialogs.DialogModel
import logging.Logger

/**
 * Lets the user add a smart fuel card, either by scanning it or by entering the card number manually.
 */

class AddAasfCardActivity : BaseScanActivity(), AddAasfCardManuallyView.PanCallback {

    /**
     * Resolved lazily through Koin the first time it is read.
     */
    private val viewModel: AddAasfCardViewModel by viewModel<AddAasfCardViewModel>()

    private lateinit var binding: AddCardLayoutBinding

    override fun startScanning() {
        binding.containerLayout.setBackgroundResource(AppResourceIds.ColorIds.scanBackground)
        binding.scanCardView.visibility = View.VISIBLE
        binding.manualCardView.visibility = View.GONE
    }

    override fun resetScanner() = setState(ScanState.MANUALLYADD)

    override fun onPause() {
        super.onPause()
        // The manual view's callback is detached while paused; onResume attaches it again and
        // resets the scan view's callback before resuming scanning.
        binding.manualCardView.clearCallback()
        binding.scanCardView.setCallback(callback = this)
        binding.scanCardView.pauseScanning()
    }

    override fun onResume() {
        super.onResume()
        binding.manualCardView.setCallback(panCallback = this)
        binding.scanCardView.setCallback(callback = this)
        binding.scanCardView.resumeScanning()
    }

    override fun onCardSubmitted(pan: String) {
        AppDependencies.instance.appsFlyer.logEvent(SaveAasfCardEvent)
        // Logs the attempt first; the outcome arrives later as a CardEvent through
        // observeCardEvents.
        viewModel.saveSyvaLioCard(pan)
    }

    private fun observeCardEvents() {
        // Each event either shows the registration dialog or completes the flow with a result.
        viewModel.events.observe(this) { uiEvent ->
            when(uiEvent) {

                is CardEvent.SyvaLioCardNotRegistered -> showRegistrationError(uiEvent.apiError)

                is CardEvent.SyvaLioCardAdded -> {
                    AppDependencies.instance.appsFlyer.logEvent(AasfCardAddedEvent)
                    AppDependencies.instance.appsFlyer.logNamedEvent(AppsFlyerTracker.AnalyticsEvent.AddAasfCardCompletionEvent)
                    val intent = Intent()
                    // The caller reads the added card under this extra key; the card may be null,
                    // as CardEvent allows.
                    intent.putExtra("_SYVALIO_RETURN_EXTRA", uiEvent.card)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    private fun startBrowser(url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        startActivity(browserIntent)
    }

    private fun showRegistrationError(error: ApiError) {
        Logger.d("showRegistrationDialog")

        // Title and message stay null in the dialog model when the error has none.
        val title = error.title?.literal()
        val message = error.message?.literal()
        val primaryAction = DialogModel.Action(AppResourceIds.StringIds.openLinkButton.resource()) {
            val url = error.url
            // With no url in the error, the button does nothing beyond returning true.
            if (url != null)
                startBrowser(url)
            true
        }
        val secondaryAction = DialogModel.Action(AppResourceIds.StringIds.closeButton.resource()) {
            // Closing finishes the activity without setting a result.
            finish()
            true
        }
        val model = DialogModel.Basic(
            title = title,
            message = message,
            iconRes = AppResourceIds.DrawableIds.registrationErrorIcon,
            primaryAction = primaryAction,
            secondaryAction = secondaryAction)

        BasicDialog(context = this, model = model).show()
    }

    override fun initViews() {
        AppDependencies.instance.appsFlyer.setCurrentScreen(this, AasfCardAddScreen)

        // The layout is inflated and set as content before events are observed, so handlers can
        // rely on binding.
        binding = AddCardLayoutBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        setContentView(binding.root)

        observeCardEvents()
    }

    override fun onManualBarcode(barcode: String?) {
        // A null barcode leaves the manual field unchanged.
        if (barcode != null) {
            binding.manualCardView.setBarcode(barcode)
        }
    }

    override fun showManualEntry() {
        binding.containerLayout.setBackgroundResource(AppResourceIds.DrawableIds.manualEntryBackground)
        binding.scanCardView.visibility = View.GONE
        binding.manualCardView.visibility = View.VISIBLE
    }

    override fun getActionBarView(): ActionBarView = binding.vwActionBar

    override fun onActionPressed() {
        val intent = Intent(this, HelpActivity::class.java)
        // The help topic follows the scan state: add-card help in MANUALLYADD, scan help in any
        // other state.
        intent.putExtra("EXTRA_HELP_CODE", if (scanState == ScanState.MANUALLYADD) HelpActivity.HelpCode.HELP_AASF_ADD_CARD else HelpActivity.HelpCode.HELP_AASF_SCAN_CARD)
        startActivity(intent)
    }

    companion object {
        /**
         * Context may be null; the intent carries no extras.
         */
        fun createIntent(context: Context?) : Intent {
            return Intent(context, AddAasfCardActivity::class.java)
        }
    }
}
