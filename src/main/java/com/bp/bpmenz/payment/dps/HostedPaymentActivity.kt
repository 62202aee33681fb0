/*
 * Shows a web payment page and returns its result to the caller. newIntent builds the launching
 * intent, and onCreate loads its URL in a WebView with JavaScript enabled. A ResultWebViewClient,
 * given this activity as its ResultListener, reports back through onResult. A non-null result goes
 * back to the caller as RESULT_OK with the string under RESULT_URL_EXTRA. Back navigation finishes
 * without setting a result.
 */
package com.bp.bpmenz.payment.dps

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.base.BaseActivity
import app.databinding.ActionBarWebBinding
import com.bp.bpmenz.app.AddOpenLoopScreen
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.common.views.ActionBarView
import logging.Logger
import webview.ResultListener
import webview.ResultWebViewClient

class HostedPaymentActivity : BaseActivity(), ResultListener, ActionBarView.BackCallback {

    private lateinit var binding: ActionBarWebBinding

    companion object {

        private val TAG = HostedPaymentActivity::class.java.simpleName
        private val PROVISIONING_URL_EXTRA: String = TAG + "_PROVISIONING_URL_EXTRA"
        @JvmField
        val RESULT_URL_EXTRA: String = TAG + "_RESULT_URL_EXTRA"

        fun newIntent(context: Context, url: String): Intent {
            return Intent(context, HostedPaymentActivity::class.java).putExtra(PROVISIONING_URL_EXTRA, url)
        }

        fun extraKey(): String {
            return PROVISIONING_URL_EXTRA
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDependencies.instance.analytics.setCurrentScreen(this, AddOpenLoopScreen)
        binding = ActionBarWebBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        setContentView(binding.root)

        // A missing extra leaves this null and the !! below throws, so the screen must be started
        // with newIntent.
        val provisioningUrl: String? = getIntent().getExtras()?.getString(PROVISIONING_URL_EXTRA)
        binding.webView.getSettings().setJavaScriptEnabled(true)
        binding.webView.setWebViewClient(ResultWebViewClient(this))
        binding.webView.loadUrl(provisioningUrl!!)
    }

    override fun onPause() {
        super.onPause()
        // The action bar back callback is registered only while the activity is resumed.
        binding.actionBar.clearBackCallback()
    }

    override fun onResume() {
        super.onResume()
        binding.actionBar.setBackCallback(this)
    }

    /**
     * A null result only logs and leaves the page open until a later result or a back press.
     */
    override fun onResult(stringResult: String?) {
        stringResult?.let {
            val resultIntent: Intent = Intent().putExtra(HostedPaymentActivity.RESULT_URL_EXTRA, stringResult)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } ?: run {
            Logger.log("No url return")
        }
    }

    override fun onBack() {
        finish()
    }

    override fun onBackPressed() {
        onBack()
    }
}
