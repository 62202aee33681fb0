/*
 * Lets the user add a key tag by scanning it or typing it, and returns the provisioned key tag to
 * the calling screen. The base scan class moves between scan and manual states by calling
 * startScanning or showManualEntry, which swap which of the two views is visible and recolor the
 * backgrounds. A submitted number goes to the view model, whose loading, error and success events
 * are observed here. Success sets the result and closes the screen.
 */
package com.bp.bpmenz.alnolio

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import app.base.ViewEvent
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.WbcAddKeyTagScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.alnolio.views.AddWbcKeytagManuallyView
import app.databinding.CardScanScreenBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.ColorIds
import app.permissions.BaseScanActivity
import app.permissions.BaseScanActivity.ScanState

class AddWbcKeyTagActivity : BaseScanActivity(), AddWbcKeytagManuallyView.PanCallback {

    private val viewModel: AddWbcKeyTagViewModel by viewModel()
    /**
     * Assigned in initViews, so getActionBarView and every other member that reads it must run
     * only after initViews.
     */
    lateinit var binding: CardScanScreenBinding

    override fun getActionBarView(): ActionBarView = binding.actionBar


    override fun initViews() {
        AppDependencies.instance.analytics.setCurrentScreen(this, WbcAddKeyTagScreen)
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CardScanScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeViewModel()
    }

    override fun startScanning() {
        getActionBarView().setBackgroundResource(ColorIds.scanBackground)
        binding.container.setBackgroundResource(ColorIds.scanBackground)
        binding.cardScanView.visibility = View.VISIBLE
        binding.addKeytagView.visibility = View.GONE
    }

    /**
     * Resetting moves the screen into the manual-entry state rather than restarting the camera
     * scan.
     */
    override fun resetScanner() {
        setState(ScanState.MANUALLYADD)
    }

    override fun showManualEntry() {
        getActionBarView().setBackgroundResource(ColorIds.manualActionBarBackground)
        binding.container.setBackgroundResource(ColorIds.manualBackground)
        binding.cardScanView.visibility = View.GONE
        binding.addKeytagView.visibility = View.VISIBLE

    }

    override fun onActionPressed() {
        val intent = Intent(this, HelpActivity::class.java)
        // The state is checked first, then the manual view's validity. In the manual state,
        // INVALID gives the invalid-tag help, VALID gives the valid-tag help, and any other
        // validity gives the general add help. Any non-manual state gives the scan help.
        intent.putExtra("EXTRA_HELP_CODE",
                when {
                    scanState == ScanState.MANUALLYADD && binding.addKeytagView.validityState == AddWbcKeytagManuallyView.ValidityState.INVALID -> HelpActivity.HelpCode.HELP_WBC_ADD_KEY_TAG_INVALID
                    scanState == ScanState.MANUALLYADD && binding.addKeytagView.validityState == AddWbcKeytagManuallyView.ValidityState.VALID -> HelpActivity.HelpCode.HELP_WBC_ADD_KEY_TAG_VALID
                    scanState == ScanState.MANUALLYADD -> HelpActivity.HelpCode.HELP_WBC_ADD_KEY_TAG
                    else -> HelpActivity.HelpCode.HELP_WBC_SCAN_KEY_TAG
                })
        startActivity(intent)
    }

    /**
     * Observe AddWbcKeyTagViewModel's channels
     */
    private fun observeViewModel() {
        viewModel.viewEvents.observe(this) { value ->
            when (value) {
                ViewEvent.ShowLoadingEvent -> showLoading()
                ViewEvent.HideLoadingEvent -> retry()
                is ViewEvent.ShowErrorEvent -> handleError(value.error)
            }
        }

        viewModel.events.observe(this) { event ->
            when (event) {
                is AddWbcKeyTagEvent.CoffeeCardAdded -> {
                    // The key tag is returned with RESULT_OK under "_EXTRA_KEYTAG", so the caller
                    // must read that exact key.
                    setResult(RESULT_OK, Intent().putExtra("_EXTRA_KEYTAG", event.keyTag))
                    finish()
                }
            }
        }
    }

    override fun onPanSubmitted(pan: String) {
        // The view model ignores repeat submissions while a request is in flight and after a
        // success.
        viewModel.provisionPhysicalCoffeeCard(pan)
    }

    override fun onManualBarcode(barcode: String?) {
        // A barcode read by the scanner is copied into the manual entry field, and it may be null.
        binding.addKeytagView.setBarcode(barcode)
    }

    override fun onResume() {
        super.onResume()
        // Callbacks are attached on resume, so the views report to this activity only while it is
        // in the foreground.
        binding.addKeytagView.setCallback(this)
        binding.cardScanView.setCallback(this)
        binding.cardScanView.resumeScanning()
    }

    override fun onPause() {
        super.onPause()
        binding.addKeytagView.clearCallback()
        binding.cardScanView.setCallback(this)
        binding.cardScanView.pauseScanning()
    }

    companion object {
        private val TAG = AddWbcKeyTagActivity::class.java.simpleName
    }
}
