/*
 * Shows the privacy policy page in a WebView with JavaScript on, and covers it with an offline
 * overlay while the online state is false. onCreate records the screen, inflates the layout, loads
 * the fixed URL, then starts the online-state collector; onResume and onPause attach and detach
 * the action bar back callback.
 */
package com.bp.bpmenz.termspolicies

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.databinding.WebViewLayoutBinding2
import app.res.AppResourceIds
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.PrivacyPolicyScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.offline.OfflineFactory
import com.bp.bpmenz.models.offline.WhiteViewTheme
import kotlinx.coroutines.launch

class PrivacyPolicyActivity: BaseActivity(), ActionBarView.BackCallback {

    override fun onBack() {
        finish()
    }

    /**
     * System back skips the default handling and goes through onBack, so both back paths just
     * finish the activity.
     */
    override fun onBackPressed() {
        onBack()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, PrivacyPolicyActivity::class.java)
        }
    }

    private lateinit var binding: WebViewLayoutBinding2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDependencies.instance.analytics.setCurrentScreen(this, PrivacyPolicyScreen)

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = WebViewLayoutBinding2.inflate(inflater)
        setContentView(binding.root)

        with(binding.webView) {
            // JavaScript is enabled before loadUrl so the first load already runs scripts; setting
            // a plain WebViewClient keeps link clicks inside this WebView.
            settings.javaScriptEnabled = true
            loadUrl(AppResourceIds.PRIVACY_URL)
            webViewClient = WebViewClient()
        }

        setOfflineMode()
    }

    private fun setOfflineMode() {
        val chosenTheme = OfflineFactory.getFactory(WhiteViewTheme::class)
        binding.toolbarInclude.setOfflineData(chosenTheme.createTheme().viewData)

        // Runs in lifecycleScope, so collection stops when the activity is destroyed; each true
        // value reloads the page and hides the overlay, and each false value shows it.
        lifecycleScope.launch {
            // Hide the offline overlay and reload the page once back online
            viewModel.onlineState.collect { isOnline ->
                binding.frameContainer.visibility = if (isOnline) {
                    binding.webView.reload()
                    View.GONE
                } else View.VISIBLE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.actionBar.clearCallbacks()
    }

    /**
     * Paired with onPause, so the action bar calls back into this activity only while it is in the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        binding.actionBar.setBackCallback(this)
    }

}
