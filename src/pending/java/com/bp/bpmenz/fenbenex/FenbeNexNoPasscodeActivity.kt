package com.bp.bpmenz.fenbenex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.bp.bpmenz.R
import com.bp.bpmenz.common.views.ActionBarView
import com.bp.bpmenz.help.HelpActivity
import com.bp.bpmenz.models.BaseResponse
import com.bp.bpmenz.models.aasmartfuel.SyvalioAction
import e2.Analytics
import e2.FenbeNexEvents
import e2.FenbeNexNoPasscodeScreen
import i4.FenbeNexNoPasscodeBinding

class FenbeNexNoPasscodeActivity : FenbeNexBaseActivity(), ActionBarView.HelpCallback {

    companion object {
        fun createIntent(context: Context, action: SyvalioAction): Intent {
            val intent = Intent(context, FenbeNexNoPasscodeActivity::class.java)
            intent.putExtra("_EXTRA_SYVALIO_ACTION", action)
            return intent
        }
    }

    private lateinit var binding: FenbeNexNoPasscodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.instance.tracker().trackScreen(this, FenbeNexNoPasscodeScreen)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = FenbeNexNoPasscodeBinding.inflate(inflater)
        setContentView(binding.root)

        if (session?.isHighlighted == true) {
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.background_our_shout, theme)
            binding.backgroundView.background = drawable
        }

        val selection = session?.selection
        if (selection != null) {
            binding.selectionView.bind(selection, false)
        }

        val name = session?.site?.name
        if (name != null) {
            binding.siteInfo.siteName.text = name
        } else {
            binding.siteInfo.root.visibility = View.GONE
        }

        // The action may be missing from the intent. Then it is null, not NONE, so the action
        // button stays visible and the title is set to null.
        syvalioAction = intent.getSerializableExtra("_EXTRA_SYVALIO_ACTION") as SyvalioAction?

        // Update title text based on syvalio action type
        if (syvalioAction == SyvalioAction.NONE) {
            // With NONE the action button is hidden and the title keeps its layout text.
            binding.actionButton.visibility = View.GONE
        } else {
            binding.titleText.text = syvalioAction?.label
        }

        binding.actionBar.setShowActionButton(false)
        this.setupClickListener()
    }

    private fun setupClickListener() {
        binding.continueButton.setOnClickListener {
            Analytics.instance.tracker().track(FenbeNexEvents.CONTINUE)
            // This blocks repeat taps while authorising. Only a non-success response turns clicks
            // back on, so a null response leaves the button dead.
            disableClick()
            // The no-passcode flow authorises with an empty passcode and zero for the last
            // argument.
            authorisePayment("", null, 0)
        }
    }

    private fun disableClick() {
        binding.continueButton.isClickable = false
    }

    private fun enableClick() {
        binding.continueButton.isClickable = true
    }

    override fun onPause() {
        super.onPause()
        binding.actionBar.release()
    }

    override fun onResume() {
        super.onResume()
        binding.actionBar.callback = this
    }

    protected fun handleResponse(response: BaseResponse?) {
        hideProgress()

        if (response == null) {
            return
        }

        if (isSuccess(response)) {
            // The timeout is cancelled only on success. A final success still goes to passcode
            // entry instead of navigating on.
            handler().removeCallbacks(timeoutRunnable())
            if (this.isFinal(response)) {
                showPasscodeEntry()
            } else {
                navigateOnSuccess()
            }
        } else {
            enableClick()
        }
    }

    override fun handleError(response: BaseResponse) {
        // Final errors go through handleResponse, and retryable ones retry without touching the
        // button. Any other error shows a dialog first and then re-enables the button through
        // handleResponse.
        if (this.isFinal(response)) {
            handleResponse(response)
        } else if (this.isRetryable(response)) {
            retryAuthorisation(response)
        } else {
            this.showErrorDialog(response, null, null, null, null) {
                handleResponse(response)
            }
        }
    }

    override fun onHelpRequested() {
        val helpIntent = Intent(this, HelpActivity::class.java)
        helpIntent.putExtra("EXTRA_HELP_CODE", HelpActivity.HelpCode.HELP_PIC_AUTHORISE)
        startActivity(helpIntent)
    }
}
