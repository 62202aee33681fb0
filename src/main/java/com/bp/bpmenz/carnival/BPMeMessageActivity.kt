/*
 * Shows one message whose id arrives as an intent extra. On each resume the activity fetches it
 * through MessageStream and renders it on the UI thread, either as a full-screen web page or as a
 * card with an optional image, date, subtitle and HTML body. Links tapped in that body open in
 * other apps. The back callback is set in onResume and cleared in onPause.
 */
package com.bp.bpmenz.carnival

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bp.bpmenz.app.AppDependencies
import com.bp.bpmenz.app.CarnivalMessageScreen
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.models.BaseResponse
import com.bumptech.glide.Glide
import com.fentetec.mobile.sdk.MessageStream
import com.fentetec.mobile.sdk.model.Message
import app.base.BaseActivity
import app.databinding.WebContentBinding
import logging.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BPMeMessageActivity : BaseActivity(), ActionBarView.BackListener {

    private lateinit var binding: WebContentBinding

    override fun onBack() {
        finish()
    }

    @Override
    override fun onBackPressed() {
        // The system back press takes the same path as the action bar button, so both just finish
        // the activity.
        onBack()
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = WebContentBinding.inflate(inflater)

        setContentView(binding.root)

        (AppDependencies.instance.analytics.setCurrentScreen(this, CarnivalMessageScreen))
    }

    @Override
    override fun onPause() {
        super.onPause()
        binding.actionBar.clearCallbacks()
    }

    @Override
    override fun onResume() {
        super.onResume()
        // Set here, not in onCreate, because onPause clears it; setting it again on every resume
        // keeps the button working when the screen comes back.
        binding.actionBar.setBackCallback(this)

        val messageId = intent.getStringExtra("com.fentetec.mobile.sdk.MESSAGE_ID")

        // Without an id nothing can be fetched, so the screen closes at once.
        if (messageId == null) {
            finish()
            return
        }

        (MessageStream().b(messageId, object: MessageStream.b_2<Message> {

            override fun a(error: Error) {
                Logger.d(LOG_TAG, "Failed to load message: $error")
                // A null error message becomes an empty string.
                handleError(BaseResponse(error.message ?: ""))
            }

            override fun b(value: Message) {
                // Rendering touches views, so it is posted to the UI thread.
                runOnUiThread { renderMessage(value) }
            }
        }))
    }

    private fun reportMessageRead(message: Message) {
        (MessageStream().e(message, object: MessageStream.d_2 {

            override fun a(error: Error) {
                //Do nothing
            }

            override fun onSuccess() {
                //Do nothing
            }
        }))
    }

    private fun renderMessage(message: Message) {
        if ("link_message" == message.Q()) {
            binding.scrollView.visibility = View.GONE
            val webView = binding.webView
            webView.webViewClient = WebViewClient()
            webView.visibility = View.VISIBLE
            webView.loadUrl(message.t()!!)
        } else {
            // The isFinishing check skips a Glide load for a closing activity. Otherwise the image
            // view is hidden.
            if ("image_message" == message.Q() && !isFinishing) {
                binding.gifImage.visibility = View.VISIBLE
                Glide.with(binding.gifImage).load(message.B()).into(binding.gifImage)
            } else {
                binding.gifImage.visibility = View.GONE
            }

            // Example: a message created on 5 March at 14:07 shows as "05 March 2:07 PM" in an
            // English locale.
            val dateString = MESSAGE_DATE_FORMAT.format(Date(message.createdAt.time))

            binding.subtitleView.text = message.O()
            binding.titleView.text = dateString

            binding.secondWebView.webViewClient = ExternalLinkWebViewClient()
            // The asset base URL lets relative references in the wrapped HTML resolve to app
            // assets. A null body renders as empty.
            binding.secondWebView.loadDataWithBaseURL(
                "file:///android_asset/",
                CarnivalHtmlTagHandler.wrapWithStylesheet(message.y() ?: ""),
                "text/html",
                "UTF-8",
                null
            )
            // Only the non-link branch reaches this call.
            reportMessageRead(message)
        }
    }

    companion object {
        private val LOG_TAG = BPMeMessageActivity::class.java.simpleName
        private val MESSAGE_DATE_FORMAT = SimpleDateFormat("dd MMMM h:mm a", Locale.getDefault())
    }


    inner class ExternalLinkWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                Logger.d(LOG_TAG, "No app can open link: $url")
            }
            // Returning true stops the WebView from navigating itself, even when no app could open
            // the link.
            return true
        }
    }
}
