package webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Watches the pages the hosted form navigates to; a URL carrying a "result" query parameter ends
 * the flow and its value goes to the listener instead of being loaded.
 */
class ResultWebViewClient(private val listener: ResultListener) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val result = request.url.takeIf { it.isHierarchical }?.getQueryParameter("result") ?: return false
        listener.onResult(result)
        return true
    }
}
