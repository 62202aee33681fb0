/*
 * Shows a full-screen QR code for one reward type, Aasf or UltraBean, chosen by the type passed in
 * the launch intent. The type goes through Koin into FenbeNexViewModel. Its interimType then
 * decides which layouts are visible and which QR code the rewards observer takes from the loaded
 * rewards. When rewards arrive, the code is drawn into the image view after layout and the
 * holder's name is shown. The close button and the system back key each log their own analytics
 * event before finishing.
 */
package com.bp.bpmenz.dashboard.rewards.qrcode

import analytics.Analytics
import analytics.QRInterimBackEvent
import analytics.QRInterimCloseEvent
import analytics.QRInterimScreen
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import base.BaseActivity
import com.bp.bpmenz.R
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.rewards.RewardsModelV3
import databinding.ActivityQrInterimDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import qr.QrCodeGenerator
import qrinterim.FenbeNexViewModel
import qrinterim.QRInterimType
import utils.formatName

class QRDetailInterimActivity : BaseActivity(), ActionBarView.Listener {

    lateinit var binding: ActivityQrInterimDetailBinding

    /**
     * Koin passes the serializable extra as the view model's parameter; the lambda runs on first
     * access in onCreate, when the intent is already set.
     */
    private val viewModel by viewModel<FenbeNexViewModel> {
        parametersOf(
            intent.getSerializableExtra(_EXTRA_QR_INTERIM_TYPE)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Analytics.instance.tracker.trackScreen(this, QRInterimScreen)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_interim_detail)
        binding.run {
            lifecycleOwner = this@QRDetailInterimActivity
        }

        // Loading starts before the observer is attached; LiveData hands its latest value to a
        // newly active observer, so an early result is not missed.
        viewModel.loadRewards(true)
        viewModel.rewards.observe(this, rewardsObserver)
        binding.container.let { ViewCompat.setOnApplyWindowInsetsListener(it, ::applyWindowInsets) }
        binding.actionBar.setBackCallback { navigateBack() }
        binding.actionBar.setBackButtonIcon(R.drawable.ic_close)

        when (viewModel.interimType) {
            QRInterimType.Aasf -> {
                binding.aasfLayout.setVisibility(View.VISIBLE)
                binding.ultraBeanLayout.setVisibility(View.GONE)
                binding.ultraBeanInfo.setVisibility(View.GONE)
            }
            QRInterimType.UltraBean -> {
                binding.aasfLayout.setVisibility(View.GONE)
                binding.ultraBeanLayout.setVisibility(View.VISIBLE)
                binding.ultraBeanInfo.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemWindowInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Top padding adds the action-bar space to the status-bar inset, truncated to whole
        // pixels: a 24 px inset plus a 56.5 px dimension gives 80.
        view.setPadding(
            systemWindowInsets.left,
            (systemWindowInsets.top + resources.getDimension(R.dimen.clear_action_bar_padding)).toInt(),
            systemWindowInsets.right,
            systemWindowInsets.bottom
        )
        // The insets are returned unconsumed, so child views can still apply them.
        return windowInsets
    }

    override fun finishScreen() {
        finish()
    }

    private val rewardsObserver = Observer<RewardsModelV3> { rewards ->
        rewards?.let {
            // Only the code matching this screen's type is shown; if that code is null, nothing is
            // drawn and the name stays unset.
            if (viewModel.interimType == QRInterimType.Aasf) {
                if (it.qrCodes.aasf !=  null) {
                    showQrCode(it.qrCodes.aasf.name, it.qrCodes.aasf.qrCode)
                }
            }
            if (viewModel.interimType == QRInterimType.UltraBean) {
                if (it.qrCodes.ultraBean !=  null) {
                    showQrCode(it.qrCodes.ultraBean.name, it.qrCodes.ultraBean.qrCode)
                }
            }
        }
    }

    private fun showQrCode(name: String, codeInQr: String) {
        // Rendering is posted so it runs after the image view is laid out, because the bitmap is
        // scaled to the view's width and height and createScaledBitmap rejects a zero size.
        binding.qrCodeImage.post { renderQrCode(codeInQr, binding.qrCodeImage) }
        binding.nameText.text = name.formatName()
    }

    private fun renderQrCode(codeInQr: String, qrCodeImageView: ImageView) {
        // A null bitmap leaves the image unchanged; scaling with filtering off keeps the module
        // edges hard instead of blurring them.
        QrCodeGenerator.generateBitmap(codeInQr, 210, 2)?.let {
            qrCodeImageView.setImageBitmap(
                Bitmap.createScaledBitmap(
                    it,
                    qrCodeImageView.width,
                    qrCodeImageView.height,
                    false
                )
            )
        }
    }

    private fun navigateBack() {
        Analytics.instance.tracker.trackEvent(QRInterimCloseEvent)
        finishScreen()
    }

    override fun onBackPressed() {
        Analytics.instance.tracker.trackEvent(QRInterimBackEvent)
        // Unlike the close button, the back key also detaches the rewards observer, so a late
        // rewards update does not redraw the closing screen.
        viewModel.rewards.removeObserver(rewardsObserver)
        finishScreen()
    }

    companion object Launcher {
        private const val _EXTRA_QR_INTERIM_TYPE = "_EXTRA_QR_INTERIM_TYPE"
        private const val _EXTRA_TITLE = "_EXTRA_TITLE"

        /**
         * Fetch an intent to launch this activity
         *
         * @param context the context to start the the screen
         * @return intent for the activity
         */
        fun createIntent(context: Context?, title: Int, type: QRInterimType) =
            Intent(context, QRDetailInterimActivity::class.java).apply {
                // A title of 0 counts as no title, and the extra is left out.
                if (title != 0) {
                    putExtra(QRDetailInterimActivity._EXTRA_TITLE, title)
                }
                putExtra(_EXTRA_QR_INTERIM_TYPE, type)
            }
    }
}
