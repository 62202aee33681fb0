/*
 * Shows the thumbs-up screen bound to ThumbsUpViewModel and carries out what the view model asks:
 * opening links in a browser, showing or dismissing the busy dialog, toasting messages and
 * finishing with a result code. Both the action bar back and the system back go through the view
 * model, which decides the result the caller receives.
 */
package com.bp.bpmenz.thumbsup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.databinding.ThumbsUpBinding
import com.bp.bpmenz.R
import com.bp.bpmenz.app.data.location.LocationProvider
import org.koin.android.ext.android.inject
import utils.dismissBusyDialog
import utils.showBusyDialog

class ThumbsUpActivity : BaseActivity() {

    private val locationProvider: LocationProvider by inject()
    /**
     * Built lazily with a factory because the view model needs the injected LocationProvider.
     * ViewModelProvider keeps one instance across configuration changes.
     */
    private val thumbsUpViewModel: ThumbsUpViewModel by lazy {
        ViewModelProvider(this, ThumbsUpViewModel.ViewModelFactory(locationProvider))
            .get(ThumbsUpViewModel::class.java)
    }
    private lateinit var binding: ThumbsUpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_thumbs_up)
        binding.lifecycleOwner = this
        binding.setThumbsUpItem(thumbsUpViewModel)
        // The description carries two link spans, so the text view must pass touches to them.
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()

        binding.actionBar.setBackCallback { thumbsUpViewModel.finishWithResult() }

        thumbsUpViewModel.events.observe(this) { event ->
            when (event) {
                is ThumbsUpEvent.OpenUrl ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
                is ThumbsUpEvent.Finish -> {
                    setResult(event.resultCode)
                    finish()
                }
                // Every outcome after Loading dismisses the busy dialog, including Error, before
                // the error is handled.
                ThumbsUpEvent.Loading -> showBusyDialog(this)
                ThumbsUpEvent.Success -> dismissBusyDialog(this)
                is ThumbsUpEvent.Error -> {
                    dismissBusyDialog(this)
                    handleError(event.error)
                }
            }
        }
        // A null message id shows nothing.
        thumbsUpViewModel.toastMessage.observe(this) { messageId ->
            messageId?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * super is not called, so back never finishes the activity directly; only a Finish event does,
     * after setting its result code.
     */
    override fun onBackPressed() {
        thumbsUpViewModel.finishWithResult()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ThumbsUpActivity::class.java)
        }
    }
}
