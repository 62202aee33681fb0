/*
 * Shows a login page in a WebView and catches the redirect back to the app. When a navigation's
 * URL scheme matches the configured auth scheme, the client either passes the "code" query
 * parameter to the activity-scoped Uber view model to link the account or clears cookies, and then
 * closes the screen. A loading indicator is shown before the page loads and hidden when each page
 * finishes. The binding is created in onCreateView and must exist before onResume triggers the
 * load.
 */
package com.bp.bpmenz.uber.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import app.base.ErrorHandlingFragment
import app.common.UberAuthConfig
import app.databinding.WebViewBinding
import app.logging.Logger
import app.login.LoginArgs
import com.bp.bpmenz.uber.MyUberViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class UberWebViewFragment : ErrorHandlingFragment() {

    private lateinit var binding: WebViewBinding

    /**
     * Navigation arguments for this screen; its urlString is the page loaded into the WebView.
     */
    private val loginViewModel: LoginArgs by navArgs()

    /**
     * Scoped to the activity, so the account-link result is shared with other screens in the same
     * activity.
     */
    private val uberViewModel: MyUberViewModel by activityViewModel()

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs for every finished page, including intermediate pages of the login flow.
                hideLoading()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                val url = request?.url
                // The login redirect carries the authorization code as a query parameter.
                if (url != null && url.scheme == UberAuthConfig().scheme) {
                    val code = url.getQueryParameter("code")
                    if (code != null) {
                        Logger.log("UberWebViewFragment code received")
                        uberViewModel.linkToAccount(code)
                    } else {
                        // If the redirect has no code, no account is linked and the cookies are
                        // cleared instead.
                        uberViewModel.clearCookies()
                    }

                    activity?.onBackPressed()
                    // Returning true stops the WebView from trying to load the app-scheme URL
                    // itself.
                    return true
                }

                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadLoginPage() {
        showLoading()
        with(binding.webView) {
            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            webViewClient = createWebViewClient()
            loadUrl(loginViewModel.urlString)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reloads the login page from the
        // start.
        loadLoginPage()
    }
}
