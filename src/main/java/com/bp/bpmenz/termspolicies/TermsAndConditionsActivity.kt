/*
 * Shows the terms and conditions page in a JavaScript-enabled web view, using a URL passed in the
 * launch intent when one is given. Links with the mailto and tel schemes open in another app
 * instead of inside the page. An offline overlay and a toolbar theme follow the view model's
 * online state, and the page reloads each time the state reports online. The action bar's back
 * callback is set in onResume and cleared in onPause, and every back path closes the activity.
 */
package com.bp.bpmenz.termspolicies

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.databinding.WebViewLayoutBinding
import app.res.AppResourceIds
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.TermsAndConditionsScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.offline.OfflineFactory
import com.bp.bpmenz.models.offline.WhiteViewTheme
import kotlinx.coroutines.launch

class TermsAndConditionsActivity : BaseActivity(), ActionBarView.BackCallback {

    override fun onBack() {
        finish()
    }

    /**
     * The hardware back button takes the same path as the action bar back button, so both close
     * the activity.
     */
    override fun onBackPressed() {
        onBack()
    }

    companion object {
        private const val _EXTRA_OVERRIDE_URL = "_EXTRA_OVERRIDE_URL"

        /**
         * The extra is added only when overrideUrl is non-null, so a null argument leaves the
         * activity on the default terms page.
         */
        fun createIntent(context: Context?, overrideUrl: String?): Intent {
            val intent = Intent(context, TermsAndConditionsActivity::class.java)
            if (overrideUrl != null) {
                intent.putExtra(_EXTRA_OVERRIDE_URL, overrideUrl)
            }
            return intent
        }

        fun newIntent(context: Context?, overrideUrl: String?): Intent = createIntent(context, overrideUrl)
    }

    lateinit var binding: WebViewLayoutBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppDependencies.instance.analytics.setCurrentScreen(this, TermsAndConditionsScreen)

        val context = this
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = WebViewLayoutBinding.inflate(inflater)
        setContentView(binding.root)

        binding.webView.settings.javaScriptEnabled = true
        // A missing extra and an empty string both fall back to AppResourceIds.TERMS_URL. For
        // example, passing "" loads the default page.
        val url = intent.getStringExtra(_EXTRA_OVERRIDE_URL)
        if (url != null && url.isNotEmpty()) {
            binding.webView.loadUrl(url)
        } else {
            binding.webView.loadUrl(AppResourceIds.TERMS_URL)
        }

        binding.webView.webViewClient = object : WebViewClient() {
            // mailto: and tel: links are handed to an external app
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Only the mailto and tel schemes are intercepted. Returning true keeps the web
                // view from navigating, and any other URL gets the default handling.
                return if (request?.url?.scheme == "mailto"
                    || request?.url?.scheme == "tel") {
                    val launcher = Intent(Intent.ACTION_VIEW, request.url)
                    try {
                        startActivity(launcher)
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this link; the page stays as it is.
                    }
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }
        }



        setOfflineMode()
    }

    private fun setOfflineMode() {
        // The toolbar gets its offline view data from the white theme built by the factory.
        val chosenTheme = OfflineFactory.getFactory(WhiteViewTheme::class)
        binding.toolbar.setOfflineData(chosenTheme.createTheme().viewData)

        // The collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            launch {
                // Hide the offline overlay and reload the page once back online
                viewModel.onlineState.collect { isOnline ->
                    binding.frame.visibility = if (isOnline) {
                        // The page reloads every time the flow delivers true, not only when the
                        // state changes from offline.
                        binding.webView.reload()
                        View.GONE
                    } else View.VISIBLE
                }
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // The action bar holds this activity as its back callback only between onResume and
        // onPause.
        binding.actionBar.clearCallbacks()
    }

    override fun onResume() {
        super.onResume()
        binding.actionBar.setBackCallback(this)
    }

}
