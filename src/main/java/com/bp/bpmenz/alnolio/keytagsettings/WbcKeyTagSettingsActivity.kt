/*
 * Hosts the key tag settings screen by binding the view model to the layout, rendering the card's
 * QR code, forwarding online state and reacting to the view model's action and call-state streams.
 * When the view model picks a virtual card, it loads the user, opens the add-tag screen and passes
 * any returned key tag back to the view model. Connectivity changes keep the layout's enabled
 * state, the action bar text and the view model in step.
 */
package com.bp.bpmenz.alnolio.keytagsettings

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.WbcKeyTagSettingsScreen
import com.bp.bpmenz.models.offline.OfflineFactory
import com.bp.bpmenz.models.offline.RedViewTheme
import com.bp.bpmenz.models.alnolio.KeyTag
import com.bp.bpmenz.alnolio.AddWbcKeyTagActivity
import app.common.Resource
import app.common.UiHelper
import app.databinding.KeyTagSettingsBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permissions.BaseScanActivity
import qrcode.QrCodeGenerator
import res.R

class WbcKeyTagSettingsActivity : BaseActivity() {

    private lateinit var binding: KeyTagSettingsBinding

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, WbcKeyTagSettingsActivity::class.java)
        }
    }

    /**
     * Resolved lazily through Koin on first access.
     */
    private val viewModel: KeyTagSettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance.analytics.setCurrentScreen(this, WbcKeyTagSettingsScreen)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_wbc_key_tag_settings)
        binding.lifecycleOwner = this
        binding.keyTag = viewModel
        binding.actionBar.setBackCallback {
            finish()
        }
        // The pair holds the display code first and the QR payload second; the code is generated
        // at 210 px, then scaled to a 100 dp square without filtering, and a click opens the
        // larger sheet.
        viewModel.cardNameAndNumber.observe(this) { pair ->
            binding.tagImage.apply {
                val generateQrCode = QrCodeGenerator.generate(
                    data = pair.second,
                    size = 210,
                    margin = 2,
                    foreground = ContextCompat.getColor(context, R.color.qrCodeForeground)
                )
                // Generation may yield null, in which case the image is left as it was but still
                // gets the click listener.
                if (generateQrCode != null) {
                    val dimension = UiHelper.dpToPx(100f).toInt()
                    setImageBitmap(Bitmap.createScaledBitmap(generateQrCode, dimension, dimension, false))
                }
                setOnClickListener {
                    SimpleQrBottomSheet.show(
                        fm = supportFragmentManager,
                        displayCode = pair.first,
                        qrCode = pair.second,
                        backgroundColor = R.color.qrSheetBackground
                    )
                }
            }
        }
        // Seeds the online state from a one-off check before the monitor flow starts emitting.
        viewModel.setOnline(this@WbcKeyTagSettingsActivity.isNetworkAvailable())
        observeAddRequests()
        observeState()
        setOffline()
    }

    private fun observeAddRequests() {
        viewModel.action.observe(this) {
            if (it is KeyTagSettingsViewModel.Action.VirtualCardSelected) {
                // The empty failure lambda means a failed user load opens nothing.
                AppDependencies.instance.localStore.loadUser({ user ->
                    val intent = Intent(this, AddWbcKeyTagActivity::class.java)
                    intent.putExtra(BaseScanActivity.USER_EXTRA_KEY, user)
                    // Only an OK result carrying a key tag under this extra reaches the view
                    // model; other results are ignored.
                    resultLauncher.launch(intent) { result ->
                        if (result.resultCode == RESULT_OK) {
                            result.data?.getParcelableExtra<KeyTag?>("_EXTRA_KEYTAG")?.let {
                                viewModel.selectKeyTag(it)
                            }
                        }
                    }
                }, {})
            }
        }
    }

    private fun observeState() {
        viewModel.callState.observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    hideLoading()
                }
                is Resource.Complete -> {
                    val profile = resource.data
                    retry()
                }
                is Resource.Failed -> {
                    // A failure also takes the retry path before the error is handled.
                    val error = resource.error
                    retry()
                    handleError(error)
                }
            }
        }
    }

    private fun setOffline() {
        binding.header.setOfflineData(
            OfflineFactory.getFactory(RedViewTheme::class).createTheme().viewData
        )
        // Collection runs in the lifecycle scope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            connectivityMonitor.onlineState.collect { isOnline ->
                binding.setEnabled(isOnline)
                viewModel.setOnline(isOnline)
                binding.actionBar.setTextVisibility(isOnline)
            }
        }
    }
}
