/*
 * Shows a QR code built from a string passed in the launch intent, along with a spaced display
 * form of a second string, a title and optional info text. createIntent writes the extras, and
 * onCreate reads them and binds the layout. The QR bitmap is drawn in onWindowFocusChanged because
 * its size comes from the image view's width. An optional URL shows a third text that opens the
 * terms screen. Back, whether from the action bar or the system, finishes the activity, and the
 * action bar back callback is attached only between onResume and onPause.
 */
package com.bp.bpmenz.general

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import app.base.BaseActivity
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.QrCodeScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.termspolicies.TermsAndConditionsActivity
import app.common.formatWithSpaces
import app.databinding.ActionBarTextBinding
import qr.QrCodeGenerator
import res.StringIds

class QrCodeActivity : BaseActivity(), ActionBarView.BackListener {
    private var panQr: String? = null
    private lateinit var binding: ActionBarTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Track when activity is created
        AppDependencies.instance.analytics.setCurrentScreen(this, QrCodeScreen)

        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ActionBarTextBinding.inflate(inflater)
        setContentView(binding.root)

        // Falls back to StringIds.qrCodeTitle when createIntent skipped the title because it was
        // 0.
        val extraTitle = intent.getIntExtra(_EXTRA_TITLE, StringIds.qrCodeTitle)
        val extraPanDisp = intent.getStringExtra(_EXTRA_PAN_DISPLAY)
        panQr = intent.getStringExtra(_EXTRA_PAN_QR)
        val extraInfo = intent.getStringExtra(_EXTRA_INFO)
        val extraOverrideUrl = intent.getStringExtra(_EXTRA_OVERRIDE_URL)

        // A missing display string leaves the text empty instead of showing null.
        binding.secondText.text = extraPanDisp?.formatWithSpaces() ?: ""
        binding.actionBar.setTitle(extraTitle)
        binding.firstText.setText(extraInfo)
        // Without a URL, the third text keeps its layout visibility and gets no click handler.
        if (extraOverrideUrl != null) {
            binding.thirdText.visibility = View.VISIBLE
            binding.thirdText.setOnClickListener { openTermsAndConditions(this, extraOverrideUrl) }
        }
    }

    private fun openTermsAndConditions(activity: QrCodeActivity, url: String) {
        startActivity(TermsAndConditionsActivity.createIntent(activity, url))
    }

    override fun onPause() {
        super.onPause()
        binding.actionBar.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()
        binding.actionBar.setBackCallback(this)
    }

    /**
     * Regenerated on every focus gain or loss, at the image view's current width.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        panQr?.let {
            val bitmap = QrCodeGenerator.generate(it, binding.iconImage.width)
            binding.iconImage.setImageBitmap(bitmap)
        }
    }

    override fun onBackPressed() {
        onBack()
    }

    companion object {
        private const val _EXTRA_INFO = "_EXTRA_INFO"
        private const val _EXTRA_PAN_QR = "_EXTRA_PAN_QR"
        private const val _EXTRA_PAN_DISPLAY = "_EXTRA_PAN_DISPLAY"
        private const val _EXTRA_OVERRIDE_URL = "_EXTRA_OVERRIDE_URL"
        private const val _EXTRA_TITLE = "_EXTRA_TITLE"
        /**
         * A title of 0, or a null info or url, is not stored, so onCreate sees its default or null
         * for it.
         */
        fun createIntent(context: Context?, @StringRes title: Int, panDisplay: String, panQr: String, info: String?, url: String?): Intent {
            val intent = Intent(context, QrCodeActivity::class.java)
            if (title != 0) {
                intent.putExtra(_EXTRA_TITLE, title)
            }
            intent.putExtra(_EXTRA_PAN_DISPLAY, panDisplay)
            intent.putExtra(_EXTRA_PAN_QR, panQr)
            if (info != null) {
                intent.putExtra(_EXTRA_INFO, info)
            }
            if (url != null) {
                intent.putExtra(_EXTRA_OVERRIDE_URL, url)
            }
            return intent
        }
    }

    override fun onBack() {
        finish()
    }
}
